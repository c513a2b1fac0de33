/*
 * Judges one tap in the guess-the-word quiz by comparing the tapped button's text with a field of
 * the first item in randomList. A right answer turns the button green, raises the stored total and
 * temporary correct counts, plays the item's three audio values and restarts GuessTheWordActivity
 * with the same extras. A wrong one runs wrongAnimation on the button, turns it red and raises
 * both wrong counts, leaving the screen open for another try. The mode picks which field is
 * compared.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.GuessTheWordActivity;
import com.velraRel.marathi.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GuessAnswerClickListener implements View.OnClickListener {
    /**
     * 0 compares against getEmail() of the first item; any other value compares against getName().
     * The two branches are otherwise identical.
     */
    public final int mode;
    public final Button answerButton;
    public final GuessTheWordActivity activity;
    /**
     * Passed on unchanged as the favList parcelable extra to the relaunched activity.
     */
    public final ArrayList favList;
    /**
     * Both flags are forwarded as extras of the same names on the relaunch.
     */
    public final boolean fromFavorite;
    public final boolean isReverse;
    /**
     * Only element 0 is read; an empty list makes a click throw IndexOutOfBoundsException.
     */
    public final List randomList;
    public final Animation wrongAnimation;
    /**
     * Sent as the id extra on the relaunch; this listener never changes it.
     */
    public final int wordId;

    public GuessAnswerClickListener(Button answerButton, List randomList, GuessTheWordActivity activity, int wordId, boolean fromFavorite, boolean isReverse, ArrayList favList, Animation wrongAnimation, int mode) {
        this.mode = mode;
        this.answerButton = answerButton;
        this.randomList = randomList;
        this.activity = activity;
        this.wordId = wordId;
        this.fromFavorite = fromFavorite;
        this.isReverse = isReverse;
        this.favList = favList;
        this.wrongAnimation = wrongAnimation;
    }

    /**
     * Copies fields into locals, then branches once on mode; every path either relaunches and
     * returns or records a miss and returns.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        Button answerButton = this.answerButton;
        List randomList = this.randomList;
        GuessTheWordActivity activity = this.activity;
        int wordId = this.wordId;
        boolean fromFavorite = this.fromFavorite;
        boolean isReverse = this.isReverse;
        ArrayList favList = this.favList;
        Animation wrongAnimation = this.wrongAnimation;
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(randomList, "$randomList");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Exact, case- and whitespace-sensitive string match: a button reading "Apple "
                // does not match "Apple". areEqual is null-safe, so a null email on the item
                // simply counts as a wrong answer.
                if (Intrinsics.areEqual(answerButton.getText().toString(), ((Contacts) randomList.get(0)).getEmail())) {
                    answerButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
                    // Each of these guards throws an uninitialized-property exception if the
                    // activity's sharedPrefs is still unset, so no counter is written in that
                    // case.
                    PreferenceStore preferenceStore = activity.sharedPrefs;
                    if (preferenceStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    // Read-modify-write on the stored total: a stored 7 becomes 8. The temporary
                    // count below is raised the same way and kept apart from the total.
                    PreferenceStore.setCorrectAnswers(activity, PreferenceStore.getCorrectAnswers(activity) + 1);
                    PreferenceStore preferenceStore2 = activity.sharedPrefs;
                    if (preferenceStore2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PreferenceStore.setTemporaryCorrectAnswers(activity, PreferenceStore.getTemporaryCorrectAnswers(activity) + 1);
                    PreferenceStore preferenceStore3 = activity.sharedPrefs;
                    if (preferenceStore3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    // Sound is requested before the relaunch below, on the activity that is about
                    // to finish.
                    activity.playSound(preferenceStore3, ((Contacts) randomList.get(0)).getAuto(), ((Contacts) randomList.get(0)).getAuto2(), ((Contacts) randomList.get(0)).getAuto3());
                    // Relaunches the same activity class with the incoming id, fromFavorite,
                    // isReverse and favList. It then finishes this instance so it leaves the back
                    // stack, and the return ends the handler.
                    Intent intent = new Intent(activity, GuessTheWordActivity.class);
                    intent.putExtra("id", wordId);
                    intent.putExtra("fromFavorite", fromFavorite);
                    intent.putExtra("isReverse", isReverse);
                    intent.putParcelableArrayListExtra("favList", favList);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                // Wrong answer: no relaunch and no sound, so the player can tap another button;
                // every wrong tap adds one to both the total and the temporary wrong counts.
                answerButton.startAnimation(wrongAnimation);
                answerButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                PreferenceStore preferenceStore4 = activity.sharedPrefs;
                if (preferenceStore4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                PreferenceStore.setWrongAnswers(activity, PreferenceStore.getWrongAnswers(activity) + 1);
                PreferenceStore preferenceStore5 = activity.sharedPrefs;
                if (preferenceStore5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                PreferenceStore.setTemporaryWrongAnswers(activity, PreferenceStore.getTemporaryWrongAnswers(activity) + 1);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(randomList, "$randomList");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same flow as mode 0, except that the tapped text must equal the first item's
                // name instead of its email.
                if (Intrinsics.areEqual(answerButton.getText().toString(), ((Contacts) randomList.get(0)).getName())) {
                    answerButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
                    PreferenceStore preferenceStore = activity.sharedPrefs;
                    if (preferenceStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PreferenceStore.setCorrectAnswers(activity, PreferenceStore.getCorrectAnswers(activity) + 1);
                    PreferenceStore preferenceStore2 = activity.sharedPrefs;
                    if (preferenceStore2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PreferenceStore.setTemporaryCorrectAnswers(activity, PreferenceStore.getTemporaryCorrectAnswers(activity) + 1);
                    PreferenceStore preferenceStore3 = activity.sharedPrefs;
                    if (preferenceStore3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    activity.playSound(preferenceStore3, ((Contacts) randomList.get(0)).getAuto(), ((Contacts) randomList.get(0)).getAuto2(), ((Contacts) randomList.get(0)).getAuto3());
                    Intent intent = new Intent(activity, GuessTheWordActivity.class);
                    intent.putExtra("id", wordId);
                    intent.putExtra("fromFavorite", fromFavorite);
                    intent.putExtra("isReverse", isReverse);
                    intent.putParcelableArrayListExtra("favList", favList);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                answerButton.startAnimation(wrongAnimation);
                answerButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                PreferenceStore preferenceStore4 = activity.sharedPrefs;
                if (preferenceStore4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                PreferenceStore.setWrongAnswers(activity, PreferenceStore.getWrongAnswers(activity) + 1);
                PreferenceStore preferenceStore5 = activity.sharedPrefs;
                if (preferenceStore5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                PreferenceStore.setTemporaryWrongAnswers(activity, PreferenceStore.getTemporaryWrongAnswers(activity) + 1);
                return;
            }
        }
    }
}
