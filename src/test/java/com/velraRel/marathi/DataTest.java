/*
 * Drives the app through Robolectric to check that the word lists and the text-selection lookup
 * show the bundled words. The first test walks from the intro to the home, then to the fruit card
 * and a word page. It toggles that word's favourite on and then off, and reopens the favourites
 * list after each toggle. The second test feeds selected text to WordDialogActivity through lookUp
 * and reads back the translation it shows.
 */
package com.velraRel.marathi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The words come from the bundled database through DatabaseAdapter. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    @Test
    public void aCategorysWordsAndTheFavouritesComeFromTheBundledData() throws Exception {
        TestServer.start();
        Activity intro = AppStart.launch();
        intro.findViewById(R.id.buyBtn).performClick();
        Activity home = AppStart.next(intro);
        // Card position 2 opens the fruit words, and position 0 opens the favourites.
        ListRows.row(home.findViewById(R.id.categoryRecyclerView), 2).performClick();
        Activity fruits = AppStart.next(home);
        assertEquals(Arrays.asList("Apple", "Banana", "Mango", "Grapes", "Orange"), ListRows.names(fruits, R.id.categoryDetailRecyclerView));

        // Favourite on from the word's page: the word is in the favourites.
        ListRows.row(fruits.findViewById(R.id.categoryDetailRecyclerView), 0).performClick();
        // The word page is the activity the row click started, and its favouriteMainSecond button
        // toggles that word's favourite state.
        AppStart.next(fruits).findViewById(R.id.favoriteMainSecond).performClick();
        // home is still the same activity under the word pages, so clicking its card again opens a
        // fresh favourites list built from the current data.
        ListRows.row(home.findViewById(R.id.categoryRecyclerView), 0).performClick();
        Activity favourites = AppStart.next(home);
        assertEquals(Collections.singletonList("Apple"), ListRows.names(favourites, R.id.categoryDetailRecyclerView));

        // Favourite off from the page opened there: the favourites are empty.
        ListRows.row(favourites.findViewById(R.id.categoryDetailRecyclerView), 0).performClick();
        AppStart.next(favourites).findViewById(R.id.favoriteMainSecond).performClick();
        ListRows.row(home.findViewById(R.id.categoryRecyclerView), 0).performClick();
        assertEquals(Collections.emptyList(), ListRows.names(AppStart.next(home), R.id.categoryDetailRecyclerView));
    }

    @Test
    public void latinTextIsLookedUpByWordOtherTextByMeaningEachWithItsFallback() {
        assertEquals("सफरचंद", lookUp("Apple"));
        assertEquals("सफरचंद", lookUp("app"));   // no exact English word: the fallback finds Apple
        assertEquals("Apple", lookUp("सफरचंद"));
        assertEquals("Apple", lookUp("सफर"));    // no exact meaning: the fallback finds Apple
        assertEquals("", lookUp("Apple."));      // not Latin at the end: looked up by meaning, none
    }

    /** Opens the translate dialog as Android does for selected text; returns the text it found. */
    private static String lookUp(String selected) {
        // The intent is shaped the way Android sends ACTION_PROCESS_TEXT: a text/plain type with
        // the selection in EXTRA_PROCESS_TEXT, aimed directly at WordDialogActivity.
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setClass(RuntimeEnvironment.getApplication(), WordDialogActivity.class)
                .setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, selected);
        AppCompatActivity host = (AppCompatActivity) AppStart.start(intent);
        // The dialog is a fragment tagged "WordDialogFragment" in the host, and requireView throws
        // if it has no view yet.
        View dialog = host.getSupportFragmentManager().findFragmentByTag("WordDialogFragment").requireView();
        // copiedTxt must echo the selection unchanged before the translation is read.
        assertEquals(selected, ((TextView) dialog.findViewById(R.id.copiedTxt)).getText().toString());
        // An empty result means no match was found, as in the "Apple." case.
        return ((TextView) dialog.findViewById(R.id.translatedTxt)).getText().toString();
    }
}
