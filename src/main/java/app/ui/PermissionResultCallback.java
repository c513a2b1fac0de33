package app.ui;

import com.velraRel.marathi.SelectGameActivity;

import r4.Intrinsics;

public final class PermissionResultCallback implements androidx.activity.result.b_2 {
    public final Object launcher;

    /**
     * Stored untyped; anything but a c_2 fails with ClassCastException when a result arrives.
     */
    public PermissionResultCallback(Object object) {
        this.launcher = object;
    }

    @Override
    public final void a(Object granted) {
        androidx.activity.result.c_2 launcher = (androidx.activity.result.c_2) this.launcher;
        Boolean isGranted = (Boolean) granted;
        int defaultValue = SelectGameActivity.DEFAULT_VALUE;
        Intrinsics.f(launcher, "$getProfileImage");
        Intrinsics.e(isGranted, "granted");
        if (isGranted) {
            launcher.a("image/*");
        }
    }
}
