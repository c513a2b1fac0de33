/*
 * Dialog click listener whose onClick only reads SettingsActivity.DEFAULT_VALUE into a local and
 * does nothing else.
 */
package app.ui;

import android.content.DialogInterface;

import com.velraRel.marathi.SettingsActivity;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultValue = SettingsActivity.DEFAULT_VALUE;
    }
}
