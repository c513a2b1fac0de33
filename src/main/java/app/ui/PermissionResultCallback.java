package app.ui;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.velraRel.marathi.SelectGameActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final Object launcher;

    /**
     * Stored untyped; anything but an ActivityResultLauncher fails with ClassCastException when a
     * result arrives.
     */
    public PermissionResultCallback(Object object) {
        this.launcher = object;
    }

    @Override
    public final void onActivityResult(Object granted) {
        ActivityResultLauncher launcher = (ActivityResultLauncher) this.launcher;
        // A null result fails checkNotNullExpressionValue with a NullPointerException before the
        // Boolean is unboxed in the if.
        Boolean isGranted = (Boolean) granted;
        int defaultValue = SelectGameActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(launcher, "$getProfileImage");
        Intrinsics.checkNotNullExpressionValue(isGranted, "granted");
        if (isGranted) {
            launcher.launch("image/*");
        }
    }
}
