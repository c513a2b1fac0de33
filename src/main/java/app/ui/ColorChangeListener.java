package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velraRel.marathi.R;
import com.velraRel.marathi.SettingsActivity;

/**
 * Applies each colour picked in settings to the settings screen.
 */
public final class ColorChangeListener implements b2.d {
    public final SettingsActivity activity;

    public ColorChangeListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override // b2.d
    public final void a(int i) {
        SettingsActivity settingsActivity = this.activity;
        r4.f_2.f(settingsActivity, "this$0");
        ((ConstraintLayout) settingsActivity.findViewById(R.id.constraintLayout)).setBackgroundColor(i);
    }
}
