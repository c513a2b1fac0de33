/*
 * Checks the game menu (SelectGameActivity) reached from a category. It covers the free unsigned
 * games before sign-in is required, the email-and-picture form, the code screen checked against
 * TestServer's issued code, the history list, and that the favourites' words survive the trip into
 * each game. openMenu walks the app from its start. pickPicture answers the permission request and
 * then the picker as Android would. lastToast idles the looper before reading the newest toast.
 * Sign-in state and the token are read back through PreferenceStore.
 */
package com.velraRel.marathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Parcel;
import android.provider.DocumentsContract;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.DatabaseAdapter;
import app.ui.HistoryClientBuilder;
import app.ui.PreferenceStore;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The game menu opened from a category, its sign-in form and the code screen (OTPActivity). */
@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {
    private static final String EMAIL = "menu.player@example.com";

    @Test
    public void afterThreeUnsignedGamesTheMenuAsksForSignInAndThePrintedCodeSignsIn() throws Exception {
        TestServer.start();
        Activity menu = openMenu();
        // Four games played unsigned (the fourth starts at a total of 3), then each start asks.
        for (int game : new int[] {R.id.guessVoiceBtn, R.id.guessWordBtn, R.id.writeWordBtn, R.id.guessWordBtn}) {
            menu.findViewById(game).performClick();
            // Finishing each game hands control back to the menu before the next click.
            AppStart.next(menu).finish();
        }
        for (int game : new int[] {R.id.guessVoiceBtn, R.id.guessWordBtn, R.id.writeWordBtn}) {
            menu.findViewById(game).performClick();
            // getNextStartedActivity also removes the intent it returns, so a null here means this
            // click started nothing.
            assertNull(shadowOf(menu).getNextStartedActivity());
            assertEquals("Login: Please First Submit Your Email", lastToast());
        }

        // A granted picture is required before the email is accepted, as the "Select your image
        // profile" toast in the next test shows.
        pickPicture(menu, true);
        ((EditText) menu.findViewById(R.id.emailEditText)).setText(EMAIL);
        menu.findViewById(R.id.submitEmailBtn).performClick();
        // The email goes to TestServer, and the code screen starts only after its answer arrives,
        // so the test polls for it.
        TestServer.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Activity otp = AppStart.next(menu);
        assertEquals(OTPActivity.class, otp.getClass());
        assertEquals(EMAIL, otp.getIntent().getStringExtra("email"));
        // The image extra carries the path of the picked file, which must still exist.
        assertTrue(new File(otp.getIntent().getStringExtra("image")).isFile());

        String code = TestServer.codeFor(EMAIL);
        // Of two fixed values, whichever differs from the server's code is sent, so the wrong-code
        // branch is always hit.
        submitCode(otp, code.equals("12345") ? "54321" : "12345");
        TestServer.waitFor(() -> "Error: Verification code is wrong...".equals(lastToast()));
        assertFalse(PreferenceStore.isLoggedIn(otp));
        submitCode(otp, code);
        TestServer.waitFor(otp::isFinishing);
        // The right code finishes OTPActivity with RESULT_OK and stores a non-empty token.
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        String token = PreferenceStore.getToken(otp);
        assertFalse(token.isEmpty());

        // Now signed in, the same button that was refused starts GuessTheVoiceActivity.
        menu.findViewById(R.id.guessVoiceBtn).performClick();
        assertEquals(GuessTheVoiceActivity.class, AppStart.next(menu).getClass());

        // History lists what the server keeps under this token.
        new HistoryClientBuilder().build().create().saveHistory(token, "apple", "com.velraRel.marathi").execute();
        Activity history = AppStart.start(new Intent(menu, HistoryActivity.class));
        RecyclerView list = history.findViewById(R.id.subCategoryRv);
        // The adapter is set once the server answers, and idling then lays out its rows so child 0
        // exists.
        TestServer.waitFor(() -> list.getAdapter() != null);
        AppStart.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("apple", ((TextView) list.getChildAt(0).findViewById(R.id.historyWord)).getText().toString());
    }

    @Test
    public void theFormAndTheCodeScreenRefuseWhatIsMissingOrMalformed() throws Exception {
        TestServer.start();
        Activity menu = openMenu();
        EditText email = menu.findViewById(R.id.emailEditText);
        TextInputLayout layout = menu.findViewById(R.id.emailInputLayout);
        email.setText(EMAIL);
        menu.findViewById(R.id.submitEmailBtn).performClick();
        // Without a picture, the form refuses before it checks the email.
        assertEquals("Select your image profile", lastToast());
        // A refused permission opens no picker.
        pickPicture(menu, false);
        // A picture whose file can't be found is no profile picture.
        pickPicture(menu, true, Uri.parse("content://com.example.gallery/pictures/7"));
        // When the picked URI resolves to no file, imagePath stays empty.
        assertEquals("", ((SelectGameActivity) menu).imagePath);
        // One on a memory card is found under /storage.
        ComponentName storage = new ComponentName("com.android.externalstorage", "com.android.externalstorage.ExternalStorageProvider");
        // Registers an external storage documents provider so the document URI can be resolved.
        // The part before the colon becomes the volume under /storage, and the rest becomes the
        // path.
        ProviderInfo provider = shadowOf(menu.getPackageManager()).addProviderIfNotPresent(storage);
        provider.authority = "com.android.externalstorage.documents";
        shadowOf(menu.getPackageManager()).addOrUpdateProvider(provider);
        shadowOf(menu.getPackageManager()).addIntentFilterForProvider(storage, new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        pickPicture(menu, true, DocumentsContract.buildDocumentUri(provider.authority, "1A2B-3C4D:DCIM/face.png"));
        assertEquals("/storage/1A2B-3C4D/DCIM/face.png", ((SelectGameActivity) menu).imagePath);
        pickPicture(menu, true);
        // A blank email and one without a domain each get their own error on the input layout, and
        // neither starts the code screen.
        email.setText("  ");
        menu.findViewById(R.id.submitEmailBtn).performClick();
        assertEquals("Enter your email", layout.getError().toString());
        email.setText("menu.player");
        menu.findViewById(R.id.submitEmailBtn).performClick();
        assertEquals("Enter your email correctly", layout.getError().toString());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // OTPActivity is started directly with the extras the form would pass.
        Activity otp = AppStart.start(new Intent(menu, OTPActivity.class).putExtra("email", EMAIL)
                .putExtra("image", ((SelectGameActivity) menu).imagePath));
        // A blank code and a four-character code are refused on the spot with different toasts,
        // and the button stays enabled for another try.
        submitCode(otp, " ");
        assertEquals("Error: Enter verification code", lastToast());
        submitCode(otp, "1234");
        assertEquals("Error: Enter verification code correctly", lastToast());
        assertTrue(otp.findViewById(R.id.submitCodeBtn).isEnabled());
    }

    @Test
    public void fromTheFavouritesEachGameGetsTheFavouriteWords() {
        // The words of category 3 are used as the favourites list.
        ArrayList<Contacts> favorites = new ArrayList<>(new DatabaseAdapter(RuntimeEnvironment.getApplication()).getContacts(3));
        // The intent the favourites' games button builds (ToggleClickListener kind 2).
        Activity menu = AppStart.start(new Intent(RuntimeEnvironment.getApplication(), SelectGameActivity.class)
                .putExtra("id", 1).putExtra("fromFavorite", true).putParcelableArrayListExtra("favList", favorites));
        for (int game : new int[] {R.id.guessVoiceBtn, R.id.guessWordBtn, R.id.writeWordBtn}) {
            menu.findViewById(game).performClick();
            // Android parcels the intent on its way to the game.
            Parcel parcel = Parcel.obtain();
            // The started intent is written to a parcel and read back, the way Android delivers
            // it. The class loader lets the Contacts items in favList be read again.
            shadowOf(menu).getNextStartedActivity().writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent delivered = Intent.CREATOR.createFromParcel(parcel);
            delivered.setExtrasClassLoader(Contacts.class.getClassLoader());
            assertEquals(names(favorites), names(delivered.getParcelableArrayListExtra("favList")));
        }
    }

    /** From the program's start: home, the first category, its games button. */
    private static Activity openMenu() {
        Activity intro = AppStart.launch();
        intro.findViewById(R.id.buyBtn).performClick();
        Activity home = AppStart.next(intro);
        RecyclerView categories = home.findViewById(R.id.categoryRecyclerView);
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity category = AppStart.next(home);
        category.findViewById(R.id.gamesIcon).performClick();
        Activity menu = AppStart.next(category);
        assertEquals(SelectGameActivity.class, menu.getClass());
        // The fruit card passes id 3 to the menu.
        assertEquals(3, menu.getIntent().getIntExtra("id", 0));
        return menu;
    }

    /** The picture button: the permission request answered as Android would, then the picker's result. */
    private static void pickPicture(Activity menu, boolean grant) throws Exception {
        File image = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        // The picture is a small temporary file, so a granted pick always has an existing path.
        pickPicture(menu, grant, Uri.fromFile(image));
        // When granted, imagePath becomes the temporary file's path; when refused, it stays empty.
        assertEquals(grant ? image.getPath() : "", ((SelectGameActivity) menu).imagePath);
    }

    private static void pickPicture(Activity menu, boolean grant, Uri picked) {
        menu.findViewById(R.id.profileImageView).performClick();
        // The click first requests permission, which Robolectric records as a started intent
        // carrying the permission names.
        Intent ask = shadowOf(menu).getNextStartedActivity();
        String[] asked = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals("android.permission.READ_MEDIA_IMAGES", asked[0]);
        // The result is shaped like Android's permission answer: the names together with a
        // matching results array.
        shadowOf(menu).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        // Only a granted permission opens the ACTION_GET_CONTENT picker. A denied one starts
        // nothing, which is checked before the helper returns.
        Intent picker = shadowOf(menu).getNextStartedActivity();
        if (!grant) {
            assertNull(picker);
            return;
        }
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(menu).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        // Idling lets the menu handle the picked URI before imagePath is read.
        AppStart.idle();
    }

    private static void submitCode(Activity otp, String code) {
        ((EditText) otp.findViewById(R.id.codeConfirmOtp)).setText(code);
        otp.findViewById(R.id.submitCodeBtn).performClick();
    }

    private static List<String> names(List<Contacts> words) {
        List<String> names = new ArrayList<>();
        for (Contacts word : words) {
            names.add(word.getName());
        }
        return names;
    }

    private static String lastToast() {
        // Idling first lets toasts posted to the main looper show; the method returns null when no
        // toast exists.
        AppStart.idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }
}
