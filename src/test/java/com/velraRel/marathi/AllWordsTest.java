/*
 * Robolectric tests of the all-words list reached from Settings; each test starts the app afresh
 * through openAllWords. Clicks go through click, which idles the main looper so scrolls and posted
 * work finish before the assertions. The timing tests let real time pass with runFor.
 * AppStart.audio records every sound handed to a player, so the expected lists are built with
 * audio. The favourite test also runs TestServer and reads the word's status column straight from
 * the database file.
 */
package com.velraRel.marathi;

import static com.velraRel.marathi.CategoryWordsTest.audio;
import static com.velraRel.marathi.CategoryWordsTest.icon;
import static com.velraRel.marathi.CategoryWordsTest.pageButton;
import static com.velraRel.marathi.CategoryWordsTest.runFor;
import static com.velraRel.marathi.CategoryWordsTest.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DatabaseAdapter;
import app.ui.PreferenceStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** All words (MainActivity), opened from Settings' main-list button. */
@RunWith(RobolectricTestRunner.class)
public class AllWordsTest {
    /** From the start: past the intro (on the first start), the home's settings, then the main-list button. */
    private static Activity openAllWords() {
        Activity home = AppStart.launch();
        // The intro shows only on a first start; its buy button leads on to the home screen.
        if (home instanceof IntroActivity) {
            home.findViewById(R.id.buyBtn).performClick();
            home = AppStart.next(home);
        }
        home.findViewById(R.id.settingsIcon).performClick();
        Activity settings = AppStart.next(home);
        settings.findViewById(R.id.mainListBtn).performClick();
        assertTrue(settings.isFinishing());
        Activity words = AppStart.next(settings);
        // Drops the sounds played while opening, so each test's audio list starts at the list
        // screen.
        AppStart.audio.clear();
        return words;
    }

    private static int firstVisible(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.categoryDetailRecyclerView);
        // Returns -1 when no row is wholly visible.
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppStart.idle();
    }

    @Test
    public void settingsMainListButtonShowsAllWords() {
        Activity words = openAllWords();
        assertEquals(MainActivity.class, words.getClass());
        List<String> all = new ArrayList<>();
        for (Contacts word : new DatabaseAdapter(words).getAllContacts()) {
            all.add(word.getName());
        }
        assertEquals(15, all.size());
        // The rows follow the database order of all 15 words.
        assertEquals(all, ListRows.names(words, R.id.categoryDetailRecyclerView));
    }

    @Test
    public void playPauseNextAndTheSpeakerPlayTheirWords() throws Exception {
        Activity words = openAllWords();
        click(words, R.id.nextMain);
        click(words, R.id.nextMain);
        assertEquals(2, firstVisible(words));
        click(words, R.id.speakerMain);
        // Each next plays the word it moves to (banana at 1, mango at 2), and the speaker replays
        // the visible mango.
        assertEquals(audio("banana", "mango", "mango"), AppStart.audio);

        AppStart.audio.clear();
        AppStart.players.clear();
        click(words, R.id.playMain);
        assertEquals(R.drawable.pause, icon(words, R.id.playMain));
        runFor(3400);
        click(words, R.id.playMain);
        assertEquals(R.drawable.play, icon(words, R.id.playMain));
        runFor(3400);
        // Within 3400 ms the loop played mango, moved to grapes and played it. The pause then left
        // it at position 3, and nothing more was added afterwards.
        assertEquals(audio("mango", "grapes"), AppStart.audio);
        assertEquals(3, firstVisible(words));
        // Each word's player is released once its turn is over.
        assertEquals(0, AppStart.unreleasedSounds());

        // Next while playing stops the loop and plays the word after the visible one.
        AppStart.audio.clear();
        click(words, R.id.playMain);
        runFor(300);
        click(words, R.id.nextMain);
        assertEquals(R.drawable.play, icon(words, R.id.playMain));
        runFor(3400);
        // Play started at grapes; next stopped the loop and played orange, and nothing followed.
        assertEquals(audio("grapes", "orange"), AppStart.audio);
    }

    @Test
    public void repeatTogglesItsIconAndReplaysTheVisibleWordUntilPause() throws Exception {
        Activity words = openAllWords();
        click(words, R.id.repeatMainMe);
        assertEquals(R.drawable.repeat_enable, icon(words, R.id.repeatMainMe));
        click(words, R.id.repeatMainMe);
        assertEquals(R.drawable.repeat, icon(words, R.id.repeatMainMe));
        // An odd number of clicks leaves repeat on.
        click(words, R.id.repeatMainMe);
        click(words, R.id.playMain);
        runFor(2400);
        click(words, R.id.playMain);
        runFor(2400);
        // Repeat played apple twice before the pause and nothing after it, and the pause also
        // turned repeat off.
        assertEquals(audio("apple", "apple"), AppStart.audio);
        assertEquals(R.drawable.repeat, icon(words, R.id.repeatMainMe));
        assertEquals(R.drawable.play, icon(words, R.id.playMain));
    }

    @Test
    public void theFavouriteButtonMarksTheVisibleWordInTheDataAndOnTheServer() throws Exception {
        TestServer.start();
        Activity words = openAllWords();
        // Signed out, the server refuses the favourite: the word is not marked as saved there.
        click(words, R.id.favoriteMain);
        String token = TestServer.signIn("lists@example.com");
        // Moves to Banana, which is then favourited while signed in.
        click(words, R.id.nextMain);
        click(words, R.id.favoriteMain);
        assertEquals("1", new DatabaseAdapter(words).findWord("Banana").get(0).getFav());
        // The server's list for the signed-in account ends up holding only word 2, and that row's
        // status turns to 1 later, hence the waits.
        TestServer.waitFor(() -> WordPageTest.server(token, true).equals(Arrays.asList("2")));
        TestServer.waitFor(() -> "1".equals(status(words, 2)));
        // Word 1, favourited while signed out, keeps status 0.
        assertEquals("0", status(words, 1));
    }

    /** The word's status column ("1": saved on the server). */
    private static String status(Activity activity, int id) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath(DatabaseAdapter.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor row = db.rawQuery("SELECT status FROM words WHERE id = ?", new String[] {String.valueOf(id)})) {
            row.moveToFirst();
            return row.getString(0);
        }
    }

    @Test
    public void aBookmarkMakesTheNextStartOpenAtTheSavedWord() throws Exception {
        Activity words = openAllWords();
        click(words, R.id.nextMain);
        click(words, R.id.nextMain);
        click(words, R.id.nextMain);
        click(words, R.id.bookMain);
        // Three nexts make position 3 the bookmark, stored under STATE_KEY in PREFS_FILE.
        assertEquals(3, words.getSharedPreferences("PREFS_FILE", 0).getInt("STATE_KEY", -1));
        // A fresh start of the list scrolls to the bookmarked position.
        assertEquals(3, firstVisible(openAllWords()));

        // A second tap within the animation's 3 s clears the bookmark; after it, a tap saves again.
        click(words, R.id.bookMain);
        assertEquals(0, words.getSharedPreferences("PREFS_FILE", 0).getInt("STATE_KEY", -1));
        // 3100 ms is past the 3 s window, so the next tap counts as a new bookmark.
        runFor(3100);
        click(words, R.id.bookMain);
        assertEquals(3, words.getSharedPreferences("PREFS_FILE", 0).getInt("STATE_KEY", -1));
    }

    @Test
    public void backOpensThePageOfTheWordBeforeTheCurrentOneAndNothingOnTheFirst() {
        Activity words = openAllWords();
        click(words, R.id.backMain);
        // Position 0 has no word before it, so no page is started.
        assertNull(shadowOf(words).getNextStartedActivity());
        click(words, R.id.nextMain);
        click(words, R.id.nextMain);
        click(words, R.id.backMain);
        // From Mango at position 2, back opens the page of Banana.
        assertEquals("Banana", word(AppStart.next(words)));
    }

    @Test
    public void aRowOpensItsWordPageAndThePageMovesThroughTheList() {
        Activity words = openAllWords();
        // Row 5 is Dog. pageButton passes each page's result back to the list, which then starts
        // the neighbour's page.
        ListRows.row(words.findViewById(R.id.categoryDetailRecyclerView), 5).findViewById(R.id.layouti).performClick();
        Intent toDog = shadowOf(words).peekNextStartedActivity();
        Activity dog = AppStart.next(words);
        assertEquals("Dog", word(dog));
        Intent toCat = pageButton(words, toDog, dog, R.id.nextSecond);
        Activity cat = AppStart.next(words);
        assertEquals("Cat", word(cat));
        pageButton(words, toCat, cat, R.id.backSecond);
        assertEquals("Dog", word(AppStart.next(words)));
    }
}
