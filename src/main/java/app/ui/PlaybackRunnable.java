/*
 * Carries out one of four jobs chosen by type: three loops that play a Contacts item's audio again
 * and again for different list adapters, and one scroll of a favorites list. Each loop builds a
 * fresh MediaPlayer per pass, schedules a PlayerReleaseTask for it on the main looper, stops once
 * the adapter's flag goes false and then resets that adapter's two buttons on the main thread. The
 * loops hold the calling thread with two second sleeps.
 */
package app.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runnable whose work depends on type. Types 0, 1 and any other value replay audio for
 * ContactsListAdapter, FavoriteContactAdapter and ContactsAdapter, and type 2 scrolls. owner and
 * item are cast to match the type.
 */
public final class PlaybackRunnable implements Runnable {
    public final int type;
    public final RecyclerView.Adapter owner;
    public final Object item;

    public PlaybackRunnable(RecyclerView.Adapter owner, Object item, int i) {
        this.type = i;
        this.owner = owner;
        this.item = item;
    }

    /**
     * The playback cases replay the item's audio up to 1000 times, two seconds apart,
     * until the owner's playback flag is switched off.
     */
    @Override
    public final void run() {
        // Java matches case labels regardless of their order, so the default listed first only
        // runs for values other than 0, 1 and 2.
        switch (this.type) {
            default: {
                ContactsAdapter contactsAdapter = (ContactsAdapter) this.owner;
                Contacts contact = (Contacts) this.item;
                int i = 0;
                while (i < 1000) {
                    // Each pass makes a new player; the task posted below receives it three
                    // seconds later, one second after the next pass begins.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer, 0), 3000L);
                    try {
                        // The flag is read once per pass, before any data is loaded, so switching
                        // it off ends the loop at the next pass, up to two seconds later.
                        if (!contactsAdapter.isEnabled) {
                            mediaPlayer.pause();
                            // Image changes go through the main looper, the thread that owns the
                            // views.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                contactsAdapter.favoriteButton.setImageDrawable(ContextCompat.getDrawable(contactsAdapter.context, R.drawable.repeat));
                                contactsAdapter.shareButton.setImageDrawable(ContextCompat.getDrawable(contactsAdapter.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The audio address comes from getAuto2, turned into text by appending it to
                    // an empty builder.
                    Uri audioUri = Uri.parse(new StringBuilder("").append(contact.getAuto2()).toString());
                    // 3 is the music stream.
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(contactsAdapter.context, audioUri);
                        // Preparation runs asynchronously, and the MediaPreparedListener
                        // registered right after handles the prepared player.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(mediaPlayer, 4));
                        // The two second sleep paces the loop, so 1000 passes cap a run at about
                        // 2000 seconds, roughly 33 minutes.
                        Thread.sleep(2000);
                    } catch (Exception e) {
                        // Failures while loading, or an interrupted sleep, are printed and the
                        // loop moves on to the next pass.
                        e.printStackTrace();
                    }
                    i++;
                }
                return;
            }
            case 1: {
                // Same loop as the default case, but stopped by the playing flag, reading getAuto
                // and resetting repeatButton and playButton.
                FavoriteContactAdapter favoriteContactAdapter = (FavoriteContactAdapter) this.owner;
                Contacts contact = (Contacts) this.item;
                int i = 0;
                while (i < 1000) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer, 0), 3000L);
                    try {
                        if (!favoriteContactAdapter.playing) {
                            mediaPlayer.pause();
                            new Handler(Looper.getMainLooper()).post(() -> {
                                favoriteContactAdapter.repeatButton.setImageDrawable(ContextCompat.getDrawable(favoriteContactAdapter.context, R.drawable.repeat));
                                favoriteContactAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(favoriteContactAdapter.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Uri audioUri = Uri.parse(new StringBuilder("").append(contact.getAuto()).toString());
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(favoriteContactAdapter.context, audioUri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(mediaPlayer, 8));
                        Thread.sleep(2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    i++;
                }
                return;
            }
            case 2: {
                // Scroll to the entry before the given index
                FavoriteContactAdapter favoriteContactAdapter = (FavoriteContactAdapter) this.owner;
                AtomicInteger itemIndex = (AtomicInteger) this.item;
                // For example an index of 5 scrolls to position 4 with an offset of 20; the index
                // is read when this runs, so changes made to it before then count.
                favoriteContactAdapter.layoutManager.scrollToPositionWithOffset(itemIndex.get() - 1, 20);
                return;
            }
            case 0: {
                // Same loop as the default case, using ContactsListAdapter's isEnabled flag and
                // buttons.
                ContactsListAdapter contactsListAdapter = (ContactsListAdapter) this.owner;
                Contacts contact = (Contacts) this.item;
                int i = 0;
                while (i < 1000) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer, 0), 3000L);
                    try {
                        if (!contactsListAdapter.isEnabled) {
                            mediaPlayer.pause();
                            new Handler(Looper.getMainLooper()).post(() -> {
                                contactsListAdapter.favoriteButton.setImageDrawable(ContextCompat.getDrawable(contactsListAdapter.context, R.drawable.repeat));
                                contactsListAdapter.shareButton.setImageDrawable(ContextCompat.getDrawable(contactsListAdapter.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Uri audioUri = Uri.parse(new StringBuilder("").append(contact.getAuto2()).toString());
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(contactsListAdapter.context, audioUri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(mediaPlayer, 15));
                        Thread.sleep(2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    i++;
                }
                return;
            }
        }
    }
}
