/*
 * Handles taps that toggle a saved list position for FavoriteActivity. While the shared flag is
 * clear, a tap stores the first completely visible item position through PreferenceStore, sets the
 * flag, swaps the icon for the Lottie view and queues an AudioPlaybackRunnable on the activity's
 * handler. While the flag is set, a tap clears it and stores 0. The same AtomicBoolean and views
 * are handed to that runnable, so both work on one state. Failures are printed, not rethrown.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.marathi.FavoriteActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteClickListener implements View.OnClickListener {
    public final ImageView icon;
    public final LottieAnimationView token;
    public final FavoriteActivity activity;
    /**
     * Shared toggle state, true from a first tap until a later tap clears it.
     */
    public final AtomicBoolean checked;

    @Override
    public final void onClick(View view) {
        FavoriteActivity activity = this.activity;
        AtomicBoolean atomicBoolean = this.checked;
        ImageView imageView = this.icon;
        LottieAnimationView lottieAnimationView = this.token;
        int defaultValue = FavoriteActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(atomicBoolean, "$checked");
        try {
            LinearLayoutManager linearLayoutManager = activity.layoutManager;
            Intrinsics.checkNotNull(linearLayoutManager);
            // Returns -1 (RecyclerView.NO_POSITION) when no item is fully visible, and that -1 is
            // stored as the position.
            int firstPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // First tap: saves the first visible position, swaps the icon for the animation and
                // posts a runnable for 3000 ms (3 s) later.
                if (!atomicBoolean.get()) {
                    atomicBoolean.set(true);
                    Intrinsics.checkNotNull(activity.preferences);
                    PreferenceStore.setSavedPosition(activity, firstPosition);
                    // 4 is View.INVISIBLE, so the icon keeps its layout space while hidden; 0
                    // below is View.VISIBLE.
                    imageView.setVisibility(4);
                    lottieAnimationView.setVisibility(0);
                    lottieAnimationView.playAnimation();
                    activity.handler.postDelayed(new AudioPlaybackRunnable(atomicBoolean, imageView, lottieAnimationView, 1), 3000L);
                } else {
                    atomicBoolean.set(false);
                    Intrinsics.checkNotNull(activity.preferences);
                    // Stores 0 rather than the current position; nothing here stops the animation
                    // or removes the runnable posted by the first tap.
                    PreferenceStore.setSavedPosition(activity, 0);
                }
        }
        catch (Exception e) {
            // A null layout manager or preferences object fails checkNotNull with a
            // NullPointerException that lands here. If preferences is the null one on a first tap,
            // the flag is already true, so the next tap takes the else branch.
            e.printStackTrace();
        }
    }

    public FavoriteClickListener(FavoriteActivity activity, AtomicBoolean atomicBoolean, ImageView iv, LottieAnimationView token) {
        this.activity = activity;
        this.checked = atomicBoolean;
        this.icon = iv;
        this.token = token;
    }
}
