package app.ui;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {

    public final ItemAdapter adapter;

    /**
     * Fixed when the listener is made. If data changes later, the click reports whatever now sits
     * at that index, or throws when it is past the end.
     */
    public final int position;

    public ItemClickListener2(ItemAdapter itemAdapter, int i) {
        this.adapter = itemAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ItemAdapter itemAdapter = this.adapter;
        int i = this.position;
        q4.l_2 callback = itemAdapter.callback;
        Object obj = itemAdapter.data.get(i);
        callback.c(obj);
    }
}
