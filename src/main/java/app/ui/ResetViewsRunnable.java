/*
 * Restores a button after its animation: the button is made visible and the animation view
 * invisible. index chooses one of three adapters and the pair of views. It changes views, so it
 * must run on the main thread.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Run after a button's animation: the button shows again and the animation hides, keeping its
 * layout space. index picks the adapter and the pair: 0 ContactsAdapter's delete button, 1
 * ContactsAdapter's play button, 2 ContactsListAdapter's play button, 7 ContactsListAdapter's
 * delete button, and any other value FavoriteContactAdapter's shuffle button.
 */
public final class ResetViewsRunnable implements Runnable {
    /**
     * Only 0, 1, 2 and 7 have their own cases; 3 to 6 and any other value reach default.
     */
    public final int index;
    /**
     * Must be the adapter type that index selects; otherwise the cast in run throws
     * ClassCastException.
     */
    public final Object owner;

    public ResetViewsRunnable(Object owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0: {
                ContactsAdapter this$0 = (ContactsAdapter) owner;
                // A null owner gets through the cast and fails this check before any view is
                // touched.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.deleteButton.setVisibility(View.VISIBLE);
                this$0.favoriteAnimation.setVisibility(View.INVISIBLE);
                return;
            }
            case 1: {
                ContactsAdapter this$0 = (ContactsAdapter) owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.playButton.setVisibility(View.VISIBLE);
                this$0.playAnimation.setVisibility(View.INVISIBLE);
                return;
            }
            case 2: {
                ContactsListAdapter this$0 = (ContactsListAdapter) owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.playButton.setVisibility(View.VISIBLE);
                this$0.playAnimation.setVisibility(View.INVISIBLE);
                return;
            }
            case 7: {
                ContactsListAdapter this$0 = (ContactsListAdapter) owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Indexes 0 and 7 both pair deleteButton with favoriteAnimation, each on its own
                // adapter.
                this$0.deleteButton.setVisibility(View.VISIBLE);
                this$0.favoriteAnimation.setVisibility(View.INVISIBLE);
                return;
            }
            default: {
                // Index 3, for example, lands here, so owner must then be a
                // FavoriteContactAdapter.
                FavoriteContactAdapter this$0 = (FavoriteContactAdapter) owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.shuffleButton.setVisibility(View.VISIBLE);
                this$0.loadingAnimation.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }
}
