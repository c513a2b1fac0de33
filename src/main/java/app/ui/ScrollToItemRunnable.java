/*
 * Scrolls the ContactAdapter's list so that the item one before the stored index sits 20 px below
 * the top. Both branches run identical code, so type does not change the result.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToItemRunnable implements Runnable {
    public final int type;
    public final ContactAdapter adapter;
    /**
     * Shared counter that is read as one past the target position, since 1 is subtracted before
     * scrolling.
     */
    public final AtomicInteger itemIndex;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:{
                ContactAdapter adapter = this.adapter;
                AtomicInteger itemIndex = this.itemIndex;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(itemIndex, "$itemIndex");
                // itemIndex is read when the runnable runs, not when it is posted. For example, a
                // value of 5 scrolls to position 4 with a 20 px offset.
                adapter.layoutManager.scrollToPositionWithOffset(itemIndex.get() - 1, 20);
                return;
            }
            default:{
                ContactAdapter adapter = this.adapter;
                AtomicInteger itemIndex = this.itemIndex;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(itemIndex, "$itemIndex");
                adapter.layoutManager.scrollToPositionWithOffset(itemIndex.get() - 1, 20);
                return;
            }
        }
    }

    public ScrollToItemRunnable(
            ContactAdapter adapter, AtomicInteger itemIndex, int type) {
        this.type = type;
        this.adapter = adapter;
        this.itemIndex = itemIndex;
    }
}
