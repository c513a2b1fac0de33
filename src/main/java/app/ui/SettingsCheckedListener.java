/*
 * Stores pronunciation setting 2 when the settings switch is turned on; turning it off writes
 * nothing, so the previous value stays.
 */
package app.ui;

import android.widget.CompoundButton;

import com.velraRel.marathi.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsCheckedListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsActivity settingsActivity = this.activity;

        int i = SettingsActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        if (z) {
            // Throws if config is null, before anything is stored.
            Intrinsics.checkNotNull(settingsActivity.config);
            // 2 is one of the values that ClickHandler's playback branches test through
            // getPronunciation.
            PreferenceStore.setPronunciation(settingsActivity,2);
        }
    }
}
