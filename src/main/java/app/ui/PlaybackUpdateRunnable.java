/*
 * Scrolls the list adapter's layout manager to the row matching a shared play index. The playback
 * loop has already advanced that index past the current item.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackUpdateRunnable implements Runnable {
    public final int mode;
    public final ContactsListAdapter owner;
    public final AtomicInteger itemIndex;

    public PlaybackUpdateRunnable(ContactsListAdapter contactsListAdapter, AtomicInteger atomicInteger, int idx) {
        this.mode = idx;
        this.owner = contactsListAdapter;
        this.itemIndex = atomicInteger;
    }

    @Override
    public final void run() {
        // Scrolls the list to the item now playing
        switch (this.mode) {
            case 0:
                ContactsListAdapter contactsListAdapter = this.owner;
                AtomicInteger atomicInteger = this.itemIndex;
                Intrinsics.checkNotNullParameter(contactsListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(atomicInteger, "$itemIndex");
                // One is subtracted because the index points one past the playing item. For
                // example, an index of 5 scrolls row 4 into view, 20 pixels below the top edge.
                // Both modes do exactly the same.
                contactsListAdapter.layoutManager.scrollToPositionWithOffset(atomicInteger.get() - 1, 20);
                return;
            default:
                ContactsListAdapter contactsListAdapter2 = this.owner;
                AtomicInteger atomicInteger2 = this.itemIndex;
                Intrinsics.checkNotNullParameter(contactsListAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(atomicInteger2, "$itemIndex");
                contactsListAdapter2.layoutManager.scrollToPositionWithOffset(atomicInteger2.get() - 1, 20);
                return;
        }
    }
}
