/*
 * Runnable that swaps a Lottie animation back to its paired still image.
 */
package app.ui;

import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewSwapRunnable implements Runnable {
    public final int kind;
    public final ImageView imageView;
    public final LottieAnimationView animationView;

    public ViewSwapRunnable(ImageView imageView, LottieAnimationView lottieAnimationView, int kind) {
        this.kind = kind;
        this.imageView = imageView;
        this.animationView = lottieAnimationView;
    }

    @Override
    public final void run() {
        LottieAnimationView lottieAnimationView = animationView;
        ImageView image = imageView;
        // Shows the image again and hides the animation
        switch (kind) {
            case 0:
                // 0 is View.VISIBLE.
                image.setVisibility(0);
                // 4 is View.INVISIBLE, which keeps the animation's layout space so the surrounding
                // views do not shift.
                lottieAnimationView.setVisibility(4);
                return;
            case 1:
                image.setVisibility(0);
                lottieAnimationView.setVisibility(4);
                return;
            default:
                image.setVisibility(0);
                lottieAnimationView.setVisibility(4);
                return;
        }
    }
}
