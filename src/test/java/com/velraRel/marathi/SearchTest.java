/*
 * Checks SearchActivity, reached either by starting it with a "search" extra or by typing in the
 * home's field. It checks the listed matches for English words, Marathi meanings and parts of
 * words, that a search is saved to the server history, the back, next and play buttons, and that a
 * result row opens the word page. history reads the saved words through the app's own client for a
 * signed-in token.
 */
package com.velraRel.marathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.HistoryClientBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search results, SearchActivity. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /** The search screen as the home's search opens it. */
    private static Activity search(String text) throws Exception {
        // Starts the server, then the results screen directly with the query as the "search"
        // extra.
        TestServer.start();
        return AppStart.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search", text));
    }

    /**
     * Unlike HistoryTest's helper, this one lets request failures propagate, and the polling
     * caller wraps them.
     */
    private static List<String> history(String token) throws Exception {
        List<String> words = new ArrayList<>();
        for (HistoryListModelApi row : new HistoryClientBuilder().build().create()
                .getHistoryList(token, "com.velraRel.marathi").execute().body().getObj_list()) {
            words.add(row.getObject_id());
        }
        return words;
    }

    /** From the start: past the intro, the text typed into the home's search field and searched. */
    private static Activity searchFromTheHome(String text) {
        // Assumes the launch shows the intro; its buy button leads to the home.
        Activity intro = AppStart.launch();
        intro.findViewById(R.id.buyBtn).performClick();
        Activity home = AppStart.next(intro);
        EditText field = home.findViewById(R.id.editTextSearch);
        shadowOf(home).setCurrentFocus(field);   // the user types in the field: it has the focus
        field.setText(text);
        home.findViewById(R.id.searchIcon).performClick();
        return AppStart.next(home);
    }

    @Test
    public void anEnglishWordSearchedFromTheHomeIsListedAndSavedToTheHistory() throws Exception {
        String token = TestServer.signIn("searcher@example.com");
        Activity results = searchFromTheHome("Mango");
        assertEquals(Collections.singletonList("Mango"), ListRows.names(results, R.id.searchRecylerview));
        // The exception from history is rethrown as an AssertionError, so a failing request fails
        // the test instead of just polling on.
        TestServer.waitFor(() -> {
            try {
                return history(token).contains("Mango");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void itsSearchBoxFindsAMeaningsWordAndPartsOfWordsNothingForNoMatchAndIgnoresAnEmptyQuery() throws Exception {
        Activity results = search("Mango");
        EditText field = results.findViewById(R.id.editTextSearch);
        shadowOf(results).setCurrentFocus(field);   // the user types in the field: it has the focus
        // Searching a Marathi meaning from the results screen finishes that screen and opens a new
        // one, which AppStart.next picks up.
        field.setText("आंबा");
        results.findViewById(R.id.searchIcon).performClick();
        assertTrue(results.isFinishing());
        results = AppStart.next(results);
        assertEquals(Collections.singletonList("Mango"), ListRows.names(results, R.id.searchRecylerview));
        // "an" matches inside words, so Banana, Mango, Orange and Elephant are listed, in this
        // order.
        assertEquals(Arrays.asList("Banana", "Mango", "Orange", "Elephant"), ListRows.names(search("an"), R.id.searchRecylerview));
        assertEquals(Collections.emptyList(), ListRows.names(search("zebra"), R.id.searchRecylerview));
        // This is the screen opened for the Marathi search, with its field left empty, so the icon
        // starts nothing.
        results.findViewById(R.id.searchIcon).performClick();
        assertNull(shadowOf(results).getNextStartedActivity());
    }

    @Test
    public void backOpensThePageOfTheResultBeforeTheCurrentOneAndNothingOnTheFirst() throws Exception {
        TestServer.start();
        Activity results = searchFromTheHome("a");
        // On the first result, back has no earlier page and starts nothing.
        results.findViewById(R.id.backMainSearch).performClick();
        assertNull(shadowOf(results).getNextStartedActivity());
        results.findViewById(R.id.nextMainSearch).performClick();
        // Idles so the work posted by next runs before back is pressed. Back then opens the first
        // result's page.
        AppStart.idle();
        results.findViewById(R.id.backMainSearch).performClick();
        assertEquals(ListRows.names(results, R.id.searchRecylerview).get(0), CategoryWordsTest.word(AppStart.next(results)));
    }

    @Test
    public void playGoesThroughTheResultsAndReleasesEachWordsPlayer() throws Exception {
        TestServer.start();
        Activity results = searchFromTheHome("an");
        // Clears the recorded sounds and players so that only this test's playback is counted.
        AppStart.audio.clear();
        AppStart.players.clear();
        results.findViewById(R.id.playMainSearch).performClick();
        // Press play, run 3400 ms, press again and run 3400 ms more: the recorded sounds are
        // banana then mango, the first two matches for "an".
        CategoryWordsTest.runFor(3400);
        results.findViewById(R.id.playMainSearch).performClick();
        CategoryWordsTest.runFor(3400);
        assertEquals(CategoryWordsTest.audio("banana", "mango"), AppStart.audio);
        // Every player created during playback must have been released.
        assertEquals(0, AppStart.unreleasedSounds());
    }

    @Test
    public void aResultRowOpensItsWordPage() throws Exception {
        Activity results = search("Grapes");
        ListRows.row(results.findViewById(R.id.searchRecylerview), 0).performClick();
        Activity page = AppStart.next(results);
        // The word page shows the word in item_name and its meaning in item_email.
        assertEquals(SecondActivity.class, page.getClass());
        assertEquals("Grapes", ((TextView) page.findViewById(R.id.item_name)).getText().toString());
        assertEquals("द्राक्षे", ((TextView) page.findViewById(R.id.item_email)).getText().toString());
    }
}
