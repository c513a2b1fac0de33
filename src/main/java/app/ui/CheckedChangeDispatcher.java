package app.ui;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.velraRel.marathi.SettingsActivity;
import com.google.android.material.chip.Chip;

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
                r4.f_2.f(settingsActivity, "this$0");

                // Only turning the button on writes. Unchecking leaves the stored pronunciation as
                // it was.
                if (isChecked) {
                    r4.f_2.c(settingsActivity.prefs);
                    // 保存发音设置为1
                    AudioPrefs.setPronunciation(settingsActivity, 1);
                }
                break;
            default:
                // 转发给Chip内部设置的监听器
                Chip chip = (Chip) owner;

                // When the chip has no listener set, the change is dropped.
                if (chip.j != null) {
                    chip.j.onCheckedChanged(buttonView, isChecked);
                }
                break;
        }
    }
}
