/*
 * Plays the words of a list one after another for ContactAdapter or FavoriteContactAdapter. run
 * sets the adapter's playing flag. Then, for each word, it posts a scroll step, increments the
 * shared itemIndex, prepares a fresh player for the word's recording and waits 3000 ms. Clearing
 * playing ends the loop at the next word and posts the play icon back.
 */
package app.ui;

import app.playback.PreparePlaybackTask;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Auto-play loop from the visible word, for the pronunciations that PlaybackRunnable2 and PlaybackTask
 * leave out: mode 0 ContactAdapter with getAuto3, 2 ContactAdapter with getAuto2, and any other
 * value FavoriteContactAdapter with getAuto3. It sleeps 3000 ms per word, so it must run off the
 * main thread; the scrolling is posted to the main looper.
 */
public final class PlayListFromRunnable implements Runnable {
    public final int mode;
    public final Object owner;
    /**
     * A raw List, cast to List<Contacts> in run. The cast is unchecked, so a wrong element type
     * fails only when an element is read as Contacts.
     */
    public final List newList;
    /**
     * A counter shared with the posted tasks. It is the same object, so those tasks see later
     * increments too.
     */
    public final AtomicInteger itemIndex;

    public PlayListFromRunnable(Object owner, List list, AtomicInteger itemIndex, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.newList = list;
        this.itemIndex = itemIndex;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
            case 2: {
                ContactAdapter contactAdapter = (ContactAdapter) owner;
                List<Contacts> list = (List<Contacts>) newList;
                // Set to true before the first word, so a stop made before run starts is
                // overwritten. With an empty list the loop is skipped and playing stays true.
                contactAdapter.playing = true;
                for (Contacts contacts : list) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer, 0), 3000L);
                    try {
                        if (!contactAdapter.playing) {
                            mediaPlayer.pause();
                            new Handler(Looper.getMainLooper()).post(() -> {
                                contactAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactAdapter.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The scroll is posted before the increment. The task holds the counter
                    // itself, not a copy, so the index it reads depends on when the main thread
                    // runs it.
                    new Handler(Looper.getMainLooper()).post(new ScrollToItemRunnable(contactAdapter, itemIndex, 0));
                    itemIndex.getAndIncrement();
                    // Mode 0 plays getAuto3 and mode 2 plays getAuto2. The mode also goes on as
                    // the listener index.
                    Uri uri = Uri.parse((mode == 0 ? contacts.getAuto3() : contacts.getAuto2()) + "");
                    // 3 is AudioManager.STREAM_MUSIC.
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(contactAdapter.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(mediaPlayer, mode));
                        // The 3000 ms wait per word matches the delay of the release task posted
                        // at the top of the pass.
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reaching the end leaves playing true; only the stop path posts the play icon.
                return;
            }
            default: {
                FavoriteContactAdapter favoriteAdapter = (FavoriteContactAdapter) owner;
                List<Contacts> list = (List<Contacts>) newList;
                favoriteAdapter.playing = true;
                for (Contacts contacts : list) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer, 0), 3000L);
                    try {
                        if (!favoriteAdapter.playing) {
                            mediaPlayer.pause();
                            new Handler(Looper.getMainLooper()).post(() -> {
                                favoriteAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(favoriteAdapter.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The favorites branch posts PreparePlaybackTask with 2 instead of a scroll
                    // runnable, and it uses listener index 9.
                    new Handler(Looper.getMainLooper()).post(new PreparePlaybackTask(favoriteAdapter, 2, itemIndex));
                    itemIndex.getAndIncrement();
                    Uri uri = Uri.parse(contacts.getAuto3() + "");
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(favoriteAdapter.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(mediaPlayer, 9));
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
