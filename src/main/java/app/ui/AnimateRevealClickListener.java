/*
 * Same click flow as the hide listener, except for the delayed task. The tap hides the image,
 * shows and plays the Lottie animation, and posts an AudioTaskRunnable to the main looper after
 * 2400 ms. That task is built from the image, mode 2 and the animation view. The
 * WordDialogFragment then plays audio for the three spellings.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;

public final class AnimateRevealClickListener implements View.OnClickListener {
    public final String ausWord;
    public final LottieAnimationView animationView;
    public final String brWord;
    public final ImageView imageView;
    public final WordDialogFragment owner;
    public final PreferenceStore sharedPrefs;
    public final String usWord;

    public AnimateRevealClickListener(ImageView imageView, LottieAnimationView animationView, WordDialogFragment owner, PreferenceStore sharedPrefs, String usWord, String ausWord, String brWord) {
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
        String usB = this.usWord;
        String ausB = this.ausWord;
        String brB = this.brWord;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(sharedPrefs, "$sharedPrefs");
        Intrinsics.checkNotNullParameter(usB, "$usB");
        Intrinsics.checkNotNullParameter(ausB, "$ausB");
        Intrinsics.checkNotNullParameter(brB, "$brB");
        // 4 is View.INVISIBLE, so the image keeps its layout space; 0 makes the animation
        // View.VISIBLE before it plays.
        imageView.setVisibility(4);
        animationView.setVisibility(0);
        animationView.playAnimation();
        // Posting through the main looper runs the task on the UI thread, where view changes are
        // allowed; playback starts immediately below, not after the delay.
        new Handler(Looper.getMainLooper()).postDelayed(new AudioTaskRunnable(imageView, 2, animationView), 2400L);
        owner.playAudio(sharedPrefs, usB, ausB, brB);
    }
}
