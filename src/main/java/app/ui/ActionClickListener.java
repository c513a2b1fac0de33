/*
 * Runs one of ten click actions on a single target object, picked by a type number that is fixed
 * when the listener is built. The actions cover several things: moving between screens, showing a
 * volume dialog, asking for an image-reading permission, and clearing a text field. Two branches
 * flip a word's favourite flag, play a short animation and send a server request. Two more start,
 * pause or repeat audio playback on a background thread. The playback branches read and write the
 * adapter's playing and repeatEnabled flags, which together work as a three-state switch (idle,
 * playing, repeat). They take the first fully visible list row as the starting word.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import app.playback.PlaybackTask;
import com.velraRel.marathi.ClassifiedWordsDetailActivity;
import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.FavoriteActivity;
import com.velraRel.marathi.GuessTheVoiceActivity;
import com.velraRel.marathi.MainActivity;
import com.velraRel.marathi.R;
import com.velraRel.marathi.SelectGameActivity;
import com.velraRel.marathi.SettingsActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener for many screens. type selects the branch, and target must match it: 0
 * ClassifiedWordsDetailActivity, 1 ContactAdapter, 2 ContactsListAdapter, 3
 * FavoriteActivity, 4 FavoriteContactAdapter, 5 GuessTheVoiceActivity, 6 ContactsAdapter, 7
 * ActivityResultLauncher, 8 SettingsActivity, any other value TextInputLayout. A mismatch throws
 * ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor. Values 0 to 8 each have their own branch, and every other
     * value, negative ones included, goes to the text-field clearing branch.
     */
    public final int type;
    /**
     * Held as Object and cast only inside onClick, so a type and target that do not match are
     * caught at the first click, not when the listener is built.
     */
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every branch ends in a return, so exactly one branch runs per click.
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ClassifiedWordsDetailActivity classifiedWordsDetailActivity = (ClassifiedWordsDetailActivity) target;
                int detailDefault = ClassifiedWordsDetailActivity.DEFAULT_VALUE;
                // The cast comes before this check. A null target passes the cast and then fails
                // here. A target of the wrong class fails earlier, at the cast.
                Intrinsics.checkNotNullParameter(classifiedWordsDetailActivity, "this$0");
                // Opens settings on top of the detail screen without finishing it, so pressing
                // back comes here again.
                classifiedWordsDetailActivity.startActivity(new Intent(classifiedWordsDetailActivity, SettingsActivity.class));
                return;
            case 1:
                // ContactAdapter.contacts is static and shared by every instance. The row position
                // from this adapter's layoutManager is used as an index into that shared list.
                ContactAdapter classifiedWordListHolder = (ContactAdapter) target;
                Intrinsics.checkNotNullParameter(classifiedWordListHolder, "this$0");
                Thread thread = null;
                // Pause when playing, replay the visible word when repeating, otherwise play from the visible word onwards
                if (classifiedWordListHolder.playing) {
                    ImageView imageView = classifiedWordListHolder.playButton;
                    Context context = classifiedWordListHolder.context;
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play));
                    // Clearing both flags puts the switch back to idle, so the next click starts
                    // list playback, not a repeat. No playback thread is stopped or interrupted by
                    // this code.
                    classifiedWordListHolder.playing = false;
                    classifiedWordListHolder.repeatEnabled = false;
                    return;
                } else if (classifiedWordListHolder.repeatEnabled) {
                    // No completely visible word (an empty list, or rows scrolled part way): nothing
                    // to repeat, so the click does nothing.
                    if (classifiedWordListHolder.layoutManager.findFirstCompletelyVisibleItemPosition() == -1) {
                        return;
                    }
                    // playing is set before the thread starts, so a second click during the repeat
                    // takes the pause branch.
                    classifiedWordListHolder.playing = true;
                    ImageView imageView = classifiedWordListHolder.playButton;
                    Context context = classifiedWordListHolder.context;
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause));
                    // The position is read again here. The AtomicInteger is read only once, to
                    // fetch the word, and only that Contacts object is handed to the runnable.
                    AtomicInteger itemIndex = new AtomicInteger(classifiedWordListHolder.layoutManager.findFirstCompletelyVisibleItemPosition());
                    Contacts contacts = ContactAdapter.contacts.get(itemIndex.get());
                    PreferenceStore prefs = classifiedWordListHolder.itemListener;
                    Context prefsContext = classifiedWordListHolder.context;
                    // getClass() is called only so that a null itemListener throws
                    // NullPointerException here. The getPronunciation call that follows is static
                    // and does not use the instance.
                    prefs.getClass();
                    // Pronunciation setting 1, setting 2, or any other value each picks one of
                    // three runnables. Each runnable gets this adapter, the single word and a
                    // fixed int.
                    if (PreferenceStore.getPronunciation(prefsContext) == 1) {
                        thread = new Thread(new PlayContactRunnable(classifiedWordListHolder, 3, contacts));
                    } else {
                        PreferenceStore otherPrefs = classifiedWordListHolder.itemListener;
                        Context otherContext = classifiedWordListHolder.context;
                        otherPrefs.getClass();
                        if (PreferenceStore.getPronunciation(otherContext) == 2) {
                            thread = new Thread(new RepeatPlayRunnable(classifiedWordListHolder, 3, contacts));
                        } else {
                            thread = new Thread(new AudioTaskRunnable(classifiedWordListHolder, 0, contacts));
                        }
                    }
                    // The thread is started and not stored, so nothing in this method can join or
                    // interrupt it later.
                    thread.start();
                    return;
                } else {
                    // An out-of-range position, including -1 when no row is fully visible, makes
                    // get throw. The exception is only printed, and by then the icon already shows
                    // pause.
                    try {
                        ImageView imageView = classifiedWordListHolder.playButton;
                        Context context = classifiedWordListHolder.context;
                        // Unlike the repeat branch, this branch never sets playing itself, so both
                        // flags are still false when the thread starts.
                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause));
                        // The start position goes through a one-element array into an
                        // AtomicInteger. The same AtomicInteger object is handed to the runnable
                        // running on the new thread.
                        int[] positions = {classifiedWordListHolder.layoutManager.findFirstCompletelyVisibleItemPosition()};
                        // indexOf returns the first index whose element equals the visible item.
                        // It therefore matches the visible position unless an earlier element
                        // compares equal to it.
                        AtomicInteger itemIndex = new AtomicInteger(ContactAdapter.contacts.indexOf(ContactAdapter.contacts.get(positions[0])));
                        // Example: with 10 words and row 3 fully visible, itemIndex starts at 3
                        // and subList covers words 3 to 9, which is seven items. By the List
                        // contract, subList is a view backed by the shared list, not a copy.
                        List<Contacts> subList = ContactAdapter.contacts.subList(itemIndex.get(), ContactAdapter.contacts.size());
                        PreferenceStore prefs = classifiedWordListHolder.itemListener;
                        Context prefsContext = classifiedWordListHolder.context;
                        prefs.getClass();
                        if (PreferenceStore.getPronunciation(prefsContext) == 1) {
                            thread = new Thread(new PlaybackRunnable2(classifiedWordListHolder, subList, itemIndex, 0));
                        } else {
                            PreferenceStore otherPrefs = classifiedWordListHolder.itemListener;
                            Context otherContext = classifiedWordListHolder.context;
                            otherPrefs.getClass();
                            if (PreferenceStore.getPronunciation(otherContext) == 2) {
                                thread = new Thread(new PlayListFromRunnable(classifiedWordListHolder, subList, itemIndex, 2));
                            } else {
                                thread = new Thread(new PlayListFromRunnable(classifiedWordListHolder, subList, itemIndex, 0));
                            }
                        }
                        thread.start();
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                }
            case 2:
                // Favourite toggle for the word in the first fully visible row, with a short
                // animation that replaces the button.
                ContactsListAdapter contactsListAdapter = (ContactsListAdapter) target;
                List<Contacts> listContacts = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(contactsListAdapter, "this$0");
                try {
                    // 4 and 0 are View.INVISIBLE and View.VISIBLE. The button is hidden but keeps
                    // its space while the animation plays in its place.
                    contactsListAdapter.playButton.setVisibility(4);
                    contactsListAdapter.playAnimation.setVisibility(0);
                    contactsListAdapter.playAnimation.playAnimation();
                    // The reset is posted before the list lookup, so it stays queued even if get
                    // throws below. 3000L is milliseconds, counted on the main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(new ResetViewsRunnable(contactsListAdapter, 2), 3000L);
                    // -1, meaning no fully visible row, makes get throw an
                    // IndexOutOfBoundsException. It is caught below after the animation has
                    // already started.
                    int position = contactsListAdapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    Contacts contacts = ContactsListAdapter.contacts.get(position);
                    // Flips the local flag: "0" becomes "1" and "1" becomes "0". Any other value,
                    // null included, leaves it as it is. areEqual accepts null, so a null getFav()
                    // does not throw.
                    if (Intrinsics.areEqual(contacts.getFav(), "0")) {
                        contactsListAdapter.callback.updateFavorite("1", contacts.getId());
                    } else if (Intrinsics.areEqual(contacts.getFav(), "1")) {
                        contactsListAdapter.callback.updateFavorite("0", contacts.getId());
                    }
                    ApiService apiService = contactsListAdapter.itemCallback;
                    PreferenceStore prefs = contactsListAdapter.listener;
                    Context prefsContext = contactsListAdapter.context;
                    prefs.getClass();
                    // saveFavorite is sent in both directions of the toggle. enqueue runs the
                    // request off the calling thread, and SaveHistoryCallback3 handles the reply.
                    apiService.saveFavorite(String.valueOf(PreferenceStore.getToken(prefsContext)), contacts.getName(), String.valueOf(contacts.getId()), "com.velraRel.marathi").enqueue(new SaveHistoryCallback3(contactsListAdapter, contacts));
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            case 3:
                FavoriteActivity favoriteActivity = (FavoriteActivity) target;
                int favoriteDefault = FavoriteActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(favoriteActivity, "this$0");
                // A new dialog is built on each click and shown with a null tag, so it cannot be
                // looked up by tag afterwards.
                new VolumeDialogFragment().show(favoriteActivity.getSupportFragmentManager(), null);
                return;
            case 4:
                // The same three-state play, pause and repeat switch as type 1, but over
                // FavoriteContactAdapter's static list, with a different runnable for each
                // pronunciation setting.
                FavoriteContactAdapter favoriteContactAdapter = (FavoriteContactAdapter) target;
                ArrayList<Contacts> favoriteContacts = FavoriteContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(favoriteContactAdapter, "this$0");
                Thread playThread = null;
                if (favoriteContactAdapter.playing) {
                    ImageView imageView = favoriteContactAdapter.playButton;
                    Context context = favoriteContactAdapter.context;
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play));
                    favoriteContactAdapter.playing = false;
                    favoriteContactAdapter.repeatEnabled = false;
                    return;
                } else if (favoriteContactAdapter.repeatEnabled) {
                    // As with type 1, -1 means no fully visible row. The click is ignored and both
                    // flags stay as they were.
                    if (favoriteContactAdapter.layoutManager.findFirstCompletelyVisibleItemPosition() == -1) {
                        return;
                    }
                    favoriteContactAdapter.playing = true;
                    ImageView imageView = favoriteContactAdapter.playButton;
                    Context context = favoriteContactAdapter.context;
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause));
                    AtomicInteger itemIndex = new AtomicInteger(favoriteContactAdapter.layoutManager.findFirstCompletelyVisibleItemPosition());
                    Object item = FavoriteContactAdapter.contacts.get(itemIndex.get());
                    // A null element in the list throws here before any runnable is built. This
                    // line is outside any try, so the exception reaches the caller of onClick.
                    Intrinsics.checkNotNullExpressionValue(item, "contactsList.get(itemMain.get())");
                    Contacts contacts = (Contacts) item;
                    PreferenceStore prefs = favoriteContactAdapter.itemListener;
                    Context prefsContext = favoriteContactAdapter.context;
                    prefs.getClass();
                    if (PreferenceStore.getPronunciation(prefsContext) == 1) {
                        playThread = new Thread(new PlaybackRunnable(favoriteContactAdapter, contacts, 1));
                    } else {
                        PreferenceStore otherPrefs = favoriteContactAdapter.itemListener;
                        Context otherContext = favoriteContactAdapter.context;
                        otherPrefs.getClass();
                        if (PreferenceStore.getPronunciation(otherContext) == 2) {
                            playThread = new Thread(new PlayContactRunnable(favoriteContactAdapter, 6, contacts));
                        } else {
                            playThread = new Thread(new RepeatPlayRunnable(favoriteContactAdapter, 5, contacts));
                        }
                    }
                    playThread.start();
                    return;
                } else if (!favoriteContactAdapter.playing && !favoriteContactAdapter.repeatEnabled) {
                    // As with type 1, a -1 or out-of-range position throws inside this try. The
                    // exception is printed after the icon has switched to pause.
                    try {
                        ImageView imageView = favoriteContactAdapter.playButton;
                        Context context = favoriteContactAdapter.context;
                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause));
                        int[] positions = {favoriteContactAdapter.layoutManager.findFirstCompletelyVisibleItemPosition()};
                        AtomicInteger itemIndex = new AtomicInteger(FavoriteContactAdapter.contacts.indexOf(FavoriteContactAdapter.contacts.get(positions[0])));
                        List<Contacts> subList = FavoriteContactAdapter.contacts.subList(itemIndex.get(), FavoriteContactAdapter.contacts.size());
                        Intrinsics.checkNotNullExpressionValue(subList, "contactsList.subList(\n  \u2026                        )");
                        PreferenceStore prefs = favoriteContactAdapter.itemListener;
                        Context prefsContext = favoriteContactAdapter.context;
                        prefs.getClass();
                        if (PreferenceStore.getPronunciation(prefsContext) == 1) {
                            // For setting 1 this branch uses PlaybackTask, while type 1 uses
                            // PlaybackRunnable2 for the same setting.
                            playThread = new Thread(new PlaybackTask(favoriteContactAdapter, subList, itemIndex, 2));
                        } else {
                            PreferenceStore otherPrefs = favoriteContactAdapter.itemListener;
                            Context otherContext = favoriteContactAdapter.context;
                            otherPrefs.getClass();
                            if (PreferenceStore.getPronunciation(otherContext) == 2) {
                                playThread = new Thread(new PlaybackRunnable2(favoriteContactAdapter, subList, itemIndex, 2));
                            } else {
                                playThread = new Thread(new PlayListFromRunnable(favoriteContactAdapter, subList, itemIndex, 3));
                            }
                        }
                        playThread.start();
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                GuessTheVoiceActivity guessTheVoiceActivity = (GuessTheVoiceActivity) target;
                int voiceDefault = GuessTheVoiceActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(guessTheVoiceActivity, "this$0");
                // -1 is Activity.RESULT_OK. The empty Intent carries no extras, so the caller
                // learns only that the screen closed with OK.
                guessTheVoiceActivity.setResult(-1, new Intent());
                guessTheVoiceActivity.finish();
                return;
            case 6:
                // The same favourite toggle as type 2, for ContactsAdapter. Only the reset
                // runnable's int and the reply callback differ.
                ContactsAdapter contactsAdapter = (ContactsAdapter) target;
                ArrayList<Contacts> adapterContacts = ContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(contactsAdapter, "this$0");
                try {
                    contactsAdapter.playButton.setVisibility(4);
                    contactsAdapter.playAnimation.setVisibility(0);
                    contactsAdapter.playAnimation.playAnimation();
                    new Handler(Looper.getMainLooper()).postDelayed(new ResetViewsRunnable(contactsAdapter, 1), 3000L);
                    int position = contactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    Object item = ContactsAdapter.contacts.get(position);
                    // A null element throws here inside the try, so it is printed and ignored like
                    // the other failures in this branch.
                    Intrinsics.checkNotNullExpressionValue(item, "contactsList[indexItem]");
                    Contacts contacts = (Contacts) item;
                    if (Intrinsics.areEqual(contacts.getFav(), "0")) {
                        contactsAdapter.callback.updateFavorite("1", contacts.getId());
                    } else if (Intrinsics.areEqual(contacts.getFav(), "1")) {
                        contactsAdapter.callback.updateFavorite("0", contacts.getId());
                    }
                    ApiService apiService = contactsAdapter.itemCallback;
                    PreferenceStore prefs = contactsAdapter.listener;
                    Context prefsContext = contactsAdapter.context;
                    prefs.getClass();
                    apiService.saveFavorite(String.valueOf(PreferenceStore.getToken(prefsContext)), contacts.getName(), String.valueOf(contacts.getId()), "com.velraRel.marathi").enqueue(new SaveHistoryCallbackTwo(contactsAdapter, contacts));
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            case 7:
                // Only the raw ActivityResultLauncher type is checked at run time. Its String type
                // argument is not.
                ActivityResultLauncher<String> launcher = (ActivityResultLauncher<String>) target;
                int selectGameDefault = SelectGameActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(launcher, "$readExternalPermissionProfile");
                String permission;
                // API 33 (Android 13) moved image access to media-specific permissions. Newer
                // devices therefore ask for READ_MEDIA_IMAGES and older ones for
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 33) {
                    permission = "android.permission.READ_MEDIA_IMAGES";
                } else {
                    permission = "android.permission.READ_EXTERNAL_STORAGE";
                }
                // The grant or denial comes back through the callback registered with this
                // launcher, not through this method.
                launcher.launch(permission);
                return;
            case 8:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                int settingsDefault = SettingsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // Opens the main screen and finishes settings, so pressing back on the main screen
                // does not come here.
                settingsActivity.startActivity(new Intent(settingsActivity, MainActivity.class));
                settingsActivity.finish();
                return;
            default:
                // The target here is the layout itself. getEditText returns the field it wraps, or
                // null when there is none.
                TextInputLayout owner = (TextInputLayout) target;
                EditText editText = owner.getEditText();
                // With no field, nothing happens and the icon state is not refreshed. A null text
                // is skipped, but the refresh still runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Updates the end icon's drawable state to match the field that was just
                    // cleared.
                    owner.refreshEndIconDrawableState();
                    return;
                }
                return;
        }
    }
}
