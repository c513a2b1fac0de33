/*
 * Asks for confirmation before clearing the history screen. Each click builds and shows a new
 * dialog, and only the "Yes" button leads to deletion, through ClearHistoryDialogListener. The
 * activity, ApiService, PreferenceStore and RecyclerView given to the constructor are passed on
 * unchanged to that listener.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.marathi.HistoryActivity;

public final class ClearHistoryClickListener implements View.OnClickListener {
    public final HistoryActivity historyActivity;
    public final ApiService apiService;
    public final PreferenceStore preferenceStore;
    public final RecyclerView recyclerView;

    public ClearHistoryClickListener(HistoryActivity historyActivity, ApiService apiService, PreferenceStore preferenceStore, RecyclerView recyclerView) {
        this.historyActivity = historyActivity;
        this.apiService = apiService;
        this.preferenceStore = preferenceStore;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.historyActivity);
        builder.setTitle("Delete All");
        builder.setMessage("Do you want to delete history?");
        // The same four references go to the confirm listener, so the deletes act on this
        // activity's list and this RecyclerView.
        ClearHistoryDialogListener confirmListener = new ClearHistoryDialogListener(this.historyActivity, this.apiService, this.preferenceStore, this.recyclerView);
        builder.setPositiveButton("Yes", confirmListener);
        // "No" uses DismissDialogListener with kind 1 and deletes nothing. A new dialog is built on
        // every click.
        DismissDialogListener cancelListener = new DismissDialogListener(1);
        builder.setNegativeButton("No", cancelListener);
        // show() returns at once. Nothing is deleted until the user presses "Yes" later.
        builder.create().show();
    }
}
