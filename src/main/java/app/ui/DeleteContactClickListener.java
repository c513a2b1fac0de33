/*
 * Removes one contact from the favourites on click: it clears the favourite flag through the
 * adapter's callback, drops the contact from the static FavoriteContactAdapter.contacts list,
 * which all adapters share, and refreshes the adapter.
 */
package app.ui;

import android.view.View;

import com.velraRel.marathi.Contacts;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteContactClickListener implements View.OnClickListener {
    public final FavoriteContactAdapter adapter;
    public final Contacts contact;
    public final int position;

    public DeleteContactClickListener(FavoriteContactAdapter adapter, Contacts contact, int position) {
        this.adapter = adapter;
        this.contact = contact;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FavoriteContactAdapter this$0 = this.adapter;
        Contacts contact = this.contact;
        int position = this.position;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(contact, "$contact");
        try {
            // If updateFavorite throws, the contact stays in the list and the exception is only
            // printed. The position used for notifying is the one captured at construction.
            this$0.callback.updateFavorite("0", contact.getId());
            FavoriteContactAdapter.contacts.remove(contact);
            this$0.notifyItemRemoved(position);
            this$0.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
