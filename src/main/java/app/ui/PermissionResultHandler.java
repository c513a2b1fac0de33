package app.ui;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.velraRel.marathi.SelectGameActivity;

// 权限获得后打开图片选择
public final class PermissionResultHandler implements ActivityResultCallback<Boolean> {
    public final ActivityResultLauncher launcher;

    public PermissionResultHandler(androidx.activity.result.d launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        int i = SelectGameActivity.DEFAULT_VALUE;
        r4.f_2.f(launcher, "$getProfileImageEdit");
        r4.f_2.e(granted, "granted");
        if (granted.booleanValue()) {
            launcher.launch("image/*");
        }
    }
}
