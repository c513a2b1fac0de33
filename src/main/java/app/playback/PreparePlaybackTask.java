/*
 * Runs either a repeat loop or a single scroll for the word lists, picked by mode b. The repeat
 * modes replay one contact's getAuto() clip on the calling thread. Each round uses a fresh
 * MediaPlayer prepared asynchronously, sleeps 2 s, and the loop returns when the adapter's
 * isEnabled reads false. The scroll modes read the AtomicInteger counter that PlaybackTask
 * increments, and PlaybackTask posts them to the main looper once per item. Nothing is kept
 * between runs beyond the three final fields.
 */
package app.playback;

import app.ui.ContactsAdapter;
import app.ui.ContactsListAdapter;
import app.ui.FavoriteContactAdapter;
import app.ui.MediaPreparedListener;
import app.ui.PlayerReleaseTask;
import app.ui.PlayerStartListener2;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.room.QueryInterceptorDatabase;

import app.util.TextUtils;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

/**
 * b picks the behaviour. Modes 1 and 3 repeat one contact's audio, mode 2 and the default scroll a
 * list. c must match the type each case casts to.
 */
public final class PreparePlaybackTask implements Runnable {
    public final int b;
    public final Object c;
    /**
     * A Contacts for modes 1 and 3, the AtomicInteger counter for mode 2 and the default; the
     * wrong type fails at the cast in run.
     */
    public final Object d;

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                QueryInterceptorDatabase this$0 = (QueryInterceptorDatabase) this.c;
                String sql = (String) this.d;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(sql, "$sql");
                this$0.getClass();
                throw null;
            case 1:
                ContactsListAdapter listAdapter = (ContactsListAdapter) this.c;
                Contacts getItemMain = (Contacts) this.d;
                List<Contacts> listContacts = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(listAdapter, "this$0");
                Intrinsics.checkNotNullParameter(getItemMain, "$getItemMain");
                // Repeats the same audio up to 1000 times, 2 s apart. That is up to about 2000 s,
                // or over 33 minutes, unless isEnabled is cleared.
                for (int i = 0; i < 1000; ++i) {
                    // Each round schedules a PlayerReleaseTask for its own player 3 s out; with
                    // only a 2 s sleep between rounds, the previous round's task can still be
                    // pending when the next player is created.
                    final MediaPlayer mediaPlayer = new MediaPlayer();
                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer, 0), 3000L);
                    try {
                        // Checked before each repeat. On stop, the repeat and play icons are
                        // restored and run returns.
                        if (!listAdapter.isEnabled) {
                            mediaPlayer.pause();
                            new Handler(Looper.getMainLooper()).post(() -> {
                                listAdapter.favoriteButton.setImageDrawable(ContextCompat.getDrawable(listAdapter.context, R.drawable.repeat));
                                listAdapter.shareButton.setImageDrawable(ContextCompat.getDrawable(listAdapter.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Uri audoum = Uri.parse(TextUtils.createBuilder("").append(getItemMain.getAuto()).toString());
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(listAdapter.context, audoum);
                        mediaPlayer.prepareAsync();
                        // Mode 1 hands each player to PlayerStartListener2 with code 7, mode 3 to
                        // MediaPreparedListener with 16; the listener is set right after
                        // prepareAsync is called.
                        mediaPlayer.setOnPreparedListener(new PlayerStartListener2(mediaPlayer, 7));
                        // This blocks the calling thread for 2 s per repeat, so run must not be
                        // called on the main thread.
                        Thread.sleep(2000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // After all 1000 rounds the icons are left as they were; they change only when a
                // round finds the flag cleared.
                return;
            case 2:
                FavoriteContactAdapter favoriteAdapter = (FavoriteContactAdapter) this.c;
                // The same counter PlaybackTask's mode 2 increments; this branch only reads it,
                // once.
                AtomicInteger itemIndex = (AtomicInteger) this.d;
                ArrayList<Contacts> favoriteContacts = FavoriteContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(favoriteAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemIndex, "$itemIndex");
                // Targets the item before the counter. A counter of 0 gives position -1.
                favoriteAdapter.layoutManager.scrollToPositionWithOffset(itemIndex.get() - 1, 20);
                return;
            case 3:
                ContactsAdapter contactsAdapter = (ContactsAdapter) this.c;
                Contacts itemMain = (Contacts) this.d;
                ArrayList<Contacts> adapterContacts = ContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(contactsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemMain, "$getItemMain");
                // Mirrors mode 1 on a ContactsAdapter. Its isEnabled is also the flag
                // PlaybackTask's default mode sets and polls, so clearing it ends whichever loop
                // is running.
                for (int i = 0; i < 1000; ++i) {
                    final MediaPlayer mediaPlayer = new MediaPlayer();
                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer, 0), 3000L);
                    try {
                        if (!contactsAdapter.isEnabled) {
                            mediaPlayer.pause();
                            new Handler(Looper.getMainLooper()).post(() -> {
                                contactsAdapter.favoriteButton.setImageDrawable(ContextCompat.getDrawable(contactsAdapter.context, R.drawable.repeat));
                                contactsAdapter.shareButton.setImageDrawable(ContextCompat.getDrawable(contactsAdapter.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Uri audoum = Uri.parse(TextUtils.createBuilder("").append(itemMain.getAuto()).toString());
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(contactsAdapter.context, audoum);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(mediaPlayer, 16));
                        // An interrupt ends only this 2 s wait; the catch prints it and the next
                        // round starts, so isEnabled is the only early way out. A round whose
                        // setDataSource throws skips the sleep, so a bad clip can run through all
                        // rounds quickly.
                        Thread.sleep(2000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            // Any b other than 0 to 3 lands here. c must then be a ContactsAdapter, or the cast
            // throws ClassCastException.
            default:
                ContactsAdapter scrollAdapter = (ContactsAdapter) this.c;
                AtomicInteger scrollIndex = (AtomicInteger) this.d;
                ArrayList<Contacts> scrollContacts = ContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(scrollAdapter, "this$0");
                Intrinsics.checkNotNullParameter(scrollIndex, "$itemIndex");
                // Worked example: after PlaybackTask has posted and counted three items the
                // counter is 3, so the list scrolls to position 2 with its top 20 px below the
                // list's top.
                scrollAdapter.layoutManager.scrollToPositionWithOffset(scrollIndex.get() - 1, 20);
        }
    }

    /**
     * Arguments are ordered (owner, mode, argument), unlike PlaybackTask, which takes mode last.
     */
    public PreparePlaybackTask(Object owner, int mode, Object argument) {
        // Stores the arguments as given; types are only checked when run casts them.
        this.b = mode;
        this.c = owner;
        this.d = argument;
    }
}
