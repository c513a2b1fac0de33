/*
 * Opens WordDialogActivity the way another app's text selection does. select() resolves an
 * ACTION_PROCESS_TEXT intent through the package manager and starts the match. dialog() returns
 * the Dialog of the DialogFragment that the activity adds. Tests check the dialog's texts, the red
 * span, the audio URI recorded in AppStart.audio, and that closing the dialog finishes its host.
 */
package com.velraRel.marathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

/** Text selected in another app, sent with PROCESS_TEXT, shown in the word dialog. */
@RunWith(RobolectricTestRunner.class)
public class WordDialogTest {
    /** Resolves the PROCESS_TEXT intent through the package manager, as Android does, and starts it. */
    private static FragmentActivity select(String text) {
        Context context = RuntimeEnvironment.getApplication();
        // The cast selects putExtra(String, CharSequence), the type the PROCESS_TEXT extra
        // carries.
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, (CharSequence) text);
        // The match comes from the manifest's intent filters; the test fails if another activity
        // is chosen.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        assertEquals(WordDialogActivity.class.getName(), info.activityInfo.name);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return (FragmentActivity) AppStart.start(intent);
    }

    private static Dialog dialog(FragmentActivity host) {
        // The first fragment must be the DialogFragment; requireDialog throws
        // IllegalStateException if it has no dialog.
        return ((DialogFragment) host.getSupportFragmentManager().getFragments().get(0)).requireDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static boolean played(String uri) {
        // True if any recorded URI, in DataSource form, equals this one; order and count are
        // ignored.
        return AppStart.audio.contains(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(uri)).toString());
    }

    @Test
    public void anEnglishWordShowsItsMeaningAndExampleAndTheSpeakerSaysIt() {
        FragmentActivity host = select("Apple");
        Dialog dialog = dialog(host);
        assertTrue(dialog.isShowing());
        assertEquals("Apple", text(dialog, R.id.copiedTxt));
        assertEquals("सफरचंद", text(dialog, R.id.translatedTxt));
        Spanned example = (Spanned) ((TextView) dialog.findViewById(R.id.descriptionTxt)).getText();
        assertEquals("I eat an apple every day. मी रोज एक सफरचंद खातो. The apple is red. सफरचंद लाल आहे.", example.toString());
        ForegroundColorSpan[] red = example.getSpans(0, example.length(), ForegroundColorSpan.class);
        // The first red span covers the first Marathi sentence, including its leading space but
        // not its full stop.
        assertEquals(" मी रोज एक सफरचंद खातो", example.subSequence(example.getSpanStart(red[0]), example.getSpanEnd(red[0])).toString());

        // Cleared first so the check sees only what the speaker played; with no pronunciation
        // chosen, that is the US file.
        AppStart.audio.clear();
        dialog.findViewById(R.id.speakerMain).performClick();
        AppStart.idle();
        assertTrue(played("android.resource://com.velraRel.marathi/raw/apple_us"));

        // Back dismisses the dialog and finishes the host with it.
        assertFalse(host.isFinishing());
        dialog.onBackPressed();
        AppStart.idle();
        assertFalse(dialog.isShowing());
        assertTrue(host.isFinishing());
    }

    @Test
    public void aMarathiWordShowsItsEnglishWordPartsOfWordsTheirWordAndOtherTextOnlyItself() {
        // Lookup works in both directions and accepts a prefix: the Marathi word gives Apple,
        // "appl" gives the Marathi word, and a Marathi prefix gives Apple.
        assertEquals("Apple", text(dialog(select("सफरचंद")), R.id.translatedTxt));
        assertEquals("सफरचंद", text(dialog(select("appl")), R.id.translatedTxt));
        assertEquals("Apple", text(dialog(select("सफरच")), R.id.translatedTxt));

        // An unknown word keeps the copied text but leaves the translation and example empty.
        Dialog unknown = dialog(select("keyboard"));
        assertEquals("keyboard", text(unknown, R.id.copiedTxt));
        assertEquals("", text(unknown, R.id.translatedTxt));
        assertEquals("", text(unknown, R.id.descriptionTxt));
    }

    @Test
    public void theSpeakerSaysTheWordInThePronunciationOfTheSettings() {
        String[] accents = {"au", "uk"};
        int[] radios = {R.id.auRadio, R.id.ukRadio};
        for (int i = 0; i < 2; i++) {
            // Settings is started directly; the radio click stores the choice, so the next dialog
            // plays apple_au, then apple_uk.
            Activity settings = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
            settings.findViewById(radios[i]).performClick();
            Dialog dialog = dialog(select("Apple"));
            AppStart.audio.clear();
            dialog.findViewById(R.id.speakerMain).performClick();
            AppStart.idle();
            assertTrue(played("android.resource://com.velraRel.marathi/raw/apple_" + accents[i]));
        }
    }

    @Test
    public void dismissingTheDialogClosesItsHost() {
        FragmentActivity host = select("Apple");
        // cancel() closes the host just as back does.
        dialog(host).cancel();
        AppStart.idle();
        assertTrue(host.isFinishing());
    }
}
