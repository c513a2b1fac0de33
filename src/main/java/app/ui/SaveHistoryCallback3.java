/*
 * Retrofit callback for the favourite save sent from ContactsListAdapter. On a successful HTTP
 * response it records status "1" for the contact through the adapter's callback. On failure it
 * does nothing beyond checking its arguments.
 */
package app.ui;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.SaveHistoryModel;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SaveHistoryCallback3 implements Callback<SaveHistoryModel> {
    public final ContactsListAdapter adapter;
    public final Contacts contacts;

    public SaveHistoryCallback3(ContactsListAdapter contactsListAdapter, Contacts contacts) {
        this.adapter = contactsListAdapter;
        this.contacts = contacts;
    }

    @Override
    public final void onFailure(Call<SaveHistoryModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Retrofit calls onResponse for every HTTP status, including error codes, so this write
        // waits for a success status.
        if (!response.isSuccessful()) {
            return;
        }
        // The id comes from the Contacts captured when the request was sent. It still names that
        // word even if the list has changed in the meantime.
        this.adapter.callback.updateStatus("1", this.contacts.getId());
    }
}
