/*
 * Handles a swipe on a favourites row. It finds the row's adapter position, clears its favourite
 * flag in the local database, removes it from the static FavoriteContactAdapter.contacts list,
 * notifies the activity's adapter, and then asks the server to delete the favourite, ignoring the
 * reply.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.FavoriteActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteSwipeCallback extends SwipeToDeleteCallback {
    public final FavoriteActivity activity;
    public final ApiService api;

    public FavoriteSwipeCallback(FavoriteActivity favoriteActivity, ApiService apiService) {
        super(favoriteActivity);
        this.activity = favoriteActivity;
        this.api = apiService;
    }

    @Override
    public final void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        RecyclerView.Adapter ownerAdapter = viewHolder.getBindingAdapter();
        // Stays -1 (RecyclerView.NO_POSITION) unless the holder sits in a RecyclerView whose own
        // adapter is the one that bound it; otherwise the swipe is dropped.
        int i = -1;
        if (ownerAdapter != null) {
            RecyclerView recyclerView = (RecyclerView) viewHolder.itemView.getParent();
            if (recyclerView != null) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    int position = recyclerView.getChildAdapterPosition(viewHolder.itemView);
                    if (position != -1 && viewHolder.getBindingAdapter() == adapter) {
                        i = position;
                    }
                }
            }
        }
        if (i == -1) {
            return;
        }
        Intrinsics.checkNotNull(this.activity.adapter);
        // The contact is read before it is removed, so its id is still at hand for the database
        // update and the server call.
        Contacts contacts = FavoriteContactAdapter.contacts.get(i);
        DatabaseAdapter databaseAdapter = this.activity.database;
        Intrinsics.checkNotNull(databaseAdapter);
        databaseAdapter.updateFavorite("0", contacts.getId());
        RecyclerView.Adapter favoritesAdapter = this.activity.adapter;
        Intrinsics.checkNotNull(favoritesAdapter);
        FavoriteContactAdapter.contacts.remove(i);
        favoritesAdapter.notifyItemRemoved(i);
        ApiService apiService = this.api;
        Intrinsics.checkNotNull(this.activity.apiClient);
        // The token comes from PreferenceStore.getToken, and the package name is sent as a fixed
        // string.
        apiService.deleteFavorite(String.valueOf(PreferenceStore.getToken(this.activity)), String.valueOf(contacts.getId()), "com.velraRel.marathi").enqueue(new SaveHistoryCallback());
    }
}
