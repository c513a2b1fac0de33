/*
 * Dialog button handler that dismisses its dialog whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.velraRel.marathi.HistoryActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int i) {
        this.kind = i;
    }

    /**
     * Both branches end in dismiss, so neither kind nor the clicked button index changes the
     * outcome.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                int i2 = HistoryActivity.INITIAL_INDEX;
                dialogInterface.dismiss();
                return;
        }
    }
}
