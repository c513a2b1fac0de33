/*
 * Click handler for a word's audio button. It swaps the image for a Lottie animation, plays the
 * word audio at the same time, and later hands the views to AudioTaskRunnable.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * On click, hides the image and shows and runs the animation. It then schedules AudioTaskRunnable
 * with index 4 and starts playback through the fragment.
 */
public final class StartAnimationClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final LottieAnimationView animationView;
    public final WordDialogFragment fragment;
    public final PreferenceStore preferenceStore;
    /**
     * The three strings are stored unchanged and passed in the order us, aus, br to playAudio.
     */
    public final String us;
    public final String aus;
    public final String br;

    public StartAnimationClickListener(ImageView imageView, LottieAnimationView lottieAnimationView, WordDialogFragment wordDialogFragment, PreferenceStore preferenceStore, String us, String aus, String br) {
        this.imageView = imageView;
        this.animationView = lottieAnimationView;
        this.fragment = wordDialogFragment;
        this.preferenceStore = preferenceStore;
        this.us = us;
        this.aus = aus;
        this.br = br;
    }

    @Override
    public final void onClick(View view) {
        this.imageView.setVisibility(View.INVISIBLE);
        this.animationView.setVisibility(View.VISIBLE);
        this.animationView.playAnimation();
        // The runnable is posted to the main looper, so it runs on the UI thread 2400 ms later
        // whatever thread made the call. Audio starts right after the post, so animation and audio
        // run together.
        new Handler(Looper.getMainLooper()).postDelayed(new AudioTaskRunnable(this.imageView, 4, this.animationView), 2400L);
        this.fragment.playAudio(this.preferenceStore, this.us, this.aus, this.br);
    }
}
