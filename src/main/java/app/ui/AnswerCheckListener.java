/*
 * Checks a typed answer for one word of the writing exercise and moves on to the next word. An
 * exact, non-blank match raises the correct and temporary-correct counters. It then updates the
 * score, disables the field and schedules RestartWriteTask for 2200 ms later. A different
 * non-blank answer raises the wrong counters, writes the right name into the field in red and
 * leaves the field enabled. That sends the next click down the no-score path. All counters are
 * stored through PreferenceStore's static methods, and the activity is passed as the context.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.R;
import com.velraRel.marathi.WriteWordActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AnswerCheckListener implements View.OnClickListener {
    public final EditText editText;
    public final Contacts randomItem;
    public final WriteWordActivity activity;
    /**
     * id, fromFavorite and favList are not read here. They are only passed on to RestartWriteTask
     * so that the next screen opens with the same settings.
     */
    public final int id;
    public final boolean fromFavorite;
    public final ArrayList favList;

    public AnswerCheckListener(EditText editText, Contacts randomItem, WriteWordActivity writeWordActivity, int id, boolean fromFavorite, ArrayList favList) {
        this.editText = editText;
        this.randomItem = randomItem;
        this.activity = writeWordActivity;
        this.id = id;
        this.fromFavorite = fromFavorite;
        this.favList = favList;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.editText;
        Contacts contacts = this.randomItem;
        WriteWordActivity writeWordActivity = this.activity;
        int id = this.id;
        boolean fromFavorite = this.fromFavorite;
        ArrayList favList = this.favList;
        int defaultValue = WriteWordActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(contacts, "$randomItem");
        Intrinsics.checkNotNullParameter(writeWordActivity, "this$0");
        // A round is answered once: while the next word is on its way the field is disabled, and
        // the right name that a wrong answer filled in (red) moves on without counting as right.
        if (!editText.isEnabled()) {
            return;
        }
        if (editText.getCurrentTextColor() == ContextCompat.getColor(writeWordActivity, R.color.red)) {
            editText.setEnabled(false);
            // Only the word's sound plays. No counter changes, and the restart goes onto the
            // activity's handler 2200 ms later.
            writeWordActivity.playSound(writeWordActivity.sharedPrefs, contacts.getAuto(), contacts.getAuto2(), contacts.getAuto3());
            writeWordActivity.handler.postDelayed(new RestartWriteTask(writeWordActivity, id, fromFavorite, favList), 2200L);
            return;
        }
        // The match uses String.equals, so case and spaces count: "water " typed for "water" is
        // wrong. Blank input, spaces only included, matches neither branch, and the click does
        // nothing.
        if (Intrinsics.areEqual(editText.getText().toString(), contacts.getName()) && !StringsKt.isBlank(editText.getText().toString())) {
            // sharedPrefs is only checked for null and later passed to updateScore. If it is null,
            // the click throws UninitializedPropertyAccessException before any counter changes.
            if (writeWordActivity.sharedPrefs != null) {
                // The counter is read and then written back plus one, for example 4 correct
                // becomes 5. The temporary counter is raised the same way next.
                PreferenceStore.setCorrectAnswers(writeWordActivity, PreferenceStore.getCorrectAnswers(writeWordActivity) + 1);
                if (writeWordActivity.sharedPrefs != null) {
                    PreferenceStore.setTemporaryCorrectAnswers(writeWordActivity, PreferenceStore.getTemporaryCorrectAnswers(writeWordActivity) + 1);
                    PreferenceStore audioPrefs = writeWordActivity.sharedPrefs;
                    if (audioPrefs != null) {
                        writeWordActivity.updateScore(audioPrefs, contacts.getAuto(), contacts.getAuto2(), contacts.getAuto3());
                        // The field is disabled before the restart is scheduled, so clicks during
                        // the 2200 ms gap stop at the first check.
                        editText.setEnabled(false);
                        writeWordActivity.handler.postDelayed(new RestartWriteTask(writeWordActivity, id, fromFavorite, favList), 2200L);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
            throw null;
        } else if (!Intrinsics.areEqual(editText.getText().toString(), contacts.getName()) && !StringsKt.isBlank(editText.getText().toString())) {
            // Replacing the typed text with the right name in red is what sends the next click
            // down the sound-and-restart path.
            editText.setText(contacts.getName());
            editText.setTextColor(ContextCompat.getColor(writeWordActivity, R.color.red));
            if (writeWordActivity.sharedPrefs != null) {
                PreferenceStore.setWrongAnswers(writeWordActivity, PreferenceStore.getWrongAnswers(writeWordActivity) + 1);
                if (writeWordActivity.sharedPrefs != null) {
                    PreferenceStore.setTemporaryWrongAnswers(writeWordActivity, PreferenceStore.getTemporaryWrongAnswers(writeWordActivity) + 1);
                    PreferenceStore wrongPrefs = writeWordActivity.sharedPrefs;
                    if (wrongPrefs != null) {
                        // No restart is scheduled here. The right answer stays on screen until the
                        // next click.
                        writeWordActivity.updateScore(wrongPrefs, contacts.getAuto(), contacts.getAuto2(), contacts.getAuto3());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
            throw null;
        }
    }
}
