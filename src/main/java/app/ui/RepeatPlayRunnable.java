/*
 * Casts owner and item according to mode. It then hands the word's recording, the adapter's
 * playing flag and its repeat and play buttons to PlayContactRunnable.repeatWord.
 */
package app.ui;

import com.velraRel.marathi.Contacts;

import kotlin.jvm.internal.Intrinsics;

/**
 * Repeat loop of one word: mode 3 ContactAdapter with getAuto2, any other value
 * FavoriteContactAdapter with getAuto3. owner and item are cast to match. Each pass sleeps 2000
 * ms, so it must run off the main thread.
 */
public final class RepeatPlayRunnable implements Runnable {
    public final Object owner;
    /**
     * Only 3 has a case of its own. Mode 6, for example, goes to default and needs a
     * FavoriteContactAdapter owner.
     */
    public final int mode;
    public final Object item;

    public RepeatPlayRunnable(Object owner, int mode, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 3: {
                ContactAdapter this$0 = (ContactAdapter) owner;
                Contacts getItemMain = (Contacts) item;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(getItemMain, "$getItemMain");
                // Mode 3 plays getAuto2, where PlayContactRunnable's mode 3 plays getAuto, and it
                // passes listener index 3.
                PlayContactRunnable.repeatWord(this$0.context, getItemMain.getAuto2(), 3, () -> this$0.playing, this$0.repeatButton, this$0.playButton);
                return;
            }
            default: {
                FavoriteContactAdapter this$0 = (FavoriteContactAdapter) owner;
                Contacts getItemMain = (Contacts) item;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(getItemMain, "$getItemMain");
                // This branch passes listener index 5, while PlayContactRunnable uses 6 for the
                // same adapter with getAuto2.
                PlayContactRunnable.repeatWord(this$0.context, getItemMain.getAuto3(), 5, () -> this$0.playing, this$0.repeatButton, this$0.playButton);
                return;
            }
        }
    }
}
