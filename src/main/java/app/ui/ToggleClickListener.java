package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.marathi.MainActivity;
import com.velraRel.marathi.SecondActivity;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import r4.Intrinsics;

/**
 * One click listener for two screens: type 0 works with MainActivity, type 1 with SecondActivity,
 * fixed by the constructor used.
 */
public final class ToggleClickListener
implements View.OnClickListener {

    public ToggleClickListener(MainActivity mainActivity, AtomicBoolean atomicBoolean, ImageView imageView, LottieAnimationView lottieAnimationView) {
        // Type 0 is what makes onClick cast owner to MainActivity.
        this.type = 0;
        this.owner = mainActivity;
        this.checked = atomicBoolean;
        this.icon = imageView;
        this.animation = lottieAnimationView;
    }

    @Override
    public final void onClick(View view) {
        // Only type 0 has a case; every other value falls through to the SecondActivity code after
        // the switch.
        switch (this.type) {
            case 0:{
                MainActivity mainActivity = (MainActivity) this.owner;
                AtomicBoolean atomicBoolean = this.checked;
                ImageView imageView = this.icon;
                LottieAnimationView lottieAnimationView = this.animation;
                int defaultValue = MainActivity.DEFAULT_ZERO;
                Intrinsics.f(mainActivity, "this$0");
                Intrinsics.f(atomicBoolean, "$checked");
                try {
                    LinearLayoutManager linearLayoutManager = mainActivity.layoutManager;
                    Intrinsics.c(linearLayoutManager);
                    int firstPos = linearLayoutManager.J0();
                    // First tap saves the J0() result, hides the icon, shows the animation and
                    // posts ResetVisibilityRunnable for 3000 ms later.
                    if (!atomicBoolean.get()) {
                        atomicBoolean.set(true);
                        Intrinsics.c(mainActivity.themeHelper);
                        PreferenceStore.setSavedPosition(mainActivity, firstPos);
                        // 4 is View.INVISIBLE: the icon keeps its layout space while hidden.
                        imageView.setVisibility(4);
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        lottieAnimationView.d();
                        mainActivity.handler.postDelayed(new ResetVisibilityRunnable(atomicBoolean, imageView, lottieAnimationView, 1), 3000L);
                    } else {
                        // Second tap clears the flag and saves 0 in place of a position.
                        atomicBoolean.set(false);
                        Intrinsics.c(mainActivity.themeHelper);
                        PreferenceStore.setSavedPosition(mainActivity, 0);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        AtomicBoolean atomicBoolean = this.checked;
        SecondActivity secondActivity = (SecondActivity) this.owner;
        ImageView imageView = this.icon;
        LottieAnimationView lottieAnimationView = this.animation;
        Pattern pattern = SecondActivity.PATTERN;
        Intrinsics.f(atomicBoolean, "$checked");
        Intrinsics.f(secondActivity, "this$0");
        try {
            if (!atomicBoolean.get()) {
                atomicBoolean.set(true);
                Intrinsics.c(secondActivity.preferences);
                // SecondActivity saves its own position field rather than a value from a layout
                // manager.
                PreferenceStore.setSavedPosition(secondActivity, secondActivity.position);
                imageView.setVisibility(4);
                lottieAnimationView.setVisibility(0);
                lottieAnimationView.d();
                // Same 3000 ms delay as the MainActivity branch.
                secondActivity.mainHandler.postDelayed(new androidx.emoji2.text.h_2(atomicBoolean, imageView, lottieAnimationView, 4), 3000L);
            } else {
                atomicBoolean.set(false);
                Intrinsics.c(secondActivity.preferences);
                PreferenceStore.setSavedPosition(secondActivity, 0);
            }
        }
        catch (Exception e) {
            // Failures are only printed; a flag set before the failure stays set.
            e.printStackTrace();
        }
    }

    public ToggleClickListener(AtomicBoolean atomicBoolean, SecondActivity secondActivity, ImageView imageView, LottieAnimationView lottieAnimationView) {
        // Type 1 sends onClick past the switch, where owner is cast to SecondActivity.
        this.type = 1;
        this.checked = atomicBoolean;
        this.owner = secondActivity;
        this.icon = imageView;
        this.animation = lottieAnimationView;
    }

    public final int type;
    public final e.h_2 owner;
    public final AtomicBoolean checked;
    public final ImageView icon;
    public final LottieAnimationView animation;
}
