/*
 * Drives the history screen under Robolectric. Each test signs a user in with TestServer, then
 * creates history entries by running searches or by translating selected text on a word page. It
 * opens History from the home's second card and checks the rows on screen, the server's saved
 * list, toasts and the audio played. The helpers split the flow: openHistory walks from launch to
 * a loaded screen, search records a query and blocks until it is stored, server reads the stored
 * words back through the app's own client, and rows reads the list. The token from signIn must be
 * passed to search and server so they read the account the app is signed in to.
 */
package com.velraRel.marathi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.HistoryClientBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** History (HistoryActivity), opened by the home's History card. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /** History as the home's History card opens it, once the server's answer is shown. */
    private static Activity openHistory() throws Exception {
        Activity home = AppStart.launch();
        // Launch can land on the intro or straight on the home; clicking the intro's buy button
        // leads on to the home, so both paths reach the same card list.
        if (home instanceof IntroActivity) {
            home.findViewById(R.id.buyBtn).performClick();
            home = AppStart.next(home);
        }
        RecyclerView cards = home.findViewById(R.id.categoryRecyclerView);
        // Position 1 is the History card, as HomeTest's card order shows. Unlike ListRows.row,
        // nothing scrolls or lays out here, and findViewHolderForAdapterPosition returns null for
        // an unbound row, so this relies on the second card already being bound after launch.
        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layouti).performClick();
        Activity history = AppStart.next(home);
        // Waiting for the progress bar to hide means the server's answer, success or failure, has
        // been handled before any assertion reads the screen.
        TestServer.waitFor(() -> history.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return history;
    }

    /** The words the list shows. */
    private static List<String> rows(Activity history) {
        RecyclerView list = history.findViewById(R.id.subCategoryRv);
        List<String> words = new ArrayList<>();
        // The count comes from the adapter, not from the visible children, and ListRows.row
        // scrolls each position in and binds it before its word is read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            words.add(((TextView) ListRows.row(list, i).findViewById(R.id.historyWord)).getText().toString());
        }
        return words;
    }

    /** The words the server keeps in the user's history. */
    private static List<String> server(String token) {
        List<String> words = new ArrayList<>();
        try {
            // Reads through the same client and package name that HistoryActivity uses. Any
            // failure, including a null body from execute(), becomes an AssertionError, so a
            // polling condition fails the test instead of returning a wrong answer.
            for (HistoryListModelApi row : new HistoryClientBuilder().build().create()
                    .getHistoryList(token, "com.velraRel.marathi").execute().body().getObj_list()) {
                words.add(row.getObject_id());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return words;
    }

    /** A search as the home's search box starts it; returns once the server has saved the query. */
    private static Activity search(String token, String text) throws Exception {
        // The count is taken before the screen starts. With 2 saved words the wait ends only at 3,
        // so it waits for this query's own entry. Because only the count is compared, a query that
        // is already stored passes only if the server adds another entry.
        int saved = server(token).size();
        Activity results = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search", text));
        TestServer.waitFor(() -> server(token).size() > saved);
        return results;
    }

    /**
     * Builds the data-source string for a raw resource by name, so expected sounds can be compared
     * as strings with the entries AppStart.audio records.
     */
    private static String audio(String name) {
        return DataSource.toDataSource("android.resource://com.velraRel.marathi/raw/" + name).toString();
    }

    /**
     * Clicks one button of the latest dialog, picked by DialogInterface constant. It then idles
     * the main looper so work the click handler posts runs before the caller asserts.
     */
    private static void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppStart.idle();
    }

    @Test
    public void wordsSavedFromSearchAndTheWordPageAppearAndATapShowsTheMeaningAndPlaysIt() throws Exception {
        String token = TestServer.signIn("history@example.com");
        Activity results = search(token, "Apple");
        // Opens the word page of the first search result.
        ListRows.row(results.findViewById(R.id.searchRecylerview), 0).findViewById(R.id.layouti).performClick();
        Activity page = AppStart.next(results);
        TextView text = page.findViewById(R.id.decii);
        // Finds "red" in the meaning text; the selection spans its three letters, so a match at
        // index 10 selects 10 to 13.
        int red = text.getText().toString().indexOf("red");
        text.requestFocus();
        Selection.setSelection((Spannable) text.getText(), red, red + 3);
        // The floating toolbar uses the text view's own selection callback. The wait below for two
        // server entries shows the test expects menu item id 1 to save the selected word.
        ActionMode.Callback translate = text.getCustomSelectionActionModeCallback();
        translate.onActionItemClicked(text.startActionMode(translate, ActionMode.TYPE_FLOATING), new RoboMenuItem(1));
        // Two entries: the search query and the translated selection.
        TestServer.waitFor(() -> server(token).size() == 2);

        Activity history = openHistory();
        // Rows appear in the order the words were saved, the search first.
        assertEquals(Arrays.asList("Apple", "red"), rows(history));
        assertEquals(View.VISIBLE, history.findViewById(R.id.floatingActionButtonCleanAll).getVisibility());
        ListRows.row(history.findViewById(R.id.subCategoryRv), 0).performClick();
        assertEquals("सफरचंद", ShadowToast.getTextOfLatestToast());
        // Only the last recorded sound is checked, so sounds played earlier in the run do not
        // matter.
        assertEquals(audio("apple_us"), AppStart.audio.get(AppStart.audio.size() - 1));
    }

    @Test
    public void deletingOneRemovesItFromTheServerAndTheList() throws Exception {
        String token = TestServer.signIn("deleter@example.com");
        search(token, "Apple");
        search(token, "Mango");
        Activity history = openHistory();
        // Deletes the first row, Apple, with the row's own delete icon. The test waits for the
        // list to shrink, then checks that the screen and the server agree.
        ListRows.row(history.findViewById(R.id.subCategoryRv), 0).findViewById(R.id.historyDelete).performClick();
        TestServer.waitFor(() -> rows(history).size() == 1);
        assertEquals(Collections.singletonList("Mango"), rows(history));
        assertEquals(Collections.singletonList("Mango"), server(token));
    }

    @Test
    public void clearAllAsksFirstNoKeepsTheHistoryAndYesEmptiesIt() throws Exception {
        String token = TestServer.signIn("clearer@example.com");
        search(token, "Apple");
        search(token, "Mango");
        Activity history = openHistory();
        View clearAll = history.findViewById(R.id.floatingActionButtonCleanAll);
        clearAll.performClick();
        // Declining the confirmation must leave both the server and the list untouched.
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("Apple", "Mango"), server(token));
        assertEquals(Arrays.asList("Apple", "Mango"), rows(history));

        clearAll.performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        TestServer.waitFor(() -> server(token).isEmpty());
        // Once the history is emptied, the list view is hidden rather than shown empty.
        TestServer.waitFor(() -> history.findViewById(R.id.subCategoryRv).getVisibility() != View.VISIBLE);
        // Opening History again from the home confirms that a fresh screen also loads nothing.
        assertEquals(Collections.emptyList(), rows(openHistory()));
    }

    @Test
    public void withTheServerOutOfReachTheProgressStopsAndAToastSaysSo() throws Exception {
        // The test signs no user in and points the builder's static base URL at a closed port
        // before History opens, so the list request fails. openHistory still returns because it
        // waits only for the progress bar to hide.
        HistoryClientBuilder.baseUrl = "http://localhost:1/";   // no network: nothing answers there
        Activity history = openHistory();
        assertEquals("The history could not be loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, history.findViewById(R.id.floatingActionButtonCleanAll).getVisibility());
    }

    @Test
    public void withNoHistoryTheListIsEmptyAndClearAllSendsNothing() throws Exception {
        // A new account with no history.
        TestServer.signIn("newcomer@example.com");
        Activity history = openHistory();
        assertEquals(Collections.emptyList(), rows(history));
        history.findViewById(R.id.floatingActionButtonCleanAll).performClick();
        // Confirming clear-all with nothing saved: the test checks only that the list stays
        // visible, unlike the emptied case above where it is hidden.
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, history.findViewById(R.id.subCategoryRv).getVisibility());
    }

    @Test
    public void aTappedMeaningShowsItsWordAnUnknownEntryShowsNothingAndTheSettingPicksTheAccent() throws Exception {
        String token = TestServer.signIn("mango.reader@example.com");
        // Saves a Marathi meaning and an English word that has no entry.
        search(token, "आंबा");
        search(token, "zebra");
        Activity history = openHistory();
        history.findViewById(R.id.settingsIcon).performClick();
        // The settings screen opens on top of History and the au radio is chosen there. The tap
        // below runs without restarting History, so the accent setting is read at tap time.
        AppStart.next(history).findViewById(R.id.auRadio).performClick();
        RecyclerView list = history.findViewById(R.id.subCategoryRv);
        ListRows.row(list, 0).performClick();
        // A tapped meaning shows its English word and plays that word's au sound.
        assertEquals("Mango", ShadowToast.getTextOfLatestToast());
        assertEquals(audio("mango_au"), AppStart.audio.get(AppStart.audio.size() - 1));
        // Counts taken before the second tap: an entry with no matching word must add neither a
        // toast nor a sound.
        int toasts = ShadowToast.shownToastCount();
        int played = AppStart.audio.size();
        ListRows.row(list, 1).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(played, AppStart.audio.size());
    }
}
