/*
 * Undoes a temporary animation state: clears a shared flag, shows an image again and hides a
 * Lottie animation. Both type branches do the same work.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ResetVisibilityRunnable implements Runnable {
    public final int type;
    public final AtomicBoolean checked;
    public final ImageView imageView;
    public final LottieAnimationView animationView;

    /**
     * Keeps references to the caller's own flag and views, so run changes those objects directly.
     */
    public ResetVisibilityRunnable(AtomicBoolean checked, ImageView imageView, LottieAnimationView animationView, int i) {
        this.type = i;
        this.checked = checked;
        this.imageView = imageView;
        this.animationView = animationView;
    }

    /** Clears the flag, shows the image again and hides the animation. */
    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                AtomicBoolean checked = this.checked;
                ImageView imageView = this.imageView;
                View view = this.animationView;
                checked.set(false);
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, which hides the animation but keeps
                // its layout space.
                imageView.setVisibility(0);
                view.setVisibility(4);
                return;
            }
            default: {
                AtomicBoolean checked = this.checked;
                ImageView imageView = this.imageView;
                View view = this.animationView;
                checked.set(false);
                imageView.setVisibility(0);
                view.setVisibility(4);
                return;
            }
        }
    }
}
