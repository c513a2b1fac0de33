/*
 * Reads a RecyclerView under Robolectric, where no frame loop lays it out. Before any holder is
 * looked up, each position is scrolled to and a measure and layout pass is forced at the list's
 * current size. names uses this to collect the item_name text of every row, which needs each row
 * layout to contain that view.
 */
package com.velraRel.marathi;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Test helper: the rows of a screen's RecyclerView, scrolled into view and laid out. */
final class ListRows {
    private ListRows() {
    }

    public static List<String> names(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.item_name)).getText().toString());
        }
        return names;
    }

    /** The row at position i, scrolled into view and laid out. */
    public static View row(RecyclerView list, int i) {
        // scrollToPosition only requests a scroll, so the forced measure and layout below bind the
        // row. Without them findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }
}
