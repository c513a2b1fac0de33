/*
 * Loads every CoroutineExceptionHandler registered through ServiceLoader once, when the class is
 * initialised, and keeps them in list a. Method a gives an exception to each loaded handler in
 * turn. A handler that throws does not stop the loop; its failure goes to the current thread's
 * uncaught-exception handler. After the loop, the coroutine context is attached to the exception
 * as a suppressed diagnostic, and the exception is given to that same thread handler.
 */
package y4;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.ExceptionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;

public final class q_2 {
    public static final List<CoroutineExceptionHandler> a;

    static {
        Iterator iterator = ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader()).iterator();
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        Sequence<CoroutineExceptionHandler> collection;
        collection = SequencesKt.asSequence(iterator);
        // ConstrainedOnceSequence throws if it is iterated a second time, so the single-use
        // ServiceLoader iterator is read only once, by toList.
        if (!(collection instanceof ConstrainedOnceSequence)) {
            collection = new ConstrainedOnceSequence<>(collection);
        }
        a = SequencesKt.toList(collection);
    }

    /**
     * The thread's uncaught handler can be called several times per exception: once for each
     * handler that throws, and once more at the end.
     */
    public static final void a(CoroutineContext context, Throwable exception) {
        for (CoroutineExceptionHandler handler : q_2.a) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable handlingException) {
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtHandler = currentThread.getUncaughtExceptionHandler();
                Throwable finalException;
                // A handler that rethrows the same exception passes it on unchanged. A different
                // failure is wrapped instead, with the original exception added as suppressed so
                // that both are reported.
                if (exception == handlingException) {
                    finalException = exception;
                } else {
                    finalException = new RuntimeException("Exception while trying to handle coroutine exception", handlingException);
                    ExceptionsKt.addSuppressed(finalException, exception);
                }
                uncaughtHandler.uncaughtException(currentThread, finalException);
            }
        }
        // After all registered handlers ran, the thread's own handler gets the exception.
        Thread currentThread = Thread.currentThread();
        // A failure while adding the suppressed diagnostic is captured and dropped, so the thread
        // handler below still receives the exception.
        try {
            DiagnosticCoroutineContextException diagnostic = new DiagnosticCoroutineContextException(context);
            ExceptionsKt.addSuppressed(exception, diagnostic);
            Unit unit = Unit.INSTANCE;
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
        // Thread.getUncaughtExceptionHandler falls back to the thread's ThreadGroup when no
        // handler is set, so this is not null for a live thread.
        Thread.UncaughtExceptionHandler uncaughtHandler = currentThread.getUncaughtExceptionHandler();
        uncaughtHandler.uncaughtException(currentThread, exception);
    }
}
