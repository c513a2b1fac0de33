/*
 * One click-listener class that holds two unrelated actions, chosen by which constructor built it.
 * Index 0 plays a word's audio while swapping an image for a Lottie animation. Index 1 validates
 * an OTP from a PinView and sends it for verification. The shared fields change type with the
 * index, and onClick casts them back in the matching branch.
 */
package app.ui;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chaos.view.PinView;
import com.velraRel.marathi.OTPActivity;
import com.velraRel.marathi.OtpVerifyCallback;
import com.velraRel.marathi.R;

import kotlin.text.StringsKt;

import www.sanju.motiontoast.MotionToast;

public final class MultiActionClickListener2 implements View.OnClickListener {
    /**
     * Set only by the constructors, to 0 or 1. It picks the branch in onClick and decides how the
     * other fields are cast.
     */
    public final int index;
    public final View view;
    public final KeyEvent.Callback callback;
    public final Object target;
    public final PreferenceStore preferenceStore;
    public final String firstText;
    public final String secondText;
    public final Object extra;

    /**
     * Index 0 form. usB and ausB go to firstText and secondText, and brB is stored in extra.
     */
    public MultiActionClickListener2(ImageView imageView, LottieAnimationView lottieAnimationView, WordDialogFragment wordDialogFragment, PreferenceStore preferenceStore, String usB, String ausB, String brB) {
        this.index = 0;
        this.view = imageView;
        this.callback = lottieAnimationView;
        this.target = wordDialogFragment;
        this.preferenceStore = preferenceStore;
        this.firstText = usB;
        this.secondText = ausB;
        this.extra = brB;
    }

    /**
     * Index 1 form. The ApiService sits in extra and the Button in target. str is sent with the
     * code, and str2 is passed only to the callback.
     */
    public MultiActionClickListener2(PinView pinView, OTPActivity otpActivity, Button button, ApiService apiService, String str, String str2, PreferenceStore preferenceStore) {
        this.index = 1;
        this.view = pinView;
        this.callback = otpActivity;
        this.target = button;
        this.extra = apiService;
        this.firstText = str;
        this.secondText = str2;
        this.preferenceStore = preferenceStore;
    }

    @Override
    public final void onClick(View clicked) {
        // Any index other than 0 takes the OTP branch. Only 0 and 1 are ever set.
        switch (this.index) {
            case 0: {
                ImageView imageView = (ImageView) this.view;
                LottieAnimationView animationView = (LottieAnimationView) this.callback;
                WordDialogFragment fragment = (WordDialogFragment) this.target;
                String brB = (String) this.extra;
                imageView.setVisibility(View.INVISIBLE);
                animationView.setVisibility(View.VISIBLE);
                animationView.playAnimation();
                // Matches StartAnimationClickListener, except that ViewSwapRunnable with index 0
                // is posted after the 2400 ms delay instead of AudioTaskRunnable.
                new Handler(Looper.getMainLooper()).postDelayed(new ViewSwapRunnable(imageView, animationView, 0), 2400L);
                fragment.playAudio(this.preferenceStore, this.firstText, this.secondText, brB);
                return;
            }
            default: {
                PinView pinView = (PinView) this.view;
                OTPActivity activity = (OTPActivity) this.callback;
                Button button = (Button) this.target;
                ApiService apiService = (ApiService) this.extra;
                Typeface typeface;
                String message;
                // Blank or whitespace-only input gives "Enter verification code".
                if (StringsKt.isBlank(String.valueOf(pinView.getText()))) {
                    typeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
                    message = "Enter verification code";
                } else {
                    // At least 5 characters are needed. "1234" falls through to "Enter
                    // verification code correctly", while "12345" or longer is sent.
                    if (String.valueOf(pinView.getText()).length() >= 5) {
                        // Disabled before the request so repeated taps do not send it again. This
                        // listener never re-enables it; the button is handed to
                        // OtpVerifyCallback.
                        button.setEnabled(false);
                        Typeface waitTypeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
                        MotionToast.Companion.createColorToast(activity, "Wait...", "Please Wait", 1, waitTypeface);
                        // String.valueOf turns a null firstText into the text "null" instead of
                        // throwing.
                        apiService.verifyOtp(String.valueOf(this.firstText), String.valueOf(pinView.getText()))
                                .enqueue(new OtpVerifyCallback(this.secondText, apiService, activity, button, this.preferenceStore, this.firstText));
                        return;
                    }
                    typeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
                    message = "Enter verification code correctly";
                }
                // Both validation failures share this error toast, which uses kind 2; the wait
                // toast uses kind 1.
                MotionToast.Companion.createColorToast(activity, "Error", message, 2, typeface);
                return;
            }
        }
    }
}
