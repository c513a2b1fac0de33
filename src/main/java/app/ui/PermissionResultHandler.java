package app.ui;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.velraRel.marathi.SelectGameActivity;

import kotlin.jvm.internal.Intrinsics;

// 权限获得后打开图片选择
public final class PermissionResultHandler implements ActivityResultCallback<Boolean> {
    public final ActivityResultLauncher launcher;

    public PermissionResultHandler(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        int i = SelectGameActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(launcher, "$getProfileImageEdit");
        // A null result throws here, before the granted check.
        Intrinsics.checkNotNullExpressionValue(granted, "granted");
        if (granted.booleanValue()) {
            launcher.launch("image/*");
        }
    }
}
