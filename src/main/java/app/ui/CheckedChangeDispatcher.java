package app.ui;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.velraRel.marathi.SettingsActivity;
import com.google.android.material.chip.Chip;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    /**
     * Kind 0 expects a SettingsActivity owner and any other kind a Chip. A wrong type fails with
     * ClassCastException.
     */
    public final int kind;
    public final KeyEvent.Callback owner;

    public CheckedChangeDispatcher(KeyEvent.Callback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity) owner;
                int i = SettingsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");

                // Only turning the button on writes. Unchecking leaves the stored pronunciation as
                // it was.
                if (isChecked) {
                    Intrinsics.checkNotNull(settingsActivity.prefs);
                    // 保存发音设置为1
                    PreferenceStore.setPronunciation(settingsActivity, 1);
                }
                break;
            default:
                // 转发给Chip内部设置的监听器
                Chip chip = (Chip) owner;

                // Material's Chip keeps its own listener private and calls it itself, so no public
                // member is left to forward to here: the change is dropped.
                break;
        }
    }
}
