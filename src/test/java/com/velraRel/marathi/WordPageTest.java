/*
 * Exercises SecondActivity, the word page. wordList() passes the intro and opens a category, and
 * click() opens the screen behind a row. answer() hands a finished page's result back to the list,
 * which then opens a neighbouring word; next, back and auto-advance all rely on this. plays()
 * counts the starts of the page's mediaPlayer on the main looper's clock. The favourite and
 * translate tests sign in through TestServer and read the server's lists with server().
 */
package com.velraRel.marathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.Selection;
import android.text.Spanned;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.ActionMode;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DatabaseAdapter;
import app.ui.HistoryClientBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The word page (SecondActivity), opened from a category's word list. */
@RunWith(RobolectricTestRunner.class)
public class WordPageTest {
    /**
     * US recording of Apple, the first word of category row 2.
     */
    private static final String APPLE_US = "android.resource://com.velraRel.marathi/raw/apple_us";

    /**
     * Set by wordList(); the favourites test comes back to it to open Favorites.
     */
    private Activity home;

    /** Home (past the intro) -> the category at the row -> its word list. */
    private Activity wordList(int category) {
        Activity intro = AppStart.launch();
        intro.findViewById(R.id.buyBtn).performClick();
        home = AppStart.next(intro);
        return click(home, R.id.categoryRecyclerView, category);
    }

    /** Clicks a row of the screen's list and returns the screen that it opened. */
    private static Activity click(Activity screen, int list, int row) {
        RecyclerView recycler = screen.findViewById(list);
        // An unsized RecyclerView has no view holders. A 1080 by 5000 pixel layout creates holders
        // for the rows that fit, and the clicked row must be among them.
        recycler.layout(0, 0, 1080, 5000);
        recycler.findViewHolderForAdapterPosition(row).itemView.performClick();
        return AppStart.next(screen);
    }

    /** Gives the finished page's result to the list, as Android does, and opens what it starts. */
    private static SecondActivity answer(Activity list, Activity page) {
        assertTrue(page.isFinishing());
        // Hands the page's request intent, result code and result data to the list as Android
        // would; the list then starts the page that the result names.
        shadowOf(list).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        return (SecondActivity) AppStart.next(list);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** How many times the page's player plays (the one playing now too) within the time, or until the page finishes. */
    private static int plays(SecondActivity page, long millis) {
        // Counts starts, not time. It samples isPlaying every 100 ms of looper time and adds one
        // for each change from stopped to playing; a player already playing counts 1. So playing,
        // stopped, playing gives 2. A stop and restart that both fall between samples is missed.
        boolean was = page.mediaPlayer.isPlaying();
        int plays = was ? 1 : 0;
        for (long t = 0; t < millis && !page.isFinishing(); t += 100) {
            idle(100);
            boolean now = page.mediaPlayer.isPlaying();
            plays += now && !was ? 1 : 0;
            was = now;
        }
        return plays;
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs the tasks due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean played(String uri) {
        return AppStart.audio.contains(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(uri)).toString());
    }

    @Test
    public void aWordOpenedFromItsListShowsItsTextsAndPictureAndSaysIt() throws Exception {
        SecondActivity page = (SecondActivity) click(wordList(2), R.id.categoryDetailRecyclerView, 0);

        assertEquals("Apple", text(page, R.id.item_name));
        assertEquals("सफरचंद", text(page, R.id.item_email));
        Spanned example = (Spanned) ((TextView) page.findViewById(R.id.decii)).getText();
        assertEquals("I eat an apple every day. मी रोज एक सफरचंद खातो. The apple is red. सफरचंद लाल आहे.", example.toString());
        ForegroundColorSpan[] red = example.getSpans(0, example.length(), ForegroundColorSpan.class);
        // Two red spans in R.color.red; the first covers the first Marathi sentence, leading space
        // included.
        assertEquals(2, red.length);
        assertEquals(" मी रोज एक सफरचंद खातो", example.subSequence(example.getSpanStart(red[0]), example.getSpanEnd(red[0])).toString());
        assertEquals(ContextCompat.getColor(page, R.color.red), red[0].getForegroundColor());
        // The picture arrives asynchronously, so the test waits for a drawable.
        TestServer.waitFor(() -> ((ImageView) page.findViewById(R.id.img)).getDrawable() != null);
        assertTrue(played(APPLE_US));
    }

    @Test
    public void playPlaysTheWordAndPauseStopsIt() {
        SecondActivity page = (SecondActivity) click(wordList(2), R.id.categoryDetailRecyclerView, 0);
        // Lets the audio played on opening end before counting.
        idle(4000);
        AppStart.audio.clear();

        page.findViewById(R.id.playMainSecond).performClick();
        assertEquals(1, plays(page, 300));
        assertTrue(played(APPLE_US));
        page.findViewById(R.id.playMainSecond).performClick();
        // A second Play pauses. After 600 ms, no play starts for 10 s, the page stays open and
        // isPlaying is false.
        idle(600);
        assertEquals(0, plays(page, 10000));
        assertFalse(page.isFinishing());
        assertFalse(page.isPlaying.get());
    }

    @Test
    public void aRepeatCountOfThreePlaysTheWordThreeTimesThenTheNextWordsUntilPause() {
        Activity list = wordList(2);
        SecondActivity page = (SecondActivity) click(list, R.id.categoryDetailRecyclerView, 0);
        idle(4000);
        for (int i = 0; i < 3; i++) {
            page.findViewById(R.id.repeatMainSecond).performClick();
        }
        page.findViewById(R.id.playMainSecond).performClick();
        // Three taps set the count to three: Apple plays three times, then the page finishes by
        // itself.
        assertEquals(3, plays(page, 20000));

        SecondActivity next = answer(list, page);
        assertEquals("Banana", text(next, R.id.item_name));
        // The next page keeps the count: Banana also plays three times and finishes.
        assertEquals(3, plays(next, 20000));

        SecondActivity third = answer(list, next);
        assertEquals("Mango", text(third, R.id.item_name));
        // Mango starts playing. Play pauses it, and within 20 s no play starts and the page does
        // not finish.
        assertEquals(1, plays(third, 300));
        third.findViewById(R.id.playMainSecond).performClick();
        idle(600);
        assertEquals(0, plays(third, 20000));
        assertFalse(third.isFinishing());
    }

    @Test
    public void theAustralianAndBritishSettingsSayAndPlayTheirAudio() {
        Activity list = wordList(2);
        SecondActivity page = (SecondActivity) click(list, R.id.categoryDetailRecyclerView, 0);
        String[] accents = {"au", "uk"};
        int[] radios = {R.id.auRadio, R.id.ukRadio};
        for (int i = 0; i < 2; i++) {
            // Each pass picks an accent in Settings opened from the page, then presses Next. The
            // word opened plays raw/<word>_<accent>; for example, Banana after AU plays banana_au.
            page.findViewById(R.id.settingsIcon).performClick();
            Activity settings = AppStart.next(page);
            settings.findViewById(radios[i]).performClick();
            settings.finish();
            AppStart.audio.clear();
            page.findViewById(R.id.nextSecond).performClick();
            page = answer(list, page);
            String word = text(page, R.id.item_name).toLowerCase();
            assertTrue(played("android.resource://com.velraRel.marathi/raw/" + word + "_" + accents[i]));
            idle(4000);

            page.findViewById(R.id.playMainSecond).performClick();
            // One Play plays once within 5 s and the page finishes; its result opens the word for
            // the next pass.
            assertEquals(1, plays(page, 5000));
            assertTrue(page.isFinishing());
            page = answer(list, page);
        }
    }

    @Test
    public void nextAndBackOpenTheNeighbouringWords() {
        Activity list = wordList(2);
        SecondActivity page = (SecondActivity) click(list, R.id.categoryDetailRecyclerView, 0);

        page.findViewById(R.id.nextSecond).performClick();
        SecondActivity next = answer(list, page);
        assertEquals("Banana", text(next, R.id.item_name));
        next.findViewById(R.id.backSecond).performClick();
        SecondActivity back = answer(list, next);
        assertEquals("Apple", text(back, R.id.item_name));

        // Back on the first word: there is none before it, nothing opens.
        back.findViewById(R.id.backSecond).performClick();
        assertTrue(back.isFinishing());
        shadowOf(list).receiveResult(back.getIntent(), shadowOf(back).getResultCode(), shadowOf(back).getResultIntent());
        // The back result still reaches the list, but the list starts nothing.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** The object ids of the user's favourites (or history) that the server keeps. */
    static List<String> server(String token, boolean favorites) {
        List<String> ids = new ArrayList<>();
        try {
            app.ui.ApiService api = new HistoryClientBuilder().build().create();
            for (HistoryListModelApi e : (favorites ? api.getFavoriteList(token, "com.velraRel.marathi")
                    : api.getHistoryList(token, "com.velraRel.marathi")).execute().body().getObj_list()) {
                ids.add(e.getObject_id());
            }
        } catch (java.io.IOException e) {
            // Rethrown unchecked so the method can be called from waitFor's BooleanSupplier.
            throw new AssertionError(e);
        }
        return ids;
    }

    /**
     * Linear search of all contacts. Returns the fav value of the contact with the id ("1" when
     * on, "0" when off, as asserted below), or null if none has it.
     */
    private static String fav(int id) {
        for (Contacts c : new DatabaseAdapter(RuntimeEnvironment.getApplication()).getAllContacts()) {
            if (c.getId() == id) {
                return c.getFav();
            }
        }
        return null;
    }

    @Test
    public void favouriteOnThenOffReachesTheDatabaseAndTheServer() throws Exception {
        String token = TestServer.signIn("words@example.com");
        Activity list = wordList(2);
        SecondActivity page = (SecondActivity) click(list, R.id.categoryDetailRecyclerView, 0);

        // Turning the favourite on writes "1" to local row 1 at once; the server's favourites gain
        // "1" later.
        page.findViewById(R.id.favoriteMainSecond).performClick();
        assertEquals("1", fav(1));
        TestServer.waitFor(() -> server(token, true).contains("1"));

        // Back to the home, Favorites, the word's page again: now it turns the favourite off.
        page.getOnBackPressedDispatcher().onBackPressed();
        ((androidx.activity.ComponentActivity) list).getOnBackPressedDispatcher().onBackPressed();
        // Home row 0 is Favorites, and Apple is its first entry.
        Activity favorites = click(home, R.id.categoryRecyclerView, 0);
        SecondActivity again = (SecondActivity) click(favorites, R.id.categoryDetailRecyclerView, 0);
        assertEquals("Apple", text(again, R.id.item_name));
        // The same button now turns the favourite off, in the database at once and on the server
        // later.
        again.findViewById(R.id.favoriteMainSecond).performClick();
        assertEquals("0", fav(1));
        TestServer.waitFor(() -> !server(token, true).contains("1"));
    }

    @Test
    public void translateShowsTheMeaningOfTheSelectedWord() throws Exception {
        String token = TestServer.signIn("reader2@example.com");
        SecondActivity page = (SecondActivity) click(wordList(2), R.id.categoryDetailRecyclerView, 0);
        TextView example = page.findViewById(R.id.decii);
        String text = example.getText().toString();

        AppStart.audio.clear();
        // Selecting the English word shows its Marathi meaning and plays the US audio.
        assertEquals("सफरचंद", translate(example, text.indexOf("apple"), "apple".length()));
        assertTrue(played(APPLE_US));
        // Selecting the Marathi word shows Apple, and the clipboard then holds the selected
        // Marathi text.
        assertEquals("Apple", translate(example, text.indexOf("सफरचंद"), "सफरचंद".length()));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("सफरचंद", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Both selected words end up in the server's history list.
        TestServer.waitFor(() -> server(token, false).contains("सफरचंद"));
        assertTrue(server(token, false).contains("apple"));

        // A word that is not in the data shows nothing.
        int toasts = ShadowToast.shownToastCount();
        translate(example, text.indexOf("every"), "every".length());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** Selects the text and chooses Translate in the selection menu; returns the toast's text. */
    private static String translate(TextView view, int start, int length) {
        // Focus and a selection must be in place before the action mode starts.
        view.requestFocus();
        Selection.setSelection((Spannable) view.getText(), start, start + length);
        // The view's own selection callback builds the floating menu, in which item id 1 is
        // Translate.
        ActionMode mode = view.startActionMode(view.getCustomSelectionActionModeCallback(), ActionMode.TYPE_FLOATING);
        assertNotNull(mode.getMenu().findItem(1));
        mode.getMenu().performIdentifierAction(1, 0);
        AppStart.idle();
        // If no toast was shown, this is the text of the last earlier one.
        return ShadowToast.getTextOfLatestToast();
    }
}
