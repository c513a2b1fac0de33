package y4;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.DispatchedContinuation;

public final class s_2 {
    public final Object a() {
        // Each call creates a new single-thread executor from the default thread factory.
        ExecutorService threadPool = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
        Intrinsics.checkNotNull(threadPool);
        return threadPool;
    }

    /**
     * Returns the identity hash in hex, for example 255 gives "ff".
     */
    public static final String b(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * A DispatchedContinuation supplies its own text. Anything else gives "text@hash". If its toString throws, the
     * class name replaces the text.
     */
    public static final String c(Continuation continuation) {
        Object result;
        if (continuation instanceof DispatchedContinuation) {
            return continuation.toString();
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(continuation);
            sb.append('@');
            sb.append(b(continuation));
            result = sb.toString();
        } catch (Throwable failure) {
            result = ResultKt.createFailure(failure);
        }
        if (result instanceof Result.Failure) {
            result = continuation.getClass().getName() + '@' + b(continuation);
        }
        return (String) result;
    }
}
