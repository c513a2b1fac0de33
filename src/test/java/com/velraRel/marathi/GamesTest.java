/*
 * Plays the three games and the ranking through the UI, checking the on-screen scores and the
 * PreferenceStore counters. Each round is a new activity: a right answer finishes it, and
 * AppStart.next returns the next round, whose correctTxt and wrongTxt carry the running score.
 * rightAnswer and wordOf find the expected answer in the database, from the shown prompt or from
 * the last entry in AppStart.audio. answer then picks a button whose text is, or is not, that
 * answer.
 */
package com.velraRel.marathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.DatabaseAdapter;
import app.ui.PreferenceStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.util.DataSource;

/** The three games, started from the game menu, and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    /**
     * The four answer buttons, searched in this order by answer.
     */
    private static final int[] ANSWERS = {R.id.itemOne, R.id.itemTwo, R.id.itemThree, R.id.itemFour};
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void guessTheWordCountsRightAndWrongAnswersRoundAfterRound() {
        Activity game = open(gameMenu(), R.id.guessWordBtn);
        for (int round = 0; round < 3; round++) {
            // Each earlier round had one wrong answer and one right answer, so both counts equal
            // the round number.
            assertScore(game, round, round);
            Button wrong = answer(game, rightAnswer(text(game, R.id.translateWord)), false);
            wrong.performClick();
            // A wrong button plays an animation and adds one wrong answer, but the round goes on
            // until the right button is pressed.
            assertNotNull(wrong.getAnimation());
            assertEquals(round + 1, PreferenceStore.getWrongAnswers(app));
            answer(game, rightAnswer(text(game, R.id.translateWord)), true).performClick();
            assertEquals(round + 1, PreferenceStore.getCorrectAnswers(app));
            assertTrue(game.isFinishing());
            game = AppStart.next(game);
        }
        assertScore(game, 3, 3);
        assertEquals(4, PreferenceStore.getTotal(app));
        game.findViewById(R.id.stopGame).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void theReverseButtonSwapsPromptAndAnswers() {
        Activity game = open(gameMenu(), R.id.guessWordBtn);
        String word = text(game, R.id.translateWord);
        // The first prompt is not Latin. After reverse, the prompt is Latin and all four answers
        // are not, and reversing again restores the first layout.
        assertFalse(isLatin(word));
        game.findViewById(R.id.reverseGame).performClick();
        // Reverse opens a new activity, and the score still carries on, reaching 3 and 3 after
        // three rounds.
        game = AppStart.next(game);
        for (int round = 0; round < 3; round++) {
            assertTrue(isLatin(text(game, R.id.translateWord)));
            for (int id : ANSWERS) {
                assertFalse(isLatin(text(game, id)));
            }
            answer(game, rightAnswer(text(game, R.id.translateWord)), false).performClick();
            answer(game, rightAnswer(text(game, R.id.translateWord)), true).performClick();
            game = AppStart.next(game);
        }
        assertScore(game, 3, 3);
        game.findViewById(R.id.reverseGame).performClick();
        game = AppStart.next(game);
        assertFalse(isLatin(text(game, R.id.translateWord)));
        assertTrue(isLatin(text(game, R.id.itemOne)));
    }

    @Test
    public void guessTheVoicePlaysAWordAndCountsItsMeaning() {
        Activity game = open(gameMenu(), R.id.guessVoiceBtn);
        for (int round = 0; round < 3; round++) {
            assertScore(game, round, round);
            // The prompt is a sound: the word comes from the last recorded audio, and its getEmail
            // meaning is the right answer.
            Contacts word = wordOf(last(AppStart.audio));
            Button wrong = answer(game, word.getEmail(), false);
            wrong.performClick();
            assertNotNull(wrong.getAnimation());
            assertEquals(round + 1, PreferenceStore.getWrongAnswers(app));
            int played = AppStart.audio.size();
            game.findViewById(R.id.testPic).performClick();
            // testPic replays the word, so the next audio entry is its getAuto source.
            assertEquals(played(word.getAuto()), AppStart.audio.get(played));
            answer(game, word.getEmail(), true).performClick();
            assertEquals(round + 1, PreferenceStore.getCorrectAnswers(app));
            game = AppStart.next(game);
        }
        assertScore(game, 3, 3);
        game.findViewById(R.id.stopGame).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void writeTheWordCountsTheTypedWord() {
        Activity game = open(gameMenu(), R.id.writeWordBtn);
        for (int round = 0; round < 3; round++) {
            // Every round is answered wrong first, so the right count stays 0.
            assertScore(game, 0, round);
            Contacts word = wordOf(last(AppStart.audio));
            EditText typed = game.findViewById(R.id.writeWordEdit);
            // The name plus "x" is wrong: the field is replaced by the right name in red, and one
            // wrong answer is counted.
            typed.setText(word.getName() + "x");
            game.findViewById(R.id.checkAnswerBtn).performClick();
            assertEquals(word.getName(), typed.getText().toString());
            assertEquals(app.getColor(R.color.red), typed.getCurrentTextColor());
            assertScore(game, 0, round + 1);
            // Checked again, the right name filled in moves on to one next word without counting as right.
            game.findViewById(R.id.checkAnswerBtn).performClick();
            game.findViewById(R.id.checkAnswerBtn).performClick();
            assertScore(game, 0, round + 1);
            assertEquals(0, PreferenceStore.getCorrectAnswers(app));
            // After 2.3 s of looper time, the delayed move to the next word has run. A null next
            // start after AppStart.next shows that only one round was opened.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
            assertTrue(game.isFinishing());
            Activity next = AppStart.next(game);
            assertNull(shadowOf(game).getNextStartedActivity());
            game = next;
        }
        // Each of the three rounds added one wrong answer.
        assertEquals(3, PreferenceStore.getWrongAnswers(app));
        ((EditText) game.findViewById(R.id.writeWordEdit)).setText(wordOf(last(AppStart.audio)).getName());
        game.findViewById(R.id.checkAnswerBtn).performClick();
        // A right typed name raises the right count, giving 1 right and 3 wrong.
        assertScore(game, 1, 3);
        game.findViewById(R.id.stopGame).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void anEmptyTypedWordCountsNothingAndTheKeyboardsDoneChecksToo() {
        Activity game = open(gameMenu(), R.id.writeWordBtn);
        Contacts word = wordOf(last(AppStart.audio));
        EditText typed = game.findViewById(R.id.writeWordEdit);
        // Blank input is ignored by both the check button and the keyboard's done action: no
        // score, no counters, and no move even after 2.3 s.
        typed.setText("  ");
        game.findViewById(R.id.checkAnswerBtn).performClick();
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        assertFalse(game.isFinishing());
        assertScore(game, 0, 0);
        assertEquals(0, PreferenceStore.getCorrectAnswers(app) + PreferenceStore.getWrongAnswers(app));
        typed.setText(word.getName());
        // The done action checks like the button: the right name counts once, and the next round
        // opens at 1 and 0.
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1, PreferenceStore.getCorrectAnswers(app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        assertScore(AppStart.next(game), 1, 0);
    }

    @Test
    public void eachGameOpenedFromTheMenuCountsFromZero() {
        Activity menu = gameMenu();
        menu.findViewById(R.id.guessWordBtn).performClick();
        // The ForResult form keeps the request code, which is needed for callOnActivityResult
        // below.
        ShadowActivity.IntentForResult toGame = shadowOf(menu).getNextStartedActivityForResult();
        Activity game = AppStart.start(toGame.intent);
        answer(game, rightAnswer(text(game, R.id.translateWord)), true).performClick();
        Activity round = AppStart.next(game);
        assertScore(round, 1, 0);
        round.findViewById(R.id.stopGame).performClick();
        // Back on the menu, Android hands it the first round's result under its request code
        // (Robolectric's receiveResult would match the later round's intent, which has none).
        shadowOf(menu).callOnActivityResult(toGame.requestCode, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
        // A new game from the menu starts at 0 and 0, while the stored right count stays at 1.
        assertScore(open(menu, R.id.guessVoiceBtn), 0, 0);
        assertEquals(1, PreferenceStore.getCorrectAnswers(app));
    }

    @Test
    public void theRankingListsThePlayersRankedFromTheResultsSent() throws Exception {
        TestServer.signIn("bhushan@example.com");
        Activity menu = gameMenu();
        Activity game = open(menu, R.id.guessWordBtn);
        answer(game, rightAnswer(text(game, R.id.translateWord)), true).performClick();
        AppStart.next(game).findViewById(R.id.stopGame).performClick();
        Activity rank = open(menu, R.id.rankBtn);
        RecyclerView list = rank.findViewById(R.id.rankRv);
        // The first player's ranking is loaded before the second player signs in.
        TestServer.waitFor(() -> list.getAdapter() != null);
        TestServer.signIn("anita.k@example.com");
        game = open(menu, R.id.guessWordBtn);
        answer(game, rightAnswer(text(game, R.id.translateWord)), true).performClick();
        rank = open(menu, R.id.rankBtn);
        RecyclerView list2 = rank.findViewById(R.id.rankRv);
        TestServer.waitFor(() -> list2.getAdapter() != null);
        AppStart.idle();
        assertEquals(View.GONE, rank.findViewById(R.id.progressBar).getVisibility());
        // The server ranks by right answers: the second player, with one more, is above the first.
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int row = 0; row < list2.getAdapter().getItemCount(); row++) {
            // Rank numbers are 1-based, in row order.
            assertEquals(String.valueOf(row + 1), rowText(list2, row, R.id.rankIntTv));
            rows.add(rowText(list2, row, R.id.rankEmailTv));
        }
        // Emails appear with the part before the @ cut to five characters, followed by "...".
        assertTrue(rows.contains("bhush...@example.com"));
        assertTrue(rows.contains("anita...@example.com"));
        assertTrue(rows.indexOf("anita...@example.com") < rows.indexOf("bhush...@example.com"));
    }

    // The home, its first word category, and that category's game menu, as a user reaches them.
    private static Activity gameMenu() {
        Activity intro = AppStart.launch();
        // On later launches buyBtn is not found, and the launched activity is already the home.
        if (intro.findViewById(R.id.buyBtn) != null) {
            intro.findViewById(R.id.buyBtn).performClick();
            intro = AppStart.next(intro);
        }
        RecyclerView categories = intro.findViewById(R.id.categoryRecyclerView);
        categories.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layouti).performClick();
        Activity words = AppStart.next(intro);
        words.findViewById(R.id.gamesIcon).performClick();
        return AppStart.next(words);
    }

    private static Activity open(Activity from, int button) {
        from.findViewById(button).performClick();
        return AppStart.next(from);
    }

    private Contacts wordOf(String audio) {
        for (Contacts word : new DatabaseAdapter(app).getAllContacts()) {
            if (audio.equals(played(word.getAuto()))) {
                return word;
            }
        }
        // Fails the test when the played source belongs to no word.
        throw new AssertionError("no word plays " + audio);
    }

    // The other side of the word shown: its Marathi meaning for an English word, and the reverse.
    private String rightAnswer(String prompt) {
        // Returns the other side of the first word whose name or meaning equals the prompt. An
        // English name gives its getEmail meaning, and a meaning gives the name.
        for (Contacts word : new DatabaseAdapter(app).getAllContacts()) {
            if (prompt.equals(word.getName())) {
                return word.getEmail();
            }
            if (prompt.equals(word.getEmail())) {
                return word.getName();
            }
        }
        throw new AssertionError("no word " + prompt);
    }

    private static Button answer(Activity game, String right, boolean isRight) {
        for (int id : ANSWERS) {
            Button button = game.findViewById(id);
            // The comparison with isRight makes true find the button showing right, and false the
            // first button not showing it. If none fits, the test fails.
            if (right.equals(button.getText().toString()) == isRight) {
                return button;
            }
        }
        throw new AssertionError("no " + isRight + " answer for " + right);
    }

    private static void assertScore(Activity game, int right, int wrong) {
        assertEquals(String.valueOf(right), text(game, R.id.correctTxt));
        assertEquals(String.valueOf(wrong), text(game, R.id.wrongTxt));
    }

    private static String rowText(RecyclerView list, int row, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        assertNotNull(holder);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean isLatin(String text) {
        // Latin here means one or more ASCII letters or spaces. Any other character, such as a
        // period or Devanagari, makes the text non-Latin.
        return text.matches("[A-Za-z ]+");
    }

    private static String last(java.util.List<String> list) {
        // Throws when the list is empty, for example when no audio was played.
        return list.get(list.size() - 1);
    }

    // How AppStart.audio records a URI handed to a MediaPlayer (Robolectric's DataSource).
    private String played(String uri) {
        // Builds the same string AppStart.audio records for a URI, so entries can be compared with
        // equals.
        return DataSource.toDataSource(app, Uri.parse(uri)).toString();
    }
}
