/*
 * Undoes the image-for-animation swap: when run, it shows the ImageView and hides the
 * LottieAnimationView.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class VisibilityRunnable implements Runnable {
    public final int index;
    public final ImageView imageView;
    public final LottieAnimationView animationView;

    public VisibilityRunnable(ImageView imageView, LottieAnimationView lottieAnimationView, int i) {
        this.index = i;
        this.imageView = imageView;
        this.animationView = lottieAnimationView;
    }

    @Override
    public final void run() {
        // Index 0 and every other value take identical steps, so the index has no effect on the
        // result.
        switch (this.index) {
            case 0:
                this.imageView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the animation's layout space, so the row does
                // not reflow.
                this.animationView.setVisibility(View.INVISIBLE);
                return;
            default:
                this.imageView.setVisibility(View.VISIBLE);
                this.animationView.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
