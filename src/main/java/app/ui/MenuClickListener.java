/*
 * Serves as the click handler for three controls on the main screen. The mode fixed at
 * construction picks which action runs, and every action goes through the stored activity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velraRel.marathi.SecondActivity;
import com.velraRel.marathi.SettingsActivity;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {
    public final int mode;
    public final SecondActivity activity;

    public MenuClickListener(SecondActivity secondActivity, int idx) {
        this.mode = idx;
        this.activity = secondActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 toggles playback, 1 opens the settings, anything else shows the dialog
        switch (this.mode) {
            case 0:
                this.activity.togglePlayback();
                return;
            case 1:
                // The settings screen opens on top without finishing this one, so Back returns
                // here.
                Context activity = this.activity;
                Pattern pattern = SecondActivity.WORD_PATTERN;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            default:
                FragmentActivity activity2 = this.activity;
                Pattern pattern2 = SecondActivity.WORD_PATTERN;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // The dialog is shown through the activity's support fragment manager with a null
                // tag. Any mode that is not 0 or 1 ends up here.
                new VolumeDialogFragment().show(activity2.getSupportFragmentManager(), null);
                return;
        }
    }
}
