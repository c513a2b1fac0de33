package y4;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import l3.q2_2;

public final class s_2 implements o3.v_2 {
    @Override
    public final Object a() {
        // Each call creates a new single-thread executor from the thread factory q2_2.a.
        ExecutorService threadPool = Executors.newSingleThreadExecutor(q2_2.a);
        androidx.activity.n_2.J(threadPool);
        return threadPool;
    }

    /**
     * Returns the identity hash in hex, for example 255 gives "ff".
     */
    public static final String b(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * A b5.d supplies its own text. Anything else gives "text@hash". If its toString throws, the
     * class name replaces the text.
     */
    public static final String c(k4.c_2 continuation) {
        Object result;
        if (continuation instanceof b5.d) {
            return continuation.toString();
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(continuation);
            sb.append('@');
            sb.append(b(continuation));
            result = sb.toString();
        } catch (Throwable failure) {
            result = androidx.activity.n_2.l(failure);
        }
        if (g4.c_2.a(result) != null) {
            result = continuation.getClass().getName() + '@' + b(continuation);
        }
        return (String) result;
    }
}
