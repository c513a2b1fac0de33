/*
 * Robolectric tests of a category's word list and its player controls; each test opens the app
 * from launch through the intro and the home card list. The fixed screen size matters because the
 * controls act on the first wholly visible row, read with firstVisible. The helpers build the
 * expected sound strings the way AppStart records them, read which drawable an icon shows, and let
 * real time and the looper clock advance together for the play loops. pageButton passes a word
 * page's result back to the list as Android would, so page moves are checked through the intents
 * the list starts next.
 */
package com.velraRel.marathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DatabaseAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.util.DataSource;

/** A category's words (ClassifiedWordsDetailActivity) with the player controls, on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CategoryWordsTest {
    /**
     * The Fruits card's words in list order; the game test expects the same order.
     */
    private static final List<String> FRUITS = Arrays.asList("Apple", "Banana", "Mango", "Grapes", "Orange");

    /** From the start: past the intro, then the home's third card (Fruits, after Favorites and History). */
    private static Activity openFruits() {
        return openCard(2);
    }

    /** From the start: past the intro, then the home's card at the position (4 Colours). */
    private static Activity openCard(int position) {
        Activity intro = AppStart.launch();
        intro.findViewById(R.id.buyBtn).performClick();
        Activity home = AppStart.next(intro);
        // ListRows.row takes the row view at that adapter position, and the click goes to its
        // layouti child.
        ListRows.row(home.findViewById(R.id.categoryRecyclerView), position).findViewById(R.id.layouti).performClick();
        // Drops the sounds played while opening, such as the category's own name.
        Activity words = AppStart.next(home);
        AppStart.audio.clear();
        return words;
    }

    static String audio(String name) {
        // The recorded text of a US recording; for example, banana names the raw resource
        // banana_us.
        return DataSource.toDataSource("android.resource://com.velraRel.marathi/raw/" + name + "_us").toString();
    }

    static List<String> audio(String... names) {
        List<String> list = new ArrayList<>();
        for (String name : names) {
            list.add(audio(name));
        }
        return list;
    }

    static int icon(Activity activity, int id) {
        // The resource id the ImageView's drawable was created from, for example R.drawable.pause
        // while playing.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static int firstVisible(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.categoryDetailRecyclerView);
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    /** Lets real time pass (the play loops sleep on their own threads) with the main looper's clock. */
    static void runFor(int millis) throws InterruptedException {
        // Each 50 ms slice sleeps in real time and then advances the looper by the same 50 ms, so
        // 3400 ms makes about 68 slices.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Presses a button of the word page opened by toPage and hands its result to the list, as
     * Android does; returns what the list started then (null: nothing).
     */
    static Intent pageButton(Activity list, Intent toPage, Activity page, int button) {
        page.findViewById(button).performClick();
        assertTrue(page.isFinishing());
        // receiveResult delivers the page's result code and intent to the list's onActivityResult.
        // peek leaves the started intent queued for AppStart.next.
        shadowOf(list).receiveResult(toPage, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        return shadowOf(list).peekNextStartedActivity();
    }

    static String word(Activity page) {
        return ((TextView) page.findViewById(R.id.item_name)).getText().toString();
    }

    @Test
    public void aCategoryOpenedFromTheHomeListsItsWords() {
        Activity intro = AppStart.launch();
        intro.findViewById(R.id.buyBtn).performClick();
        Activity home = AppStart.next(intro);
        ListRows.row(home.findViewById(R.id.categoryRecyclerView), 2).findViewById(R.id.layouti).performClick();
        Activity words = AppStart.next(home);
        assertEquals(ClassifiedWordsDetailActivity.class, words.getClass());
        assertEquals("Fruits", ((TextView) words.findViewById(R.id.categoryTitle)).getText().toString());
        assertEquals(FRUITS, ListRows.names(words, R.id.categoryDetailRecyclerView));
        // The last sound on opening is the category's own name, cat_fruits_us.
        assertEquals(DataSource.toDataSource("android.resource://com.velraRel.marathi/raw/cat_fruits_us").toString(),
                AppStart.audio.get(AppStart.audio.size() - 1));
    }

    @Test
    public void playRunsFromTheVisibleWordAndPauseStopsTheLoop() throws Exception {
        Activity words = openFruits();
        words.findViewById(R.id.nextMain).performClick();
        // Next moves to Banana and plays it; idle lets the scroll finish.
        AppStart.idle();
        AppStart.audio.clear();
        words.findViewById(R.id.playMain).performClick();
        assertEquals(R.drawable.pause, icon(words, R.id.playMain));
        runFor(3400);
        // From Banana at position 1, play spoke banana, moved on and spoke mango within 3400 ms.
        assertEquals(audio("banana", "mango"), AppStart.audio);
        assertEquals(2, firstVisible(words));

        words.findViewById(R.id.playMain).performClick();
        assertEquals(R.drawable.play, icon(words, R.id.playMain));
        runFor(3400);
        // While paused, no sound is added in another 3400 ms.
        assertEquals(audio("banana", "mango"), AppStart.audio);
        // Played again, the loop starts at the word where it stopped.
        words.findViewById(R.id.playMain).performClick();
        runFor(300);
        words.findViewById(R.id.playMain).performClick();
        // Only the third entry is checked: the replay began at mango, position 2.
        assertEquals(audio("mango"), AppStart.audio.get(2));
    }

    @Test
    public void repeatTogglesItsIconAndReplaysTheVisibleWordUntilPause() throws Exception {
        Activity words = openFruits();
        words.findViewById(R.id.repeatMainMe).performClick();
        assertEquals(R.drawable.repeat_enable, icon(words, R.id.repeatMainMe));
        words.findViewById(R.id.repeatMainMe).performClick();
        assertEquals(R.drawable.repeat, icon(words, R.id.repeatMainMe));
        words.findViewById(R.id.repeatMainMe).performClick();

        words.findViewById(R.id.playMain).performClick();
        assertEquals(R.drawable.pause, icon(words, R.id.playMain));
        runFor(2400);
        // Three clicks left repeat on, so apple sounds twice in 2400 ms.
        assertEquals(audio("apple", "apple"), AppStart.audio);
        words.findViewById(R.id.playMain).performClick();
        runFor(2400);
        // While paused, no third apple plays in another 2400 ms.
        assertEquals(audio("apple", "apple"), AppStart.audio);
        assertEquals(R.drawable.repeat, icon(words, R.id.repeatMainMe));
        assertEquals(R.drawable.play, icon(words, R.id.playMain));
        // Pause also ended repeat: play goes on through the list again.
        words.findViewById(R.id.playMain).performClick();
        runFor(3400);
        words.findViewById(R.id.playMain).performClick();
        // Entries 2 and 3: the loop starts at apple again and moves on to banana.
        assertEquals(audio("apple", "banana"), AppStart.audio.subList(2, 4));

        // Scrolled until the current row is cut by a pixel, no word is wholly shown (the next one ends
        // below the list's room): with repeat on, play has nothing to repeat.
        RecyclerView list = words.findViewById(R.id.categoryDetailRecyclerView);
        View current = list.getLayoutManager().findViewByPosition(firstVisible(words));
        // Scrolls the list up by one pixel more than the current row's top, so that row's top edge
        // is cut off.
        list.scrollBy(0, current.getTop() + 1);
        assertEquals(-1, firstVisible(words));
        // Repeat is turned on again before play.
        words.findViewById(R.id.repeatMainMe).performClick();
        words.findViewById(R.id.playMain).performClick();
        runFor(300);
        // Still only the four sounds from before, and play is back on its idle icon.
        assertEquals(4, AppStart.audio.size());
        assertEquals(R.drawable.play, icon(words, R.id.playMain));
    }

    @Test
    public void withTheBritishPronunciationRepeatReplaysItAndReleasesEachPlayer() throws Exception {
        Activity words = openFruits();
        words.findViewById(R.id.settingsIcon).performClick();
        // Settings opens over the list, and the British radio stores pronunciation 3 for the
        // list's next sounds.
        AppStart.next(words).findViewById(R.id.ukRadio).performClick();
        AppStart.audio.clear();
        words.findViewById(R.id.repeatMainMe).performClick();
        // Drops the players made while opening, so only this test's players are checked.
        AppStart.players.clear();
        words.findViewById(R.id.playMain).performClick();
        runFor(2400);
        words.findViewById(R.id.playMain).performClick();
        runFor(3100);
        String apple = DataSource.toDataSource("android.resource://com.velraRel.marathi/raw/apple_uk").toString();
        assertEquals(Arrays.asList(apple, apple), AppStart.audio);
        // Every player that got a sound was released by the end.
        assertEquals(0, AppStart.unreleasedSounds());
    }

    @Test
    public void nextAndBackScrollToTheNeighbourAndPlayIt() throws Exception {
        Activity words = openFruits();
        words.findViewById(R.id.backMain).performClick();
        // Back on the first word neither scrolls nor plays.
        assertEquals(0, AppStart.audio.size());

        words.findViewById(R.id.nextMain).performClick();
        AppStart.idle();
        words.findViewById(R.id.nextMain).performClick();
        AppStart.idle();
        // Two nexts reach Mango at position 2; back returns to Banana at 1.
        assertEquals(2, firstVisible(words));
        words.findViewById(R.id.backMain).performClick();
        AppStart.idle();
        assertEquals(1, firstVisible(words));
        words.findViewById(R.id.speakerMain).performClick();
        // banana and mango come from the two nexts, then banana from back and banana again from
        // the speaker.
        assertEquals(audio("banana", "mango", "banana", "banana"), AppStart.audio);

        // Next and back while playing stop the loop.
        words.findViewById(R.id.playMain).performClick();
        runFor(300);
        words.findViewById(R.id.nextMain).performClick();
        assertEquals(R.drawable.play, icon(words, R.id.playMain));
        runFor(3400);
        // After the four earlier entries, play spoke banana and next spoke mango; the stopped loop
        // added nothing.
        assertEquals(audio("banana", "mango"), AppStart.audio.subList(4, AppStart.audio.size()));
    }

    @Test
    public void nextMakesEveryWordTheCurrentOneUpToTheLast() {
        // The Colours card; its first word is not played, only the four words reached by next.
        Activity words = openCard(4);
        for (int position = 1; position < 5; position++) {
            words.findViewById(R.id.nextMain).performClick();
            AppStart.idle();
            // Each next moves the first wholly visible row by exactly one.
            assertEquals(position, firstVisible(words));
        }
        assertEquals(audio("green", "blue", "yellow", "black"), AppStart.audio);
    }

    @Test
    public void theFavouriteButtonMarksTheCurrentWordInTheDataAndOnTheServer() throws Exception {
        // Signed in before opening, so the favourite reaches the server.
        String token = TestServer.signIn("category.fav@example.com");
        Activity words = openFruits();
        words.findViewById(R.id.nextMain).performClick();
        AppStart.idle();
        words.findViewById(R.id.favoriteMain).performClick();
        // The local favourite flag is set at once, before the server replies.
        assertEquals("1", new DatabaseAdapter(words).findWord("Banana").get(0).getFav());
        // The server's list becomes just word 2; waitFor polls until the upload has landed.
        TestServer.waitFor(() -> WordPageTest.server(token, true).equals(Arrays.asList("2")));
    }

    @Test
    public void aRowOpensItsWordPageAndThePageButtonsOpenTheNeighbours() {
        Activity words = openFruits();
        ListRows.row(words.findViewById(R.id.categoryDetailRecyclerView), 1).findViewById(R.id.layouti).performClick();
        Intent toBanana = shadowOf(words).peekNextStartedActivity();
        // The row's position travels to the page as the pos extra.
        assertEquals(1, toBanana.getIntExtra("pos", -1));
        Activity banana = AppStart.next(words);
        assertEquals("Banana", word(banana));

        // Each page button finishes the page, and its result makes the list start the neighbour's
        // page.
        Intent toMango = pageButton(words, toBanana, banana, R.id.nextSecond);
        Activity mango = AppStart.next(words);
        assertEquals("Mango", word(mango));
        Intent toBananaAgain = pageButton(words, toMango, mango, R.id.backSecond);
        Activity bananaAgain = AppStart.next(words);
        assertEquals("Banana", word(bananaAgain));
        Intent toApple = pageButton(words, toBananaAgain, bananaAgain, R.id.backSecond);
        Activity apple = AppStart.next(words);
        assertEquals("Apple", word(apple));
        // Back on the first word opens nothing.
        assertEquals(null, pageButton(words, toApple, apple, R.id.backSecond));
    }

    @Test
    public void theGameMenuPlaysWithThisCategorysWords() {
        Activity words = openFruits();
        words.findViewById(R.id.gamesIcon).performClick();
        Activity menu = AppStart.next(words);
        assertEquals(SelectGameActivity.class, menu.getClass());
        menu.findViewById(R.id.guessWordBtn).performClick();
        // The cast requires the game to be GuessTheWordActivity; contactsList is read straight
        // from it.
        GuessTheWordActivity game = (GuessTheWordActivity) AppStart.next(menu);
        List<String> names = new ArrayList<>();
        for (Contacts word : game.contactsList) {
            names.add(word.getName());
        }
        // The game receives the category's list in the same order.
        assertEquals(FRUITS, names);
    }
}
