/*
 * Forwards a click on one list row to the adapter's onItemClick callback, passing that row's item
 * and index.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final int position;

    public ItemClickListener(ItemAdapter itemAdapter, int i) {
        this.adapter = itemAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The callback and the data list are read from the adapter at click time. The position is
        // the one fixed when this listener was built.
        Function2 onItemClick = this.adapter.onItemClick;
        Object item = this.adapter.data.get(this.position);
        onItemClick.invoke(item, this.position);
    }
}
