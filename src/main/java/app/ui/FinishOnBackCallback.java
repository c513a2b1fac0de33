/*
 * Back-press handler that finishes the activity hosting the given fragment.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;

public final class FinishOnBackCallback extends OnBackPressedCallback {
    public final WordDialogFragment activity;

    public FinishOnBackCallback(WordDialogFragment wordDialogFragment) {
        // true registers the callback as enabled from the start.
        super(true);
        this.activity = wordDialogFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.requireActivity().finish();
    }
}
