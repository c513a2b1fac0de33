/*
 * Click handler for MainActivity that opens either the volume dialog or the settings screen,
 * depending on the type fixed at construction.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velraRel.marathi.MainActivity;
import com.velraRel.marathi.SettingsActivity;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 shows a VolumeDialogFragment through the activity's fragment manager; any other type starts
 * SettingsActivity.
 */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Only 0 is handled specially; 1, -1 or any other value opens settings.
     */
    public final int type;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:{
                FragmentActivity fragmentActivity = this.activity;
                int defaultValue = MainActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(fragmentActivity, "this$0");
                // Shown with a null tag, so the fragment manager can't find it later by tag.
                new VolumeDialogFragment().show(fragmentActivity.getSupportFragmentManager(), null);
                return;
            }
            default:{
                Context context = this.activity;
                int defaultValue = MainActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(context, "this$0");
                // The activity itself serves as the Context for the explicit intent.
                context.startActivity(new Intent(context, SettingsActivity.class));
                return;
            }
        }
    }

    public NavigationClickListener(
            MainActivity data, int type) {
        this.type = type;
        this.activity = data;
    }
}
