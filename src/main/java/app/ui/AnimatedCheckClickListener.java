/*
 * Swaps a check icon for a Lottie animation on click, using a shared AtomicBoolean to tell a first
 * click from a repeat click. Three seconds after a first click, a ResetVisibilityRunnable holding
 * the flag, icon and animation runs on the activity's handler.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.marathi.SearchActivity;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatedCheckClickListener implements View.OnClickListener {
    public final AtomicBoolean checked;
    public final ImageView icon;
    public final LottieAnimationView animation;
    public final SearchActivity activity;

    public AnimatedCheckClickListener(AtomicBoolean atomicBoolean, ImageView imageView, LottieAnimationView lottieAnimationView, SearchActivity searchActivity) {
        this.checked = atomicBoolean;
        this.icon = imageView;
        this.animation = lottieAnimationView;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        AtomicBoolean isClicked = this.checked;
        ImageView check = this.icon;
        LottieAnimationView animationView = this.animation;
        SearchActivity this$0 = this.activity;
        Pattern pattern = SearchActivity.ALPHANUMERIC_PATTERN;
        Intrinsics.checkNotNullParameter(isClicked, "$checked");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            // With the flag clear, it is set before the views change, so another click inside the
            // 3000 ms window takes the else branch instead of restarting the animation.
            if (!isClicked.get()) {
                isClicked.set(true);
                // 4 is View.INVISIBLE, which hides the icon but keeps its layout space; 0 below is
                // View.VISIBLE.
                check.setVisibility(4);
                animationView.setVisibility(0);
                animationView.playAnimation();
                this$0.handler.postDelayed(new ResetVisibilityRunnable(isClicked, check, animationView, 1), 3000L);
            } else {
                // A click while the flag is set only clears it and leaves the views alone, so the
                // click after that plays the animation again.
                isClicked.set(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
