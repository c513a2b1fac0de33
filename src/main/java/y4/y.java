/*
 * A task that resumes a continuation. run takes the dispatched continuation from e(), brackets the
 * resume with b5.q_2.c and b5.q_2.a on the delegate's context, reads the state from i() and turns
 * it into a failure or a value. Subclasses supply e and i, and may override a, f and g.
 */
package y4;

import app.ui.CoroutineErrors;

import java.util.concurrent.CancellationException;

import l3.d1_2;

public abstract class y<T> extends c5.g_2 {
    /**
     * Modes 1 and 2 make run look up the job in the context and check it before resuming. Any
     * other mode skips that check.
     */
    public int d;

    public y(int mode) {
        this.d = mode;
    }

    @Override
    public final void run() {
        c5.h_2 taskContext = this.c;
        try {
            // If e() returns something other than a b5.d, the ClassCastException is caught as
            // fatal at the outer catch.
            b5.d continuation = (b5.d) e();
            k4.c_2 delegate = continuation.f;
            Object countOrElement = continuation.h;
            k4.e_2 context = delegate.b();
            // The returned value is handed back to b5.q_2.a in the finally block, so the pair
            // always runs around the resume, even when it throws.
            Object oldValue = b5.q_2.c(context, countOrElement);
            x0_2 updatedContext = oldValue != b5.q_2.a_5 ? d1_2.H(delegate, context) : null;
            try {
                k4.e_2 resumeContext = delegate.b();
                Object state = i();
                Throwable exception = f(state);
                k0_2 job = null;
                if (exception == null) {
                    int mode = this.d;
                    // A state that already carries an exception skips the job lookup and is
                    // resumed as a failure.
                    boolean isCancellable = mode == 1 || mode == 2;
                    if (isCancellable) {
                        job = resumeContext.s(k0_2.a_2.b);
                    }
                }
                Object result;
                // Only when a job was found and its a() returns false is the a(state, cause) hook
                // called and the delegate resumed with the job's cancellation cause.
                if (job != null && !job.a()) {
                    CancellationException cause = job.D();
                    a(state, cause);
                    result = androidx.activity.n_2.l(cause);
                } else {
                    result = exception != null ? androidx.activity.n_2.l(exception) : g(state);
                }
                delegate.d(result);
                g4.f_2 unit = g4.f_2.a;
            } finally {
                if (updatedContext != null) {
                    throw null;
                }
                b5.q_2.a(context, oldValue);
            }
        } catch (Throwable fatal) {
            Object cleanupResult;
            try {
                // Cleanup runs on both the fatal and the normal path. Its own failure is captured
                // and passed to h as the second argument.
                taskContext.a();
                cleanupResult = g4.f_2.a;
            } catch (Throwable failure) {
                cleanupResult = androidx.activity.n_2.l(failure);
            }
            h(fatal, g4.c_2.a(cleanupResult));
            return;
        }
        Object cleanupResult;
        try {
            taskContext.a();
            cleanupResult = g4.f_2.a;
        } catch (Throwable failure) {
            cleanupResult = androidx.activity.n_2.l(failure);
        }
        // With no fatal exception, h returns at once unless the cleanup step failed.
        h(null, g4.c_2.a(cleanupResult));
    }

    public void a(Object state, CancellationException cause) {
    }

    public abstract k4.c_2<T> e();

    public Throwable f(Object state) {
        // Only an l_2 state counts as a failure; any other state is passed to g as the value.
        return state instanceof l_2 ? ((l_2) state).a : null;
    }

    public <T> T g(Object state) {
        // This cast is unchecked, so a wrong type shows up only where the caller uses the value.
        return (T) state;
    }

    public abstract Object i();

    public final void h(Throwable exception, Throwable finallyException) {
        if (exception == null && finallyException == null) {
            return;
        }
        // When both failed, d1_2.b receives both. When only cleanup failed, that failure is the
        // one reported.
        if (exception != null && finallyException != null) {
            d1_2.b(exception, finallyException);
        }
        if (exception == null) {
            exception = finallyException;
        }
        String message = "Fatal exception in coroutines machinery for " + this
                + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers";
        r4.f_2.c(exception);
        r_2 fatalError = new r_2(message, exception);
        // The wrapped r_2 goes to CoroutineErrors.handle together with e().b().
        CoroutineErrors.handle(e().b(), fatalError);
    }
}
