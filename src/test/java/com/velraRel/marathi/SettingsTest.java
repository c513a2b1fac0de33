/*
 * Walks the real navigation to Settings and back. home() gets past the intro and keeps the home's
 * ActivityController. settings() taps the home's settings icon, then pauses and stops the home. A
 * test can then leave Settings with onBackPressed, run restart().resume() on the home and check
 * that a choice took effect elsewhere. Each choice is checked three ways: what PreferenceStore
 * returns, what the screens show (the constraintLayout background, checked radios, texts) and what
 * AppStart.audio recorded. The logout test also needs TestServer's in-process server for the token
 * and the History list.
 */
package com.velraRel.marathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DatabaseAdapter;
import app.ui.HistoryClientBuilder;
import app.ui.PreferenceStore;

import com.jaredrummler.android.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** SettingsActivity, opened by the home's settings button, and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Application context for reads that need no screen: PreferenceStore, DatabaseAdapter and the
     * DataSource form of a URI.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theChosenColourIsTheBackgroundOfTheHomeAndTheListsAfterReturning() {
        ActivityController<ClassifiedWordsActivity> home = home();
        Activity settings = settings(home);
        int picked = pickColour(settings, DialogInterface.BUTTON_POSITIVE);
        // The picker's colour is opaque (alpha 255), and OK both stores it and paints Settings
        // without leaving the screen.
        assertEquals(255, Color.alpha(picked));
        assertEquals(picked, PreferenceStore.getColor(settings));
        assertEquals(picked, background(settings));
        settings.onBackPressed();
        // settings() paused and stopped the home, so restart().resume() is the lifecycle it runs
        // when it comes back to the front. After it, its background must already be the new
        // colour.
        home.restart().resume();
        AppStart.idle();
        assertEquals(picked, background(home.get()));
        assertEquals(picked, background(category(home.get())));
        settings = settings(home);
        settings.findViewById(R.id.mainListBtn).performClick();
        assertEquals(picked, background(AppStart.next(settings)));
    }

    @Test
    public void australianMakesTheWordPagePlayItsAuto2Audio() {
        ActivityController<ClassifiedWordsActivity> home = home();
        Activity settings = settings(home);
        settings.findViewById(R.id.auRadio).performClick();
        settings.onBackPressed();
        home.restart().resume();
        AppStart.idle();
        Activity words = category(home.get());
        RecyclerView list = words.findViewById(R.id.categoryDetailRecyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layouti).performClick();
        AppStart.next(words);
        // The test takes the first word of getContacts(3) as the one that was opened. With
        // Australian chosen, the last URI recorded must be that word's getAuto2().
        Contacts word = new DatabaseAdapter(app).getContacts(3).get(0);
        assertEquals(played(word.getAuto2()), AppStart.audio.get(AppStart.audio.size() - 1));
    }

    @Test
    public void logoutClearsTheTokenAndHistoryThenHasNone() throws Exception {
        // The token is needed to ask the server for the history directly, apart from the app.
        String token = TestServer.signIn("settings.user@example.com");
        ActivityController<ClassifiedWordsActivity> home = home();
        EditText search = home.get().findViewById(R.id.editTextSearch);
        shadowOf(home.get()).setCurrentFocus(search);   // the user types in the field: it has the focus
        search.setText("Apple");
        home.get().findViewById(R.id.searchIcon).performClick();
        AppStart.next(home.get());
        // The server records the search asynchronously, so this waits until the token's history
        // holds exactly one entry.
        TestServer.waitFor(() -> historyOnServer(token) == 1);
        assertEquals(1, history(home.get()).getAdapter().getItemCount());

        Activity settings = settings(home);
        // Logout shows a toast and leaves an empty token in PreferenceStore. A History opened
        // afterwards lists nothing.
        settings.findViewById(R.id.logoutBtn).performClick();
        assertEquals("Logout was successful", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceStore.getToken(app));
        assertEquals(0, history(home.get()).getAdapter().getItemCount());
    }

    @Test
    public void aboutShowsTheSevenTextsOfSettingsRows48To54() {
        Activity settings = settings(home());
        settings.findViewById(R.id.aboutBtn).performClick();
        assertTrue(settings.isFinishing());
        Activity about = AppStart.next(settings);
        // Views are paired with settings rows by position: textView with row 48, AboutTranslate
        // with row 49, and so on to paypalLinkText with row 54.
        int[] texts = {R.id.textView, R.id.AboutTranslate, R.id.thanksText, R.id.numberCardText, R.id.NameText, R.id.orText, R.id.paypalLinkText};
        java.util.List<Settings> rows = new DatabaseAdapter(app).getSettings();
        for (int i = 0; i < texts.length; i++) {
            String text = ((TextView) about.findViewById(texts[i])).getText().toString();
            // Checked first so that two empty texts cannot pass the equality below.
            assertFalse(text.isEmpty());
            assertEquals(rows.get(48 + i).getSecondLanguage(), text);
        }
    }

    @Test
    public void theMainListButtonOpensMainActivityInsteadOfSettings() {
        Activity settings = settings(home());
        settings.findViewById(R.id.mainListBtn).performClick();
        // Like About, the main list button finishes Settings; the screen it starts is
        // MainActivity.
        assertTrue(settings.isFinishing());
        assertEquals(MainActivity.class, AppStart.next(settings).getClass());
    }

    @Test
    public void choicesAreStoredOnlyWhenMadeAndShownOnReopening() {
        ActivityController<ClassifiedWordsActivity> home = home();
        Activity settings = settings(home);
        // With nothing stored yet, the US button starts checked.
        assertTrue(((RadioButton) settings.findViewById(R.id.usRadio)).isChecked());
        // A colour picked shows at once; Cancel keeps the stored one.
        assertEquals(pickColour(settings, DialogInterface.BUTTON_NEGATIVE), background(settings));
        // Cancel stored nothing, so getColor still gives 0.
        assertEquals(0, PreferenceStore.getColor(app));
        int[] radios = {R.id.ukRadio, R.id.usRadio, R.id.auRadio};
        // Codes in step with radios: UK stores 3, US 1, AU 2. Each click stores its code at once.
        int[] stored = {3, 1, 2};
        for (int i = 0; i < radios.length; i++) {
            settings.findViewById(radios[i]).performClick();
            assertEquals(stored[i], PreferenceStore.getPronunciation(app));
        }
        // After leaving and reopening, the last click (AU) shows checked and the store still holds
        // 2.
        settings.onBackPressed();
        settings = settings(home);
        assertTrue(((RadioButton) settings.findViewById(R.id.auRadio)).isChecked());
        assertFalse(((RadioButton) settings.findViewById(R.id.usRadio)).isChecked());
        assertEquals(2, PreferenceStore.getPronunciation(app));
    }

    // The home after the intro, kept with its controller so that it can be returned to.
    private static ActivityController<ClassifiedWordsActivity> home() {
        Activity intro = AppStart.launch();
        intro.findViewById(R.id.buyBtn).performClick();
        // The home is built from the intent the intro started, so the test holds its controller.
        // setup() takes it through create, start and resume, and visible() attaches its window so
        // its lists lay out rows that can be clicked.
        ActivityController<ClassifiedWordsActivity> home =
                Robolectric.buildActivity(ClassifiedWordsActivity.class, shadowOf(intro).getNextStartedActivity()).setup().visible();
        AppStart.idle();
        return home;
    }

    private static Activity settings(ActivityController<ClassifiedWordsActivity> home) {
        home.get().findViewById(R.id.settingsIcon).performClick();
        // Pauses and stops the home as Android does when Settings covers it; this is what makes
        // the later restart().resume() a valid lifecycle step.
        home.pause().stop();
        return AppStart.next(home.get());
    }

    // The first word category of the home.
    private static Activity category(Activity home) {
        RecyclerView categories = home.findViewById(R.id.categoryRecyclerView);
        // Adapter position 2, clicked through its layouti view; position 1 is the History card
        // used by history().
        categories.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layouti).performClick();
        return AppStart.next(home);
    }

    // Opens History from its card on the home and waits for the server's list.
    private static RecyclerView history(Activity home) throws Exception {
        RecyclerView categories = home.findViewById(R.id.categoryRecyclerView);
        categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layouti).performClick();
        RecyclerView list = AppStart.next(home).findViewById(R.id.subCategoryRv);
        // The adapter is set only once the server's list has reached the main looper. waitFor
        // idles the looper until then, or fails after 10 s.
        TestServer.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static int historyOnServer(String token) {
        try {
            return new HistoryClientBuilder().build().create().getHistoryList(token, "com.velraRel.marathi").execute().body().getObj_list().size();
        } catch (java.io.IOException e) {
            // IOException is checked, so it is rethrown unchecked; that lets the method run inside
            // the BooleanSupplier given to waitFor.
            throw new AssertionError(e);
        }
    }

    // Touches the picker's colour panel as a user does, then the button; returns the colour touched.
    private static int pickColour(Activity settings, int button) {
        settings.findViewById(R.id.colorBtn).performClick();
        AppStart.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // A down and then an up at a third of the picker's width and height; on a 300 by 300
        // picker that is the point (100, 100).
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, picker.getWidth() / 3f, picker.getHeight() / 3f, 0));
        }
        // Read before the button is clicked, so the result is the colour touched whichever button
        // is then pressed.
        int picked = picker.getColor();
        dialog.getButton(button).performClick();
        AppStart.idle();
        return picked;
    }

    /**
     * Depth-first, the view itself first, then its children in order. Returns the first instance
     * of the type, or null if the tree has none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Throws ClassCastException if the background is not a plain ColorDrawable.
     */
    private static int background(Activity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.constraintLayout).getBackground()).getColor();
    }

    // How AppStart.audio records a URI handed to a MediaPlayer (Robolectric's DataSource).
    private String played(String uri) {
        return DataSource.toDataSource(app, Uri.parse(uri)).toString();
    }
}
