package y4;

import java.util.Iterator;
import java.util.List;

import l3.d1_2;

/**
 * Sends an exception to every handler in a, then to the current thread's own uncaught-exception
 * handler.
 */
public final class q_2 {
    public static final List<p_2> a;

    static {
        Iterator iterator = b4.b_2.b();
        r4.f_2.f(iterator, "<this>");
        w4.d<p_2> collection;
        collection = new w4.f_2(iterator);
        if (!(collection instanceof w4.a_2)) {
            collection = new w4.a_2(collection);
        }
        // The handler list is built once when the class loads, and handlers run in that order.
        a = w4.e_2.Q(collection);
    }

    public static final void a(k4.e_2 context, Throwable exception) {
        for (p_2 handler : q_2.a) {
            try {
                // A failing handler does not stop the loop. Its failure goes to the thread's
                // handler and the next handler still runs.
                handler.u(context, exception);
            } catch (Throwable handlingException) {
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtHandler = currentThread.getUncaughtExceptionHandler();
                Throwable finalException;
                // A handler that rethrows the same exception passes it on unchanged. Any other
                // failure is wrapped and combined with the original.
                if (exception == handlingException) {
                    finalException = exception;
                } else {
                    finalException = new RuntimeException("Exception while trying to handle coroutine exception", handlingException);
                    d1_2.b(finalException, exception);
                }
                uncaughtHandler.uncaughtException(currentThread, finalException);
            }
        }
        // After all registered handlers ran, the thread's own handler gets the exception.
        Thread currentThread = Thread.currentThread();
        // Failures while building the diagnostic are caught, so the exception still reaches the
        // thread's handler.
        try {
            w diagnostic = new w(context);
            d1_2.b(exception, diagnostic);
            g4.f_2 unit = g4.f_2.a;
        } catch (Throwable error) {
            androidx.activity.n_2.l(error);
        }
        Thread.UncaughtExceptionHandler uncaughtHandler = currentThread.getUncaughtExceptionHandler();
        uncaughtHandler.uncaughtException(currentThread, exception);
    }
}
