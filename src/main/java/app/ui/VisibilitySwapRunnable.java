/*
 * Restores a button after an animation in a ContactAdapter: index 0 shows shuffleButton and hides
 * loadingAnimation, and any other index shows prevButton and hides waveAnimation.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class VisibilitySwapRunnable implements Runnable {
    public final int index;
    public final ContactAdapter owner;

    public VisibilitySwapRunnable(ContactAdapter owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Views are changed directly, so this has to run on the main thread, for example from a
        // handler on the main looper.
        switch (index) {
            case 0: {
                ContactAdapter this$0 = owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.shuffleButton.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the animation's layout space.
                this$0.loadingAnimation.setVisibility(View.INVISIBLE);
                return;
            }
            default: {
                ContactAdapter this$0 = owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.prevButton.setVisibility(View.VISIBLE);
                this$0.waveAnimation.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }
}
