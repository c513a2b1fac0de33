/*
 * Color-picker callback that repaints the settings activity's constraintLayout view with each
 * color the picker reports while the user drags.
 */
package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaredrummler.android.colorpicker.ColorPickerView;

import com.velraRel.marathi.R;
import com.velraRel.marathi.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ColorChangeListener implements ColorPickerView.OnColorChangedListener {
    public final SettingsActivity activity;

    public ColorChangeListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    /**
     * The picked color int goes straight to setBackgroundColor, so its alpha channel applies as
     * well; a null activity makes the Kotlin check throw NullPointerException here.
     */
    @Override
    public final void onColorChanged(int i) {
        SettingsActivity settingsActivity = this.activity;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        ((ConstraintLayout) settingsActivity.findViewById(R.id.constraintLayout)).setBackgroundColor(i);
    }
}
