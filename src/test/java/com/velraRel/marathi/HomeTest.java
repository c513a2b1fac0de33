/*
 * Checks the category home reached after the intro. It checks the card order and which screen each
 * card opens, the highlight on the last chosen card after the home resumes, and the search field,
 * which starts SearchActivity with trimmed text from either the search icon or the keyboard's
 * search key. Started activities are read from the home's shadow or followed with AppStart.next.
 */
package com.velraRel.marathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category home, ClassifiedWordsActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Starts the server and expects the launch to show the intro, whose buy button leads to the
     * home.
     */
    private static Activity home() throws Exception {
        TestServer.start();
        Activity intro = AppStart.launch();
        intro.findViewById(R.id.buyBtn).performClick();
        return AppStart.next(intro);
    }

    @Test
    public void theHomeListsTheCategoriesAndEachCardOpensItsScreen() throws Exception {
        Activity home = home();
        RecyclerView cards = home.findViewById(R.id.categoryRecyclerView);
        // Card positions used below: 0 Favorites, 1 History, 3 Animals.
        assertEquals(Arrays.asList("Favorites", "History", "Fruits", "Animals", "Colours"), ListRows.names(home, R.id.categoryRecyclerView));
        ListRows.row(cards, 0).performClick();
        assertEquals(FavoriteActivity.class, AppStart.next(home).getClass());
        ListRows.row(cards, 1).performClick();
        // History is checked only through the intent the home started, without following it to the
        // screen.
        assertEquals(HistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ListRows.row(cards, 3).performClick();
        Activity animals = AppStart.next(home);
        assertEquals("Animals", ((TextView) animals.findViewById(R.id.categoryTitle)).getText().toString());
        assertEquals(Arrays.asList("Dog", "Cat", "Cow", "Horse", "Elephant"), ListRows.names(animals, R.id.categoryDetailRecyclerView));
        // Back on the home, the card chosen last is highlighted.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        // Pausing and then resuming the home makes it recolour the cards. The Animals card chosen
        // last turns light_blue and the others stay light_whit.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        int light = ContextCompat.getColor(home, R.color.light_blue);
        assertEquals(light, ((CardView) ListRows.row(cards, 3)).getCardBackgroundColor().getDefaultColor());
        assertEquals(ContextCompat.getColor(home, R.color.light_whit), ((CardView) ListRows.row(cards, 0)).getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void aTypedSearchOpensTheResultsTrimmedAndAnEmptyOneNothing() throws Exception {
        Activity home = home();
        EditText field = home.findViewById(R.id.editTextSearch);
        shadowOf(home).setCurrentFocus(field);   // the user types in the field: it has the focus
        field.setText("  Mango ");
        home.findViewById(R.id.searchIcon).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Leading and trailing spaces are trimmed from the query, and the field is cleared once
        // the search starts.
        assertEquals("Mango", search.getStringExtra("search"));
        assertEquals("", field.getText().toString());

        // Search from the keyboard's search key does the same; other keys and empty text do nothing.
        field.setText("Cat");
        // Only IME_ACTION_SEARCH starts a search; DONE is ignored.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNull(shadowOf(home).getNextStartedActivity());
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Cat", shadowOf(home).getNextStartedActivity().getStringExtra("search"));
        // The field is empty after the previous search, so neither the search key nor the icon
        // starts anything.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        home.findViewById(R.id.searchIcon).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theSettingsButtonOpensSettings() throws Exception {
        Activity home = home();
        home.findViewById(R.id.settingsIcon).performClick();
        assertEquals(SettingsActivity.class, AppStart.next(home).getClass());
    }
}
