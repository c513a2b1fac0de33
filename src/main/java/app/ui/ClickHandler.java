/*
 * Routes click events for several screens through one listener: the constructor stores an integer
 * kind and a target, and onClick casts target to the type that kind selects and acts on it. Kinds
 * 1 and 3 reset repeat and play state, scroll to the item after the first fully visible one and
 * play its audio with a new MediaPlayer. Kinds 2 and 6 toggle a share button between play and
 * pause and start a background thread for one contact or for the rest of the list. Other kinds
 * open settings, show a volume dialog, return a result or clear stored preferences.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.core.content.ContextCompat;
import app.playback.PlaybackTask;
import app.playback.PreparePlaybackTask;

import com.velraRel.marathi.ClassifiedWordsActivity;
import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.HistoryActivity;
import com.velraRel.marathi.R;
import com.velraRel.marathi.SearchActivity;
import com.velraRel.marathi.SecondActivity;
import com.velraRel.marathi.SettingsActivity;

import es.dmoral.toasty.Toasty;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * One instance serves one button, and kind decides at click time how target is read.
 */
public final class ClickHandler implements View.OnClickListener {
   /**
    * Fixed at construction; each value from 0 to 8 expects a specific target type, given case by
    * case in onClick.
    */
   public final int kind;
   /**
    * Typed as Object so that one field can hold any of the activities, adapters or Runnables that
    * the cases cast it to.
    */
   public final Object target;
   @Override
   public final void onClick(View view) {
        switch (kind){
            case 0:
                ClassifiedWordsActivity activity = (ClassifiedWordsActivity)target;

                int i = ClassifiedWordsActivity.CODE;
                // Casting null succeeds, so this check is what throws on a null target, before
                // startActivity is reached; every case below repeats it.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                // The slide transition must come straight after startActivity so that it applies
                // to the settings screen just launched.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                return;
            case 1:
                ContactAdapter contactAdapter = (ContactAdapter) target;
                List<Contacts> contacts = ContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(contactAdapter, "this$0");
                try {
                    // Both flags are cleared and both buttons show their idle icons first, so a
                    // manual step ends any repeat or autoplay state even if the step then fails.
                    contactAdapter.repeatEnabled = false;
                    contactAdapter.playing = false;
                    ImageView repeatButton = contactAdapter.repeatButton;
                    Context context1 = contactAdapter.context;
                    repeatButton.setImageDrawable(ContextCompat.getDrawable(context1, R.drawable.repeat));
                    ImageView playButton = contactAdapter.playButton;
                    Context context2 = contactAdapter.context;
                    playButton.setImageDrawable(ContextCompat.getDrawable(context2, R.drawable.play));
                    // When no item is fully visible the layout manager returns -1 (NO_POSITION),
                    // so i2 becomes 0 and the first contact is played.
                    int J0 = contactAdapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    LinearLayoutManager linearLayoutManager = contactAdapter.layoutManager;
                    // Example: a first fully visible position of 4 gives i2 = 5, so item 5 is
                    // scrolled to 20 pixels below the top edge and contacts[5] is played.
                    int i2 = J0 + 1;
                    linearLayoutManager.scrollToPositionWithOffset(i2, 20);
                    // When i2 equals the list size, get throws IndexOutOfBoundsException and the
                    // outer catch prints it; by then the buttons are reset and the scroll was
                    // requested, but nothing plays.
                    Contacts contacts2 = ContactAdapter.contacts.get(i2);
                    // The pronunciation setting picks the audio: 1 uses getAuto, 2 uses getAuto2
                    // and any other value uses getAuto3, and each branch builds its own player.
                    // The setting is read a second time for the test against 2.
                    if (contactAdapter.itemListener.getPronunciation(contactAdapter.context) == 1) {
                        Uri parse = Uri.parse(contacts2.getAuto());
                        MediaPlayer tv = new MediaPlayer();
                        tv.setAudioStreamType(3);
                        try {
                            // If setDataSource or prepareAsync throws, the catch releases this
                            // player and the delayed task below is never posted.
                            tv.setDataSource(contactAdapter.context, parse);
                            tv.prepareAsync();

                            tv.setOnPreparedListener(new PlayerStartListener());
                            // Each branch also posts a runnable holding the player to the main
                            // looper 3000 ms later, whether or not preparation has finished by
                            // then.
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(tv,1), 3000L);
                        }  catch (Exception e) {
                            e.printStackTrace();
                            tv.release();
                        }
                    } else if (contactAdapter.itemListener.getPronunciation(contactAdapter.context) == 2) {
                        MediaPlayer tv = new MediaPlayer();
                        // Concatenating with an empty string turns a null getAuto2 value into the
                        // text "null" before Uri.parse; branch 1 passes its value without this
                        // step.
                        Uri parse2 = Uri.parse("" + contacts2.getAuto2());
                        tv.setAudioStreamType(3);
                        try {
                            tv.setDataSource(contactAdapter.context, parse2);
                            tv.prepareAsync();
                            tv.setOnPreparedListener(new PlayerPreparedListener2(1, tv));
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunnable3(tv,1), 3000L);
                        } catch (Exception e) {
                            e.printStackTrace();
                            tv.release();
                        }
                    } else {
                        MediaPlayer tv = new MediaPlayer();
                        Uri parse3 = Uri.parse("" + contacts2.getAuto3());
                        tv.setAudioStreamType(3);
                        try {

                            tv.setDataSource(contactAdapter.context, parse3);
                            tv.prepareAsync();
                            tv.setOnPreparedListener(new PlayerPreparedListener(0, tv));
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunnable(tv, 0), 3000L);
                        } catch (Exception e) {
                            e.printStackTrace();
                            tv.release();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                return;
            case 2:
                // A three-state toggle held in isEnabled and isVisible: enabled shows pause,
                // visible but not enabled plays one contact, and neither flag set plays the rest
                // of the list.
                ContactsListAdapter contactsListAdapter = (ContactsListAdapter) target;
                List<Contacts> contacts3 = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(contactsListAdapter, "this$0");
                // Enabled: the press resets the icon to play and clears both flags, so the next
                // press takes the list branch at the bottom.
                if (contactsListAdapter.isEnabled) {
                    ImageView shareButton = contactsListAdapter.shareButton;
                    Context context3 = contactsListAdapter.context;
                    shareButton.setImageDrawable(ContextCompat.getDrawable(context3, R.drawable.play));
                    contactsListAdapter.isEnabled = false;
                    contactsListAdapter.isVisible = false;

                    return;
                } else if (contactsListAdapter.isVisible) {
                    contactsListAdapter.isEnabled = true;
                    ImageView shareButton2 = contactsListAdapter.shareButton;
                    Context context4 = contactsListAdapter.context;
                    shareButton2.setImageDrawable(ContextCompat.getDrawable(context4, R.drawable.pause));
                    AtomicInteger atomicInteger = new AtomicInteger(contactsListAdapter.layoutManager.findFirstCompletelyVisibleItemPosition());
                    Contacts contacts4 = ContactsListAdapter.contacts.get(atomicInteger.get());
                    if (contactsListAdapter.listener.getPronunciation(contactsListAdapter.context) == 1) {
                        new Thread(new PreparePlaybackTask(contactsListAdapter, 1, contacts4)).start();
                        return;
                    } else if (contactsListAdapter.listener.getPronunciation(contactsListAdapter.context) == 2) {
                        new Thread(new PlaybackRunnable(contactsListAdapter, contacts4, 0)).start();
                        return;
                    } else {
                        new Thread(new PlayContactRunnable(contactsListAdapter, 4, contacts4)).start();
                        return;
                    }
                } else {
                    // Neither flag set: shows pause without changing either flag and plays from
                    // the first fully visible contact to the end of the list.
                    try {
                        ImageView shareButton3 = contactsListAdapter.shareButton;
                        Context context5 = contactsListAdapter.context;
                        shareButton3.setImageDrawable(ContextCompat.getDrawable(context5, R.drawable.pause));

                        final int[] itemMain = new int[]{contactsListAdapter.layoutManager.findFirstCompletelyVisibleItemPosition()};
                        // indexOf returns the first element equal to the visible contact, so the
                        // start index matches the visible position unless an equal contact appears
                        // earlier in the list.
                        AtomicInteger atomicInteger2 = new AtomicInteger(ContactsListAdapter.contacts.indexOf(ContactsListAdapter.contacts.get(itemMain[0])));
                        // subList is a view over the shared static list, not a copy. Example:
                        // start index 3 in a list of 10 gives the 7 contacts at positions 3 to 9.
                        final List<Contacts> contacts5 = ContactsListAdapter.contacts.subList(atomicInteger2.get(), ContactsListAdapter.contacts.size());
                        // The same AtomicInteger holding the start index is handed to the thread
                        // together with the sublist.
                        if (contactsListAdapter.listener.getPronunciation(contactsListAdapter.context) == 1) {
                            new Thread(new AudioPlaybackRunnable(contactsListAdapter, contacts5, atomicInteger2, 0)).start();

                        } else if (contactsListAdapter.listener.getPronunciation(contactsListAdapter.context) == 2) {
                            new Thread(new PlaybackTask(contactsListAdapter, contacts5, atomicInteger2, 1)).start();

                        } else {
                            new Thread(new PlaybackRunnable2(contactsListAdapter, contacts5, atomicInteger2, 1)).start();
                        }

                    } catch (Exception e3) {
                        // A visible position of -1 makes get throw; the catch prints it, leaving
                        // the pause icon shown and no thread started.
                        e3.printStackTrace();
                    }
                    return;
                }
            case 3:
                // Same steps as kind 1, applied to FavoriteContactAdapter and its static list;
                // only the listener and delayed-task classes and their integer arguments differ.
                FavoriteContactAdapter favoriteContactAdapter = (FavoriteContactAdapter) target;
                ArrayList<Contacts> arrayList = FavoriteContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(favoriteContactAdapter, "this$0");
                try {

                    favoriteContactAdapter.repeatEnabled = false;
                    favoriteContactAdapter.playing = false;
                    ImageView repeatButton2 = favoriteContactAdapter.repeatButton;
                    Context context6 = favoriteContactAdapter.context;
                    repeatButton2.setImageDrawable(ContextCompat.getDrawable(context6, R.drawable.repeat));
                    ImageView playButton2 = favoriteContactAdapter.playButton;
                    Context context7 = favoriteContactAdapter.context;
                    playButton2.setImageDrawable(ContextCompat.getDrawable(context7, R.drawable.play));

                    int J02 = favoriteContactAdapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    LinearLayoutManager linearLayoutManager2 = favoriteContactAdapter.layoutManager;
                    int i3 = J02 + 1;
                    linearLayoutManager2.scrollToPositionWithOffset(i3, 20);
                    Object obj2 = FavoriteContactAdapter.contacts.get(i3);
                    // Throws when the list holds null at that position, before any player is
                    // created.
                    Intrinsics.checkNotNullExpressionValue(obj2, "contactsList.get(item + 1)");
                    Contacts contacts6 = (Contacts) obj2;
                    if (favoriteContactAdapter.itemListener.getPronunciation(favoriteContactAdapter.context) == 1) {
                        Uri parse4 = Uri.parse("" + contacts6.getAuto());
                        MediaPlayer tv = new MediaPlayer();
                        tv.setAudioStreamType(3);
                        try {
                            tv.setDataSource(favoriteContactAdapter.context, parse4);
                            tv.prepareAsync();

                            tv.setOnPreparedListener(new MediaPreparedListener(tv, 6));
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunnable2(tv, 1), 3000L);
                        } catch (Exception e4) {
                            e4.printStackTrace();
                            tv.release();
                        }
                    } else if (favoriteContactAdapter.itemListener.getPronunciation(favoriteContactAdapter.context) == 2) {
                        MediaPlayer tv = new MediaPlayer();

                        Uri parse5 = Uri.parse("" + contacts6.getAuto2());
                        tv.setAudioStreamType(3);
                        try {

                            tv.setDataSource(favoriteContactAdapter.context, parse5);
                            tv.prepareAsync();
                            tv.setOnPreparedListener(new MediaPreparedListener2(5, tv));
                            new Handler(Looper.getMainLooper()).postDelayed(new DelayedPlayerTask(tv, 4), 3000L);
                        }
                        catch (Exception e5) {
                            e5.printStackTrace();
                            tv.release();
                        }
                    } else {
                        MediaPlayer tv = new MediaPlayer();
                        Uri parse6 = Uri.parse("" + contacts6.getAuto3());
                        tv.setAudioStreamType(3);
                        try {
                            tv.setDataSource(favoriteContactAdapter.context, parse6);
                            tv.prepareAsync();
                            tv.setOnPreparedListener(new PlayerStartListener2(tv, 9));
                            new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(tv, 5), 3000L);
                        } catch (Exception e6) {
                            e6.printStackTrace();
                            tv.release();
                        }
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
                return;
            case 4:
                HistoryActivity historyActivity = (HistoryActivity) target;
                int i4 = HistoryActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(historyActivity, "this$0");
                // History and search both show a new volume dialog through the support fragment
                // manager.
                new VolumeDialogFragment().show(historyActivity.getSupportFragmentManager(), null);
                return;
            case 5:
                // Same as kind 4, hosted by the search screen's fragment manager.
                SearchActivity searchActivity = (SearchActivity) target;
                Pattern pattern = SearchActivity.ALPHANUMERIC_PATTERN;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                new VolumeDialogFragment().show(searchActivity.getSupportFragmentManager(), null);
                return;
            case 6:
                // Same three-state toggle as kind 2, applied to ContactsAdapter and its static
                // list, with other task arguments and a null check on each value taken from the
                // list.
                ContactsAdapter contactsAdapter = (ContactsAdapter) target;
                ArrayList<Contacts> arrayList2 = ContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(contactsAdapter, "this$0");
                if (contactsAdapter.isEnabled) {
                    ImageView shareButton4 = contactsAdapter.shareButton;
                    Context context8 = contactsAdapter.context;
                    shareButton4.setImageDrawable(ContextCompat.getDrawable(context8, R.drawable.play));
                    contactsAdapter.isEnabled = false;
                    contactsAdapter.isVisible = false;
                    return;
                } else if (contactsAdapter.isVisible) {
                    contactsAdapter.isEnabled = true;
                    ImageView shareButton5 = contactsAdapter.shareButton;
                    Context context9 = contactsAdapter.context;
                    shareButton5.setImageDrawable(ContextCompat.getDrawable(context9, R.drawable.pause));
                    AtomicInteger atomicInteger3 = new AtomicInteger(contactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition());
                    Object obj3 = ContactsAdapter.contacts.get(atomicInteger3.get());
                    Intrinsics.checkNotNullExpressionValue(obj3, "contactsList[itemMain.get()]");
                    Contacts contact = (Contacts) obj3;
                    if (contactsAdapter.listener.getPronunciation(contactsAdapter.context) == 1) {
                        new Thread(new PreparePlaybackTask(contactsAdapter, 3, contact)).start();
                    } else if (contactsAdapter.listener.getPronunciation(contactsAdapter.context) == 2) {
                        new Thread(new PlaybackRunnable(contactsAdapter, contact, 3)).start();
                    } else {
                        new Thread(new PlayContactRunnable(contactsAdapter, 7, contact)).start();
                    }
                    return;
                } else if (!contactsAdapter.isEnabled && !contactsAdapter.isVisible) {
                    try {
                        ImageView shareButton6 = contactsAdapter.shareButton;
                        Context context10 = contactsAdapter.context;
                        shareButton6.setImageDrawable(ContextCompat.getDrawable(context10, R.drawable.pause));
                        // A position of -1, or one past the end, makes get throw, and the catch
                        // below prints it after the pause icon is already shown.
                        final int[] itemMail = new int[]{contactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition()};
                        AtomicInteger atomicInteger4 = new AtomicInteger(ContactsAdapter.contacts.indexOf(ContactsAdapter.contacts.get(itemMail[0])));
                        List<Contacts> contacts7 = ContactsAdapter.contacts.subList(atomicInteger4.get(), ContactsAdapter.contacts.size());
                        Intrinsics.checkNotNullExpressionValue(contacts7, "contactsList.subList(ite\u2026get(), contactsList.size)");
                        if (contactsAdapter.listener.getPronunciation(contactsAdapter.context) == 1) {
                            new Thread(new AudioPlaybackRunnable(contactsAdapter, contacts7, atomicInteger4, 2)).start();
                            return;
                        } else if (contactsAdapter.listener.getPronunciation(contactsAdapter.context) == 2) {
                            new Thread(new PlaybackTask(contactsAdapter, contacts7, atomicInteger4, 3)).start();
                            return;
                        } else {
                            new Thread(new PlaybackRunnable2(contactsAdapter, contacts7, atomicInteger4, 3)).start();
                            return;
                        }
                    } catch (Exception e8) {
                        e8.printStackTrace();
                    }
                    return;
                } else {
                    return;
                }
            case 7:
                // Returns to the calling screen with result code -1 (Activity.RESULT_OK) and the
                // extras pos, action "next" and the current badge count, then finishes.
                SecondActivity secondActivity = (SecondActivity) target;

                Pattern pattern2 = SecondActivity.WORD_PATTERN;
                Intrinsics.checkNotNullParameter(secondActivity, "this$0");
                try {
                    Intent intent = new Intent();
                    intent.putExtra("pos", secondActivity.position);
                    intent.putExtra("action", "next");
                    intent.putExtra("badgeValue", secondActivity.badgeCount.get());
                    // The extras are attached before setResult and finish, so the caller receives
                    // them with the result.
                    secondActivity.setResult(-1, intent);
                    secondActivity.finish();
                    return;
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
            case 8:
                SettingsActivity settingsActivity = (SettingsActivity)target;

                int i6 = SettingsActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // Throws if config is null, before the preferences are touched, so nothing is
                // cleared in that case.
                Intrinsics.checkNotNull(settingsActivity.config);
                SharedPreferences.Editor edit = settingsActivity.getSharedPreferences("PREFS_FILE", 0).edit();
                // clear removes every key in the PREFS_FILE preferences, not only login data.
                edit.clear();
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                edit.apply();
                Toasty.normal(settingsActivity, "Logout was successful", Toast.LENGTH_SHORT).show();
                return;
                // Any other kind, negative values included, runs target as a Runnable.
                default:
                    ((Runnable)target).run();
        }
    }

    /**
     * Accepts any kind and target pair; a target of the wrong type fails with ClassCastException
     * only when a click arrives.
     */
    public ClickHandler(int kind , Object target){
        this.kind = kind;
        this.target = target;
    }
}
