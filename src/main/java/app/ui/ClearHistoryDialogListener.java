/*
 * Confirm action for the clear-history dialog. It sends one asynchronous delete request for each
 * entry in the activity's arrayList, tagging each request's callback with that entry's index. The
 * callback runs later and handles whatever follows a delete.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.marathi.HistoryActivity;
import com.velraRel.marathi.HistoryListModelApi;

public final class ClearHistoryDialogListener implements DialogInterface.OnClickListener {
    public final HistoryActivity historyActivity;
    public final ApiService apiService;
    public final PreferenceStore preferenceStore;
    public final RecyclerView recyclerView;

    public ClearHistoryDialogListener(HistoryActivity historyActivity, ApiService apiService, PreferenceStore preferenceStore, RecyclerView recyclerView) {
        this.historyActivity = historyActivity;
        this.apiService = apiService;
        this.preferenceStore = preferenceStore;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored because this listener is only registered as the dialog's
        // positive button.
        HistoryActivity historyActivity = this.historyActivity;
        // One delete request per history entry; the callback gets the entry's position.
        int position = 0;
        // An empty list sends no requests and gives no feedback here.
        for (Object entry : historyActivity.arrayList) {
            // The position is advanced only after the request is enqueued. With three entries, the
            // callbacks get positions 0, 1 and 2.
            int next = position + 1;
            // Each entry must be a HistoryListModelApi, or the cast throws ClassCastException
            // partway through the loop.
            HistoryListModelApi item = (HistoryListModelApi) entry;
            // The token is read again for every request, and String.valueOf turns a null token
            // into the text "null".
            this.apiService.deleteHistory(String.valueOf(PreferenceStore.getToken(historyActivity)), item.getObject_id(), "com.velraRel.marathi")
                    .enqueue(new HistoryActivity.DeleteHistoryCallback(historyActivity, position, this.recyclerView));
            position = next;
        }
    }
}
