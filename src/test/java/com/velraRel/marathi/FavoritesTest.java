/*
 * Checks the favourites screen opened from the home's first card. It covers the rows read from the
 * favourites stored through DatabaseAdapter, the games button that needs four words, the play,
 * next, back and repeat audio controls, removal by star and by swipe, and clear-all. Helpers walk
 * the UI as a user would (home, card, like), while favoritesInData and played read the database
 * directly, so each test can compare what is shown with what is stored. AppStart.audio is a
 * growing list of played sources, so each check reads only the entries added after a known index.
 */
package com.velraRel.marathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DatabaseAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Favourites (FavoriteActivity), opened by the home's Favorites card. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /** The home, past the intro on a first start. */
    private static Activity home() {
        Activity home = AppStart.launch();
        // The launch shows IntroActivity on a first start, and buyBtn leads past it. On later
        // launches the home comes up directly.
        if (home instanceof IntroActivity) {
            home.findViewById(R.id.buyBtn).performClick();
            home = AppStart.next(home);
        }
        return home;
    }

    /** The user scrolls the list until the word at the position is the first one shown. */
    private static void scrollTo(RecyclerView list, int position) {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // After scrollToPositionWithOffset, this measure and layout at the list's current size
        // lays out the new first row at once. Without it, findFirstCompletelyVisibleItemPosition
        // and the row views would not yet reflect the scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** Opens the home's card at the position (0 Favorites, 2 Fruits, 3 Animals). */
    private static Activity card(Activity home, int position) {
        RecyclerView cards = home.findViewById(R.id.categoryRecyclerView);
        // The click is sent to the layouti view inside the card rather than to the item view
        // itself.
        cards.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layouti).performClick();
        return AppStart.next(home);
    }

    /** Opens the word page of a list's row and presses its favourite button. */
    private static void like(Activity words, int row) {
        ListRows.row(words.findViewById(R.id.categoryDetailRecyclerView), row).findViewById(R.id.layouti).performClick();
        AppStart.next(words).findViewById(R.id.favoriteMainSecond).performClick();
    }

    private static List<String> favoritesInData() {
        List<String> names = new ArrayList<>();
        // Reads the favourites straight from the database, so the removal tests can check the
        // stored data as well as the shown list.
        for (Contacts c : new DatabaseAdapter(RuntimeEnvironment.getApplication()).getFavorites()) {
            names.add(c.getName());
        }
        return names;
    }

    private static List<String> rows(Activity favorites) {
        return ListRows.names(favorites, R.id.categoryDetailRecyclerView);
    }

    /** The words whose (US) audio was played, in order, from the index on. */
    private static List<String> played(int from) {
        List<String> words = new ArrayList<>();
        // Entries recorded before index from are skipped. Each remaining entry adds every word
        // whose getAuto source turns into the same DataSource string, so an entry matching no word
        // adds nothing.
        for (String played : AppStart.audio.subList(from, AppStart.audio.size())) {
            for (Contacts c : new DatabaseAdapter(RuntimeEnvironment.getApplication()).getAllContacts()) {
                if (played.equals(DataSource.toDataSource(c.getAuto()).toString())) {
                    words.add(c.getName());
                }
            }
        }
        return words;
    }

    private static String toast() {
        // Reads the newest toast and assumes its view is a TextView; this fails if no toast was
        // shown.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Real time passes for the play loops' threads while the main looper runs. */
    private static void wait(int millis) throws InterruptedException {
        // Real time and the paused main looper advance together in 50 ms steps until end. For
        // example, wait(3200) runs about 64 steps.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void likedWordsAppearAndTheGamesNeedFourOfThem() throws Exception {
        TestServer.signIn("fan@example.com");
        Activity home = home();
        Activity fruits = card(home, 2);
        like(fruits, 0);
        like(fruits, 2);
        // Apple and Mango come from fruit rows 0 and 2, and Cat from animal row 1. Banana, liked
        // later, lands between Apple and Mango, so the list follows stored word order rather than
        // the order in which words were liked.
        like(card(home, 3), 1);
        Activity favorites = card(home, 0);
        assertEquals(Arrays.asList("Apple", "Mango", "Cat"), rows(favorites));
        favorites.findViewById(R.id.gamesIcon).performClick();
        assertEquals("Error: At least 4 words must be in favorites!", toast());
        // With three favourites, the games button shows the error toast and starts nothing.
        assertNull(shadowOf(favorites).getNextStartedActivity());

        // fruits is still the earlier fruit activity, and liking its row 1 (Banana) brings the
        // count to four.
        like(fruits, 1);
        favorites = card(home, 0);
        favorites.findViewById(R.id.gamesIcon).performClick();
        // peek leaves the intent queued, so AppStart.next below can still start the menu.
        Intent games = shadowOf(favorites).peekNextStartedActivity();
        assertEquals(1, games.getIntExtra("id", 0));
        assertTrue(games.getBooleanExtra("fromFavorite", false));
        List<String> favList = new ArrayList<>();
        for (Contacts c : games.<Contacts>getParcelableArrayListExtra("favList")) {
            favList.add(c.getName());
        }
        assertEquals(Arrays.asList("Apple", "Banana", "Mango", "Cat"), favList);
        assertEquals(SelectGameActivity.class, AppStart.next(favorites).getClass());
    }

    @Test
    public void playNextBackAndRepeatPlayTheFavourites() throws Exception {
        DatabaseAdapter data = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        // Marks ids 1 to 10 as favourites directly, with "1" as the flag value, without going
        // through the UI.
        for (int id = 1; id <= 10; id++) {
            data.updateFavorite("1", id);
        }
        Activity favorites = card(home(), 0);
        RecyclerView list = favorites.findViewById(R.id.categoryDetailRecyclerView);
        favorites.findViewById(R.id.playMain).performClick();
        // The first press starts playback. Once two sources are recorded, the second press stops
        // it. Since 3.2 s of waiting adds nothing, exactly Apple and Banana were played.
        TestServer.waitFor(() -> AppStart.audio.size() >= 2);
        favorites.findViewById(R.id.playMain).performClick();
        wait(3200);
        assertEquals(Arrays.asList("Apple", "Banana"), played(0));

        scrollTo(list, 0);
        // next and back play the neighbour of the first fully shown row. From row 0, next plays
        // row 1 (Banana). From row 4, back plays row 3 (Grapes) and next plays row 5 (Dog).
        favorites.findViewById(R.id.nextMain).performClick();
        scrollTo(list, 4);
        favorites.findViewById(R.id.backMain).performClick();
        scrollTo(list, 4);
        favorites.findViewById(R.id.nextMain).performClick();
        assertEquals(Arrays.asList("Banana", "Grapes", "Dog"), played(2));

        scrollTo(list, 5);
        ImageView repeat = favorites.findViewById(R.id.repeatMainMe);
        repeat.performClick();
        // The repeat icon turns into repeat_enable once repeat is on.
        assertEquals(R.drawable.repeat_enable, shadowOf(repeat.getDrawable()).getCreatedFromResId());
        // With repeat on and row 5 shown first, play repeats that row's word. Stopping after 2.5 s
        // leaves Dog as entries 5 and 6.
        favorites.findViewById(R.id.playMain).performClick();
        wait(2500);
        favorites.findViewById(R.id.playMain).performClick();
        assertEquals(Arrays.asList("Dog", "Dog"), played(5));

        // Scrolled until the current row is cut by a pixel, no word is wholly shown: repeat has nothing to play.
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // Scrolling by the top of the first fully shown row plus one pixel leaves that row cut by
        // one pixel.
        list.scrollBy(0, rows.findViewByPosition(rows.findFirstCompletelyVisibleItemPosition()).getTop() + 1);
        assertEquals(-1, rows.findFirstCompletelyVisibleItemPosition());
        repeat.performClick();
        favorites.findViewById(R.id.playMain).performClick();
        wait(300);
        // Seven entries are the 2 + 3 + 2 recorded above, so this press played nothing.
        assertEquals(7, AppStart.audio.size());
    }

    @Test
    public void theStarInLandscapeAndASwipeEachRemoveOneFromTheListAndTheData() throws Exception {
        DatabaseAdapter data = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        for (int id = 1; id <= 3; id++) {
            data.updateFavorite("1", id);
        }
        // The "+land" qualifier loads the landscape layout, where each row shows a visible star.
        RuntimeEnvironment.setQualifiers("+land");
        Activity favorites = card(home(), 0);
        RecyclerView list = favorites.findViewById(R.id.categoryDetailRecyclerView);
        View star = ListRows.row(list, 1).findViewById(R.id.starItem);
        assertEquals(View.VISIBLE, star.getVisibility());
        // Ids 1 to 3 are Apple, Banana and Mango, so the star on row 1 removes Banana from both
        // the list and the data.
        star.performClick();
        assertEquals(Arrays.asList("Apple", "Mango"), rows(favorites));
        assertEquals(Arrays.asList("Apple", "Mango"), favoritesInData());

        // Back in portrait, a fresh favourites list is opened, and swiping row 0 removes Apple.
        RuntimeEnvironment.setQualifiers("port");
        favorites = card(home(), 0);
        list = favorites.findViewById(R.id.categoryDetailRecyclerView);
        swipe(list, ListRows.row(list, 0));
        assertEquals(Collections.singletonList("Mango"), rows(favorites));
        assertEquals(Collections.singletonList("Mango"), favoritesInData());
    }

    /** A finger drags the row to the left across most of its width and lifts. */
    private static void swipe(RecyclerView list, View row) {
        long start = SystemClock.uptimeMillis();
        // The touch stays on the row's vertical middle and starts at 90% of its width. Ten moves,
        // 10 ms apart, each step 8% of the width to the left, ending at 10%. The up event also
        // lands at 0.9 − 0.8 = 10% at 110 ms.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getWidth() * 0.9f;
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, x - i * row.getWidth() * 0.08f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, x - row.getWidth() * 0.8f, y, 0));
        // Two seconds of looper time let the swipe's animation and removal finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void clearAllAsksFirstAndYesEmptiesTheListAndTheData() throws Exception {
        TestServer.signIn("clean@example.com");
        DatabaseAdapter data = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        for (int id = 1; id <= 4; id++) {
            data.updateFavorite("1", id);
        }
        Activity favorites = card(home(), 0);
        favorites.findViewById(R.id.deleteAllIcon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(4, rows(favorites).size());
        favorites.findViewById(R.id.deleteAllIcon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity shown = favorites;
        // The removal finishes asynchronously, so the test polls until the data is empty and the
        // list is hidden before reading rows.
        TestServer.waitFor(() -> favoritesInData().isEmpty());
        TestServer.waitFor(() -> shown.findViewById(R.id.categoryDetailRecyclerView).getVisibility() != View.VISIBLE);
        assertEquals(Collections.emptyList(), rows(favorites));
    }

    @Test
    public void nextOnTheLastWordAndBackOnTheFirstPlayNothingAndNothingFails() throws Exception {
        // With a single favourite, the first row is also the last, so next and back both run past
        // an end.
        new DatabaseAdapter(RuntimeEnvironment.getApplication()).updateFavorite("1", 1);
        Activity favorites = card(home(), 0);
        assertEquals(Collections.singletonList("Apple"), rows(favorites));
        favorites.findViewById(R.id.nextMain).performClick();
        favorites.findViewById(R.id.backMain).performClick();
        // Pending main-looper work runs here, so any playback the clicks queued would already be
        // recorded before the check.
        AppStart.idle();
        assertEquals(Collections.emptyList(), AppStart.audio);
    }
}
