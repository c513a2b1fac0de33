/*
 * Handles a tap on one answer button in a multiple-choice quiz and records whether it was right.
 * The mode picks the quiz: 0 is the voice quiz and any other value is the word quiz. Both quizzes
 * compare the tapped button's text with the getEmail value of the first entry in the shuffled
 * option list. Each tap adds one to two stored totals, an overall count and a temporary count, for
 * either correct or wrong answers. A right answer then opens a new instance of the same quiz
 * screen with the same settings and closes the current one. A wrong answer leaves the user on the
 * same question.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.GuessTheVoiceActivity;
import com.velraRel.marathi.GuessTheWordActivity;
import com.velraRel.marathi.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerButtonListener implements View.OnClickListener {
    /**
     * Chooses how the activity is cast: 0 casts it to the voice quiz and anything else casts it to
     * the word quiz. If the activity passed in does not match the mode, the cast throws on the
     * first tap.
     */
    public final int mode;
    public final Button button;
    /**
     * Element 0 is treated as the right answer. The list must hold at least one item, because
     * get(0) throws on an empty list.
     */
    public final List randomList;
    public final AppCompatActivity activity;
    /**
     * The item id, the two flags and the favourites list play no part in the check. They are only
     * copied into the intent for the next question, so it opens in the same setup.
     */
    public final int itemId;
    public final boolean fromFavorite;
    public final boolean isReverse;
    public final ArrayList favList;
    /**
     * Started on the button only when the answer is wrong.
     */
    public final Animation animation;

    public AnswerButtonListener(Button button, List list, AppCompatActivity activityRef, int i, boolean z, boolean z2, ArrayList arrayList, Animation animation, int idx) {
        this.mode = idx;
        this.button = button;
        this.randomList = list;
        this.activity = activityRef;
        this.itemId = i;
        this.fromFavorite = z;
        this.isReverse = z2;
        this.favList = arrayList;
        this.animation = animation;
    }

    @Override
    public final void onClick(View view) {
        Button button;
        List randomList;
        GuessTheVoiceActivity voiceActivity;
        GuessTheWordActivity wordActivity;
        int i;
        boolean z;
        boolean z2;
        ArrayList arrayList;
        Animation animation;
        int i2;
        // A right answer counts and opens the next question, a wrong one counts and shakes the button
        switch (this.mode) {
            case 0:
                button = this.button;
                randomList = this.randomList;
                voiceActivity = (GuessTheVoiceActivity) this.activity;
                i = this.itemId;
                z = this.fromFavorite;
                z2 = this.isReverse;
                arrayList = this.favList;
                animation = this.animation;
                i2 = GuessTheVoiceActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(randomList, "$randomList");
                Intrinsics.checkNotNullParameter(voiceActivity, "this$0");
                // Intrinsics.areEqual accepts null, so a missing email on the right entry counts
                // as a mismatch instead of throwing. For example, if the button reads "B" and the
                // right entry's email is "A", this wrong branch runs. If the button reads "A", it
                // is skipped.
                if (!Intrinsics.areEqual(button.getText().toString(), ((Contacts) randomList.get(0)).getEmail())) {
                    button.startAnimation(animation);
                    button.setBackgroundColor(ContextCompat.getColor(voiceActivity, R.color.red));
                    // Each counter update first needs the activity's prefs field to be set. If
                    // that field is null, the Kotlin runtime throws an uninitialized-property
                    // exception naming sharedPrefs, so the throw null that follows is never
                    // reached. The totals themselves are read and written through PreferenceStore,
                    // with the activity as the context.
                    if (voiceActivity.prefs != null) {
                        PreferenceStore.setWrongAnswers(voiceActivity, PreferenceStore.getWrongAnswers(voiceActivity) + 1);
                        if (voiceActivity.prefs != null) {
                            PreferenceStore.setTemporaryWrongAnswers(voiceActivity, PreferenceStore.getTemporaryWrongAnswers(voiceActivity) + 1);
                            // Returns without leaving the screen, so the user can tap another
                            // option. The red background stays on this button.
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                // Both totals are saved before the next screen is started, so they persist even
                // though this activity finishes straight afterwards.
                button.setBackgroundColor(ContextCompat.getColor(voiceActivity, R.color.green));
                if (voiceActivity.prefs != null) {
                    PreferenceStore.setCorrectAnswers(voiceActivity, PreferenceStore.getCorrectAnswers(voiceActivity) + 1);
                    if (voiceActivity.prefs != null) {
                        PreferenceStore.setTemporaryCorrectAnswers(voiceActivity, PreferenceStore.getTemporaryCorrectAnswers(voiceActivity) + 1);
                        // Starts a fresh copy of the same quiz instead of updating this one.
                        // Calling finish afterwards removes the answered question from the back
                        // stack, so Back does not return to it.
                        Intent intent = new Intent(voiceActivity, GuessTheVoiceActivity.class);
                        intent.putExtra("id", i);
                        intent.putExtra("fromFavorite", z);
                        intent.putExtra("isReverse", z2);
                        intent.putParcelableArrayListExtra("favList", arrayList);
                        voiceActivity.startActivity(intent);
                        voiceActivity.finish();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                throw null;
            // Every mode other than 0 runs here. It is the word quiz, whose store field is named
            // sharedPrefs. Unlike mode 0, it also plays a sound on a right answer.
            default:
                button = this.button;
                randomList = this.randomList;
                wordActivity = (GuessTheWordActivity) this.activity;
                i = this.itemId;
                z = this.fromFavorite;
                z2 = this.isReverse;
                arrayList = this.favList;
                animation = this.animation;
                i2 = GuessTheWordActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(randomList, "$randomList");
                Intrinsics.checkNotNullParameter(wordActivity, "this$0");
                // This uses the same check as mode 0, including the comparison against getEmail. A
                // wrong answer bumps the wrong totals and keeps the user on the question.
                if (!Intrinsics.areEqual(button.getText().toString(), ((Contacts) randomList.get(0)).getEmail())) {
                    button.startAnimation(animation);
                    button.setBackgroundColor(ContextCompat.getColor(wordActivity, R.color.red));
                    if (wordActivity.sharedPrefs != null) {
                        PreferenceStore.setWrongAnswers(wordActivity, PreferenceStore.getWrongAnswers(wordActivity) + 1);
                        if (wordActivity.sharedPrefs != null) {
                            PreferenceStore.setTemporaryWrongAnswers(wordActivity, PreferenceStore.getTemporaryWrongAnswers(wordActivity) + 1);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                button.setBackgroundColor(ContextCompat.getColor(wordActivity, R.color.green));
                if (wordActivity.sharedPrefs != null) {
                    PreferenceStore.setCorrectAnswers(wordActivity, PreferenceStore.getCorrectAnswers(wordActivity) + 1);
                    if (wordActivity.sharedPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PreferenceStore.setTemporaryCorrectAnswers(wordActivity, PreferenceStore.getTemporaryCorrectAnswers(wordActivity) + 1);
                    // The store is read into a local variable so that the value checked for null
                    // is the same one handed to playSound.
                    PreferenceStore preferenceStore = wordActivity.sharedPrefs;
                    if (preferenceStore != null) {
                        // playSound receives the store and the right entry's getAuto, getAuto2 and
                        // getAuto3 values. It is called before the next screen's intent is built.
                        wordActivity.playSound(preferenceStore, ((Contacts) randomList.get(0)).getAuto(), ((Contacts) randomList.get(0)).getAuto2(), ((Contacts) randomList.get(0)).getAuto3());
                        Intent intent2 = new Intent(wordActivity, GuessTheWordActivity.class);
                        intent2.putExtra("id", i);
                        intent2.putExtra("fromFavorite", z);
                        intent2.putExtra("isReverse", z2);
                        intent2.putParcelableArrayListExtra("favList", arrayList);
                        wordActivity.startActivity(intent2);
                        wordActivity.finish();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                throw null;
        }
    }
}
