/*
 * Turns ItemTouchHelper's swipe callback into one abstract hook, onItemSwiped, which gets the
 * swiped holder without its direction, so left and right swipes act alike.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe left or right to delete a row; rows are not dragged. The subclass removes the swiped row.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    public SwipeToDeleteCallback(Context context) {
        // Drag directions are 0 and swipe directions are left or right; the context argument is
        // not passed on.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        onItemSwiped(viewHolder);
    }

    public abstract void onItemSwiped(RecyclerView.ViewHolder viewHolder);
}
