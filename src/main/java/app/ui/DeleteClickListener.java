/*
 * Shared click handler whose kind code, fixed at construction, picks one of nine branches to run
 * on the target object: show a volume dialog, open the settings screen from two activities,
 * request image-read permission, finish a writing screen with an OK result, or, for four adapters,
 * play a recording. The playback branches read the adapter's static contacts list at the first
 * fully visible position, or the one before it, choose one of three audio URIs by the
 * pronunciation setting, and start an asynchronously prepared MediaPlayer. Every branch returns at
 * its end, so no case falls through into the next.
 */
package app.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.velraRel.marathi.ClassifiedWordsActivity;
import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.FavoriteActivity;
import com.velraRel.marathi.HistoryActivity;
import com.velraRel.marathi.R;
import com.velraRel.marathi.SettingsActivity;
import com.velraRel.marathi.WriteWordActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteClickListener implements View.OnClickListener {
    /**
     * Its type depends on kind: an activity for 0, 3, 5 and default, an adapter for 1, 2, 4 and 6,
     * and an ActivityResultLauncher for 7; onClick casts without checking, so a mismatched pair
     * throws ClassCastException only when clicked.
     */
    public final Object target;
    // selects which click action this listener performs
    public final int kind;

    /**
     * Note the argument order, kind first and target second; both are stored as given and never
     * change.
     */
    public DeleteClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any kind without its own case, including negatives or numbers above 7, reaches default
        // and is treated as a WriteWordActivity.
        switch (this.kind) {
            case 0:
                final ClassifiedWordsActivity classifiedWordsActivity = (ClassifiedWordsActivity) this.target;
                // Kotlin's parameter check throws NullPointerException when the target is null,
                // before any view work; every branch repeats this check.
                Intrinsics.checkNotNullParameter(classifiedWordsActivity, "this$0");
                final VolumeDialogFragment volumeDialogFragment = new VolumeDialogFragment();
                // A new fragment is built on each click and shown with a null tag through the
                // activity's support fragment manager.
                volumeDialogFragment.show(classifiedWordsActivity.getSupportFragmentManager(), null);
                return;
            case 1:
                final ContactAdapter contactAdapter = (ContactAdapter) this.target;
                // Reading contacts through the class name means it is a static list shared by all
                // ContactAdapter instances.
                List<Contacts> list = ContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(contactAdapter, "this$0");
                // The whole branch sits in one try, so any failure, such as an index out of range,
                // is printed and simply ends the click.
                try {
                    // Clearing the repeat and playing flags and resetting both icons before the
                    // jump means the adapter no longer shows an active playback when the earlier
                    // item starts.
                    contactAdapter.repeatEnabled = false;
                    contactAdapter.playing = false;
                    contactAdapter.repeatButton.setImageDrawable(ContextCompat.getDrawable(contactAdapter.context, R.drawable.repeat));
                    contactAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactAdapter.context, R.drawable.play));
                    // The click targets the item before the first fully visible one; for example,
                    // with item 4 first fully visible, the list scrolls to 3 with a 20 pixel
                    // offset and item 3 is played. At position 0, get(-1) throws and the outer
                    // catch ends the click after the icons are reset.
                    int position = contactAdapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    contactAdapter.layoutManager.scrollToPositionWithOffset(position - 1, 20);
                    final Contacts contacts = ContactAdapter.contacts.get(position - 1);
                    // The pronunciation setting picks the source: 1 uses getAuto, 2 uses getAuto2,
                    // and any other value falls to getAuto3. Concatenating with "" turns the value
                    // into a string, so a null becomes the text "null".
                    if (contactAdapter.itemListener.getPronunciation(contactAdapter.context) == 1) {
                        final Uri parse = Uri.parse(contacts.getAuto() + "");
                        final MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(3);
                        try {
                            mediaPlayer.setDataSource(contactAdapter.context, parse);
                            // prepareAsync returns before preparation finishes; the listener
                            // registered next receives the prepared callback for this player.
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(mediaPlayer, 0));
                            final Handler handler = new Handler(Looper.getMainLooper());

                            // Posted on the main looper 3000 ms later; with kind 0,
                            // PlayerRunnable2's run only null-checks the player and does nothing
                            // else.
                            handler.postDelayed(new PlayerRunnable2(mediaPlayer, 0), 3000L);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mediaPlayer.release();
                            return;
                        }
                    }
                    // getPronunciation is called again instead of being kept from the first check,
                    // so each test reads the setting afresh.
                    if (contactAdapter.itemListener.getPronunciation(contactAdapter.context) == 2) {
                        final Uri parse2 = Uri.parse(contacts.getAuto2() + "");
                        final MediaPlayer mediaPlayer2 = new MediaPlayer();
                        mediaPlayer2.setAudioStreamType(3);
                        try {
                            mediaPlayer2.setDataSource(contactAdapter.context, parse2);
                            mediaPlayer2.prepareAsync();
                            mediaPlayer2.setOnPreparedListener(new PlayerPreparedListener(0, mediaPlayer2));
                            final Handler handler2 = new Handler(Looper.getMainLooper());

                            handler2.postDelayed(new PlayerRunnable(mediaPlayer2, 1), 3000L);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mediaPlayer2.release();
                            return;
                        }
                    }
                    // Reached for every pronunciation value other than 1 and 2, for example 0 or
                    // 3.
                    final Uri parse3 = Uri.parse(contacts.getAuto3() + "");
                    final MediaPlayer mediaPlayer3 = new MediaPlayer();
                    mediaPlayer3.setAudioStreamType(3);
                    try {
                        mediaPlayer3.setDataSource(contactAdapter.context, parse3);
                        mediaPlayer3.prepareAsync();
                        mediaPlayer3.setOnPreparedListener(new MediaPreparedListener(mediaPlayer3, 2));
                        final Handler handler3 = new Handler(Looper.getMainLooper());

                        handler3.postDelayed(new PlayerReleaseTask(mediaPlayer3, 2), 3000L);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mediaPlayer3.release();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                final ContactsListAdapter contactsListAdapter = (ContactsListAdapter) this.target;
                List<Contacts> list2 = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(contactsListAdapter, "this$0");
                try {
                    // Swaps the delete button for the favorite animation and plays it; the reset
                    // task posted next with kind 7 runs 2400 ms later, and because it is posted
                    // before the item lookup it still runs if that lookup throws.
                    contactsListAdapter.deleteButton.setVisibility(View.INVISIBLE);
                    contactsListAdapter.favoriteAnimation.setVisibility(View.VISIBLE);
                    contactsListAdapter.favoriteAnimation.playAnimation();
                    new Handler(Looper.getMainLooper()).postDelayed(new ResetViewsRunnable(contactsListAdapter, 7), 2400L);
                    // Unlike kind 1, this uses the first fully visible position itself with no
                    // scroll; when no item is fully visible RecyclerView reports -1 and get throws
                    // into the outer catch.
                    final Contacts contacts2 = ContactsListAdapter.contacts.get(contactsListAdapter.layoutManager.findFirstCompletelyVisibleItemPosition());
                    // Same three-way source choice as kind 1, but no delayed task is posted in
                    // this branch, so only the prepared listener is attached to the player.
                    if (contactsListAdapter.listener.getPronunciation(contactsListAdapter.context) == 1) {
                        final MediaPlayer mediaPlayer4 = new MediaPlayer();
                        mediaPlayer4.setAudioStreamType(3);
                        try {
                            mediaPlayer4.setDataSource(contactsListAdapter.context, Uri.parse(contacts2.getAuto() + ""));
                            mediaPlayer4.prepareAsync();
                            mediaPlayer4.setOnPreparedListener(new MediaPreparedListener(mediaPlayer4, 5));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mediaPlayer4.release();
                            return;
                        }
                    }
                    if (contactsListAdapter.listener.getPronunciation(contactsListAdapter.context) == 2) {
                        final Uri parse4 = Uri.parse(contacts2.getAuto2() + "");
                        final MediaPlayer mediaPlayer5 = new MediaPlayer();
                        mediaPlayer5.setAudioStreamType(3);
                        try {
                            mediaPlayer5.setDataSource(contactsListAdapter.context, parse4);
                            mediaPlayer5.prepareAsync();
                            mediaPlayer5.setOnPreparedListener(new MediaPreparedListener(mediaPlayer5, 3));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mediaPlayer5.release();
                            return;
                        }
                    }
                    final Uri parse5 = Uri.parse(contacts2.getAuto3() + "");
                    final MediaPlayer mediaPlayer6 = new MediaPlayer();
                    mediaPlayer6.setAudioStreamType(3);
                    try {
                        mediaPlayer6.setDataSource(contactsListAdapter.context, parse5);
                        mediaPlayer6.prepareAsync();
                        mediaPlayer6.setOnPreparedListener(new MediaPreparedListener2(4, mediaPlayer6));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mediaPlayer6.release();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Opens SettingsActivity from FavoriteActivity with a fresh explicit Intent on each
            // click.
            case 3:
                FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
                Intrinsics.checkNotNullParameter(favoriteActivity, "this$0");
                favoriteActivity.startActivity(new Intent(favoriteActivity, SettingsActivity.class));
                return;
            // Mirrors kind 1 for FavoriteContactAdapter: reset flags and icons, scroll one item
            // back, then play that item by pronunciation setting.
            case 4:
                final FavoriteContactAdapter favoriteContactAdapter = (FavoriteContactAdapter) this.target;
                ArrayList<Contacts> arrayList = FavoriteContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(favoriteContactAdapter, "this$0");
                try {
                    favoriteContactAdapter.repeatEnabled = false;
                    favoriteContactAdapter.playing = false;
                    favoriteContactAdapter.repeatButton.setImageDrawable(ContextCompat.getDrawable(favoriteContactAdapter.context, R.drawable.repeat));
                    favoriteContactAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(favoriteContactAdapter.context, R.drawable.play));
                    int favoritePosition = favoriteContactAdapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    favoriteContactAdapter.layoutManager.scrollToPositionWithOffset(favoritePosition - 1, 20);
                    Contacts contacts3 = FavoriteContactAdapter.contacts.get(favoritePosition - 1);
                    // Throws NullPointerException if the static list holds null at that index,
                    // which the outer catch then prints.
                    Intrinsics.checkNotNullExpressionValue(contacts3, "contactsList.get(item - 1)");
                    final Contacts contacts4 = contacts3;
                    if (favoriteContactAdapter.itemListener.getPronunciation(favoriteContactAdapter.context) == 1) {
                        final Uri parse6 = Uri.parse(contacts4.getAuto() + "");
                        final MediaPlayer mediaPlayer7 = new MediaPlayer();
                        mediaPlayer7.setAudioStreamType(3);
                        try {
                            mediaPlayer7.setDataSource(favoriteContactAdapter.context, parse6);
                            mediaPlayer7.prepareAsync();
                            mediaPlayer7.setOnPreparedListener(new PlayerPreparedListener(6, mediaPlayer7));
                            final Handler handler4 = new Handler(Looper.getMainLooper());

                            handler4.postDelayed(new PlayerRunnable(mediaPlayer7, 5), 3000L);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mediaPlayer7.release();
                            return;
                        }
                    }
                    if (favoriteContactAdapter.itemListener.getPronunciation(favoriteContactAdapter.context) == 2) {
                        final Uri parse7 = Uri.parse(contacts4.getAuto2() + "");
                        final MediaPlayer mediaPlayer8 = new MediaPlayer();
                        mediaPlayer8.setAudioStreamType(3);
                        try {
                            mediaPlayer8.setDataSource(favoriteContactAdapter.context, parse7);
                            mediaPlayer8.prepareAsync();
                            mediaPlayer8.setOnPreparedListener(new MediaPreparedListener(mediaPlayer8, 10));
                            final Handler handler5 = new Handler(Looper.getMainLooper());

                            handler5.postDelayed(new PlayerReleaseTask(mediaPlayer8, 6), 3000L);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mediaPlayer8.release();
                            return;
                        }
                    }
                    final Uri parse8 = Uri.parse(contacts4.getAuto3() + "");
                    final MediaPlayer mediaPlayer9 = new MediaPlayer();
                    mediaPlayer9.setAudioStreamType(3);
                    try {
                        mediaPlayer9.setDataSource(favoriteContactAdapter.context, parse8);
                        mediaPlayer9.prepareAsync();
                        mediaPlayer9.setOnPreparedListener(new MediaPreparedListener2(8, mediaPlayer9));
                        final Handler handler6 = new Handler(Looper.getMainLooper());

                        // Each of the three paths in this branch posts its own delayed task after
                        // 3000 ms, with a different runnable type and kind code.
                        handler6.postDelayed(new PlayerRunnable3(mediaPlayer9, 4), 3000L);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mediaPlayer9.release();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Same action as kind 3, launched from HistoryActivity instead.
            case 5:
                HistoryActivity historyActivity = (HistoryActivity) this.target;
                int i3 = HistoryActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(historyActivity, "this$0");
                historyActivity.startActivity(new Intent(historyActivity, SettingsActivity.class));
                return;
            // Mirrors kind 2 for ContactsAdapter: hide delete, play the animation, post the view
            // reset with kind 0, then play the first fully visible item.
            case 6:
                final ContactsAdapter contactsAdapter = (ContactsAdapter) this.target;
                ArrayList<Contacts> arrayList2 = ContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(contactsAdapter, "this$0");
                try {
                    contactsAdapter.deleteButton.setVisibility(View.INVISIBLE);
                    contactsAdapter.favoriteAnimation.setVisibility(View.VISIBLE);
                    contactsAdapter.favoriteAnimation.playAnimation();
                    new Handler(Looper.getMainLooper()).postDelayed(new ResetViewsRunnable(contactsAdapter, 0), 2400L);
                    final Contacts contacts5 = ContactsAdapter.contacts.get(contactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition());
                    // Fails with NullPointerException when the list slot is null, before any
                    // player is created.
                    Intrinsics.checkNotNullExpressionValue(contacts5, "contactsList[item]");
                    Contacts contacts6 = contacts5;
                    if (contactsAdapter.listener.getPronunciation(contactsAdapter.context) == 1) {
                        final MediaPlayer mediaPlayer10 = new MediaPlayer();
                        mediaPlayer10.setAudioStreamType(3);
                        try {
                            mediaPlayer10.setDataSource(contactsAdapter.context, Uri.parse(contacts6.getAuto() + ""));
                            mediaPlayer10.prepareAsync();
                            mediaPlayer10.setOnPreparedListener(new MediaPreparedListener(mediaPlayer10, 13));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mediaPlayer10.release();
                            return;
                        }
                    }
                    if (contactsAdapter.listener.getPronunciation(contactsAdapter.context) == 2) {
                        final Uri parse9 = Uri.parse(contacts6.getAuto2() + "");
                        final MediaPlayer mediaPlayer11 = new MediaPlayer();
                        mediaPlayer11.setAudioStreamType(3);
                        try {
                            mediaPlayer11.setDataSource(contactsAdapter.context, parse9);
                            mediaPlayer11.prepareAsync();
                            mediaPlayer11.setOnPreparedListener(new MediaPreparedListener2(15, mediaPlayer11));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mediaPlayer11.release();
                            return;
                        }
                    }
                    final Uri parse10 = Uri.parse(contacts6.getAuto3() + "");
                    final MediaPlayer mediaPlayer12 = new MediaPlayer();
                    mediaPlayer12.setAudioStreamType(3);
                    try {
                        mediaPlayer12.setDataSource(contactsAdapter.context, parse10);
                        mediaPlayer12.prepareAsync();
                        mediaPlayer12.setOnPreparedListener(new PlayerPreparedListener(15, mediaPlayer12));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mediaPlayer12.release();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Requests a storage permission through the launcher; the user's answer goes to the
            // callback the launcher was registered with.
            case 7:
                final ActivityResultLauncher<String> readExternalPermissionProfile = (ActivityResultLauncher<String>) this.target;
                Intrinsics.checkNotNullParameter(readExternalPermissionProfile, "$readExternalPermissionProfile");
                // From API level 33 on, image access needs READ_MEDIA_IMAGES; older releases ask
                // for READ_EXTERNAL_STORAGE instead.
                readExternalPermissionProfile.launch(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE");
                return;
            // -1 is Activity.RESULT_OK, so the calling screen sees success with an empty Intent
            // carrying no extras, then this activity closes.
            default:
                WriteWordActivity writeWordActivity = (WriteWordActivity) this.target;
                Intrinsics.checkNotNullParameter(writeWordActivity, "this$0");
                writeWordActivity.setResult(-1, new Intent());
                writeWordActivity.finish();
                return;
        }
    }
}
