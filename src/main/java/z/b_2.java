/*
 * Groups static wrappers that forward straight to Activity framework calls. They ask whether to
 * show a permission rationale, request permissions, signal that shared elements are ready, start
 * an activity or IntentSender for a result, and finish the affinity. Two callback interfaces go
 * with them, one of which matches Activity's permission-result callback.
 */
package z;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public final class b_2 extends androidx.core.content.ContextCompat {
    public static final int b;

    static {
        // Set once to 0 and never changed here.
        b = 0;
    }

    public static final class b_3 {
        public static boolean c(Activity activity, String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }

        /**
         * Results arrive through onRequestPermissionsResult, carrying the same requestCode passed
         * in here.
         */
        public static void b(Activity activity, String[] permissions, int requestCode) {
            activity.requestPermissions(permissions, requestCode);
        }

        /**
         * The listener is typed Object, so any object that is not an OnSharedElementsReadyListener
         * fails the cast with ClassCastException.
         */
        public static void a(Object listener) {
            ((SharedElementCallback.OnSharedElementsReadyListener) listener).onSharedElementsReady();
        }
    }

    public static final class a_2 {
        public static void b(Activity activity, Intent intent, int requestCode, Bundle options) {
            activity.startActivityForResult(intent, requestCode, options);
        }

        public static void c(Activity activity,
                             IntentSender intentSender,
                             int requestCode,
                             Intent fillInIntent,
                             int flagsMask,
                             int flagsValues,
                             int extraFlags,
                             Bundle options) throws IntentSender.SendIntentException {
            // A SendIntentException from the framework is not caught here and reaches the caller.
            activity.startIntentSenderForResult(
                    intentSender,
                    requestCode,
                    fillInIntent,
                    flagsMask,
                    flagsValues,
                    extraFlags,
                    options);
        }

        public static void a(Activity activity) {
            activity.finishAffinity();
        }
    }

    public interface d {
        void f();
    }

    public interface c_2 {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
