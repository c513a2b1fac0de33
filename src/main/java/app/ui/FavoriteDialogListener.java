/*
 * Deletes every favorite when the dialog button is pressed. For each contact in the activity's
 * favorites it sends a delete request built from the stored token and the contact id, and enqueues
 * it with a callback that receives the activity, the contact, the RecyclerView and the contact's
 * index.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.FavoriteActivity;
import com.velraRel.marathi.FavoriteActivityCallback;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteDialogListener implements DialogInterface.OnClickListener {

    public final FavoriteActivity activity;
    public final ApiService adapter;
    public final RecyclerView recyclerView;

    public FavoriteDialogListener(FavoriteActivity activity,
            ApiService adapter,
            RecyclerView recyclerView) {
        this.activity = activity;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FavoriteActivity activity = this.activity;
        ApiService adapter = this.adapter;
        RecyclerView recyclerView = this.recyclerView;

        int actionCode = FavoriteActivity.CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int i = 0;
        // One request is enqueued per favorite without waiting for replies, and the loop itself
        // does not change the favorites list.
        for (Object obj : activity.favorites) {
            int i2 = i + 1;
            if (i >= 0) {
                Contacts contacts = (Contacts) obj;
                // Throws if favoritesAdapter is null, before the first request is sent.
                Intrinsics.checkNotNull(activity.favoritesAdapter);
                // String.valueOf turns a null token into the text "null".
                adapter.deleteFavorite(String.valueOf(PreferenceStore.getToken(activity)),
                                String.valueOf(contacts.getId()), "com.velraRel.marathi")
                        .enqueue(new FavoriteActivityCallback(activity, contacts, recyclerView, i));
                i = i2;
            } else {
                // the running index went negative
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }
}
