/*
 * Click handler for one adapter row that hands the row's data item to the adapter's callback.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ItemClickListener2 implements View.OnClickListener {

    public final ItemAdapter adapter;

    public final int position;

    public ItemClickListener2(ItemAdapter itemAdapter, int i) {
        this.adapter = itemAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ItemAdapter itemAdapter = this.adapter;
        int i = this.position;
        Function1 callback = itemAdapter.callback;
        // The position is fixed at construction, and the item is read from the adapter's data only
        // when the row is clicked.
        Object obj = itemAdapter.data.get(i);
        callback.invoke(obj);
    }
}
