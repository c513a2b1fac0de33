/*
 * Handles a tap on a word's speaker image: hides the image, shows and plays the Lottie animation
 * in its place, posts a VisibilityRunnable built from the same two views to the main thread after
 * 2400 ms, and asks the owning WordDialogFragment to play audio for the three word spellings using
 * the preference store.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;

public final class AnimateHideClickListener implements View.OnClickListener {
    public final String ausWord;
    public final LottieAnimationView animationView;
    public final String brWord;
    public final ImageView imageView;
    public final WordDialogFragment owner;
    public final PreferenceStore sharedPrefs;
    public final String usWord;

    public AnimateHideClickListener(ImageView imageView, LottieAnimationView animationView, WordDialogFragment owner, PreferenceStore sharedPrefs, String usWord, String ausWord, String brWord) {
        this.imageView = imageView;
        this.animationView = animationView;
        this.owner = owner;
        this.sharedPrefs = sharedPrefs;
        this.usWord = usWord;
        this.ausWord = ausWord;
        this.brWord = brWord;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageView imageView = this.imageView;
        LottieAnimationView animationView = this.animationView;
        WordDialogFragment owner = this.owner;
        PreferenceStore sharedPrefs = this.sharedPrefs;
        String us = this.usWord;
        String aus = this.ausWord;
        String br = this.brWord;
        // These checks run before any view is touched, so a null owner, store or word throws
        // before the animation starts; the two views are not checked here.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(sharedPrefs, "$sharedPrefs");
        Intrinsics.checkNotNullParameter(us, "$us");
        Intrinsics.checkNotNullParameter(aus, "$aus");
        Intrinsics.checkNotNullParameter(br, "$br");
        imageView.setVisibility(4);
        animationView.setVisibility(0);
        animationView.playAnimation();
        // Audio starts right after this post, not after the 2400 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(new VisibilityRunnable(imageView, animationView, 0), 2400L);
        owner.playAudio(sharedPrefs, us, aus, br);
    }
}
