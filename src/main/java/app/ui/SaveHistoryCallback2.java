package app.ui;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.SaveHistoryModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a history save started from FavoriteContactAdapter.
 */
public final class SaveHistoryCallback2 implements Callback<SaveHistoryModel> {
    public final FavoriteContactAdapter owner;
    public final Contacts contact;

    public SaveHistoryCallback2(FavoriteContactAdapter owner, Contacts contact) {
        this.owner = owner;
        this.contact = contact;
    }

    @Override
    public final void onFailure(Call<SaveHistoryModel> call, Throwable t) {
        // Failures are ignored
    }

    @Override
    public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
        // Retrofit calls onResponse for any HTTP reply, error statuses included, so each reply
        // with a success status reports "1" with this contact's id.
        if (!response.isSuccessful()) {
            return;
        }
        this.owner.callback.updateStatus("1", this.contact.getId());
    }
}
