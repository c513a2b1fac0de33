/*
 * Checks a typed answer in the write-the-word quiz when the keyboard's done action fires. The
 * answer is compared with the name of the item being asked. A right answer bumps the correct
 * totals, plays the item's sound, disables the field and posts a RestartWriteTask 2.2 seconds
 * later. A wrong answer bumps the wrong totals and plays the sound, and the red text it leaves
 * behind turns the next done press into a restart.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.R;
import com.velraRel.marathi.WriteWordActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WriteWordEditorListener implements TextView.OnEditorActionListener {
    public final EditText editText;
    /**
     * The item being asked. Its name is the expected answer, and its three audio values are passed
     * to playSound.
     */
    public final Contacts randomItem;
    public final WriteWordActivity activity;
    /**
     * The position, the favourites flag and the favourites list do not affect the check. They are
     * only passed on to RestartWriteTask.
     */
    public final int position;
    public final boolean fromFavorite;
    public final ArrayList favList;

    public WriteWordEditorListener(EditText editText, Contacts contacts, WriteWordActivity writeWordActivity, int i, boolean z, ArrayList arrayList) {
        this.editText = editText;
        this.randomItem = contacts;
        this.activity = writeWordActivity;
        this.position = i;
        this.fromFavorite = z;
        this.favList = arrayList;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        EditText editText = this.editText;
        Contacts randomItem = this.randomItem;
        WriteWordActivity activity = this.activity;
        int position = this.position;
        boolean fromFavorite = this.fromFavorite;
        ArrayList favList = this.favList;
        int i = WriteWordActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(randomItem, "$randomItem");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A round is answered once: while the next word is on its way the field is disabled, and
        // the right name that a wrong answer filled in (red) moves on without counting as right.
        if (!editText.isEnabled()) {
            return false;
        }
        // Compares the text colour with the red resource, so only the colour set by the
        // wrong-answer branch below triggers this branch. Any action other than done falls through
        // to the blank check.
        if (actionId == 6 && editText.getCurrentTextColor() == ContextCompat.getColor(activity, R.color.red)) {
            editText.setEnabled(false);
            activity.playSound(activity.sharedPrefs, randomItem.getAuto(), randomItem.getAuto2(), randomItem.getAuto3());
            // The field stays disabled for the 2200 ms before the restart, so the enabled check
            // above ignores any further presses.
            activity.handler.postDelayed(new RestartWriteTask(activity, position, fromFavorite, favList), 2200L);
            return false;
        }
        // 6 is the "done" editor action
        if (actionId == 6 && !StringsKt.isBlank(editText.getText().toString())) {
            // The comparison is exact. A different letter case or a trailing space after the right
            // name sends the answer to the wrong branch.
            if (Intrinsics.areEqual(editText.getText().toString(), randomItem.getName()) && !StringsKt.isBlank(editText.getText().toString())) {
                if (activity.sharedPrefs != null) {
                    PreferenceStore.setCorrectAnswers(activity, PreferenceStore.getCorrectAnswers(activity) + 1);
                    if (activity.sharedPrefs != null) {
                        PreferenceStore.setTemporaryCorrectAnswers(activity, PreferenceStore.getTemporaryCorrectAnswers(activity) + 1);
                        PreferenceStore preferenceStore = activity.sharedPrefs;
                        if (preferenceStore != null) {
                            activity.playSound(preferenceStore, randomItem.getAuto(), randomItem.getAuto2(), randomItem.getAuto3());
                            // Disabling the field before the delayed restart stops a second done
                            // press from counting the same answer twice.
                            editText.setEnabled(false);
                            activity.handler.postDelayed(new RestartWriteTask(activity, position, fromFavorite, favList), 2200L);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
            } else if (!Intrinsics.areEqual(editText.getText().toString(), randomItem.getName()) && !StringsKt.isBlank(editText.getText().toString())) {
                // The wrong text is replaced by the right name in red. Pressing done again now
                // moves on to the next word without counting it as right.
                editText.setText(randomItem.getName());
                // The field stays enabled after turning red, so it can take the done press that
                // moves on.
                editText.setTextColor(ContextCompat.getColor(activity, R.color.red));
                if (activity.sharedPrefs != null) {
                    PreferenceStore.setWrongAnswers(activity, PreferenceStore.getWrongAnswers(activity) + 1);
                    if (activity.sharedPrefs != null) {
                        PreferenceStore.setTemporaryWrongAnswers(activity, PreferenceStore.getTemporaryWrongAnswers(activity) + 1);
                        PreferenceStore preferenceStore2 = activity.sharedPrefs;
                        if (preferenceStore2 != null) {
                            activity.playSound(preferenceStore2, randomItem.getAuto(), randomItem.getAuto2(), randomItem.getAuto3());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
            }
        }
        // Blank input and any action other than done reach here with nothing changed. Returning
        // false in every path leaves the action to the system's default handling.
        return false;
    }
}
