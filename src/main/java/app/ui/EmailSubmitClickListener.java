/*
 * Validates the profile form before submitting an email. The selected image path is checked first,
 * then the email text. A valid email disables the submit button, shows a wait toast and enqueues a
 * login request. Failures either show a Toasty message for a missing image or put an error on the
 * TextInputLayout.
 */
package app.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.velraRel.marathi.R;
import com.velraRel.marathi.SelectGameActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.dmoral.toasty.Toasty;

import kotlin.text.StringsKt;

import www.sanju.motiontoast.MotionToast;

public final class EmailSubmitClickListener implements View.OnClickListener {
    public final SelectGameActivity activity;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final Button submitButton;
    public final ApiService apiService;

    public EmailSubmitClickListener(SelectGameActivity selectGameActivity, TextInputEditText textInputEditText, TextInputLayout textInputLayout, Button button, ApiService apiService) {
        this.activity = selectGameActivity;
        this.emailInput = textInputEditText;
        this.emailLayout = textInputLayout;
        this.submitButton = button;
        this.apiService = apiService;
    }

    @Override
    public final void onClick(View view) {
        SelectGameActivity activity = this.activity;
        // The image is checked before the email, so with no image the email field's error is left
        // untouched. isBlank also treats a whitespace-only path as missing.
        if (StringsKt.isBlank(activity.imagePath)) {
            Toasty.custom(activity, "Select your image profile", AppCompatResources.getDrawable(activity, R.drawable.ic_error),
                    ContextCompat.getColor(activity, R.color.errorColor),
                    ContextCompat.getColor(activity, R.color.defaultTextColor), Toast.LENGTH_SHORT, true, true).show();
        } else {
            String error;
            // A null Editable becomes the text "null". That is not blank and has no "@", so it
            // ends in "Enter your email correctly".
            if (StringsKt.isBlank(String.valueOf(this.emailInput.getText()))) {
                error = "Enter your email";
            } else {
                // The only format check is the presence of "@". "a@b" passes, while "ab.com"
                // fails.
                if (String.valueOf(this.emailInput.getText()).contains("@")) {
                    // The old error is cleared before sending, so it does not linger while the
                    // request runs.
                    this.emailLayout.setError(null);
                    // The button stays disabled here to stop repeat submits. Re-enabling it is
                    // left to SubmitEmailCallback, which receives the button.
                    this.submitButton.setEnabled(false);
                    Typeface typeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
                    MotionToast.Companion.createColorToast(activity, "Wait...", "Please Wait", 1, typeface);
                    this.apiService.login(String.valueOf(this.emailInput.getText()))
                            .enqueue(new SelectGameActivity.SubmitEmailCallback(activity, this.emailInput, this.submitButton));
                    return;
                }
                error = "Enter your email correctly";
            }
            // Both failure messages end here; the valid path returned before reaching this line.
            this.emailLayout.setError(error);
        }
    }
}
