/*
 * Plays each word entry's audio clip in turn, three seconds apart, for one of four adapter types
 * chosen by kind. Each branch sets the adapter's play flag, then for every entry checks that flag,
 * posts a list update carrying a shared counter to the main thread, bumps the counter and starts
 * an asynchronous MediaPlayer. Clearing the flag elsewhere ends the loop before the next entry and
 * resets the adapter's button to the play image. The loop sleeps between entries, so all view work
 * is posted to the main looper.
 */
package app.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.playback.PreparePlaybackTask;
import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlaybackRunnable2 implements Runnable {
    /**
     * Picks the branch: 0 is ContactAdapter, 1 is ContactsListAdapter, 2 is
     * FavoriteContactAdapter, and any other value is ContactsAdapter; the adapter passed in must
     * match or the cast fails.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final List newList;
    /**
     * Shared counter of the entry being played; this runnable only ever increments it, so any
     * reset is up to whoever passed it in.
     */
    public final AtomicInteger itemIndex;

    public PlaybackRunnable2(RecyclerView.Adapter adapter, List list, AtomicInteger atomicInteger, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.newList = list;
        this.itemIndex = atomicInteger;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ContactAdapter contactAdapter = (ContactAdapter) adapter;
                List<Contacts> list = (List<Contacts>) newList;
                // Set before the loop so the first check passes; setting it false elsewhere is the
                // stop signal, checked once per entry, so a stop takes effect within about three
                // seconds.
                contactAdapter.playing = true;
                // Plays every word in turn, one every three seconds, until playback is stopped
                for (Contacts contacts : list) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    // The delayed task is queued for every player, including one that the stop
                    // path below then abandons.
                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer, 0), 3000L);
                    try {
                        // On the stop path the icon is reset through the main-thread handler
                        // because views may only be changed there, and the runnable ends without
                        // playing this entry.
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
                    // The posted task receives the counter object itself, not its current value,
                    // and runs later on the main thread.
                    new Handler(Looper.getMainLooper()).post(new ScrollToItemRunnable(contactAdapter, itemIndex, 1));
                    itemIndex.getAndIncrement();
                    // Concatenating with an empty string turns a null path into the text "null"
                    // instead of throwing here.
                    Uri uri = Uri.parse(contacts.getAuto() + "");
                    // 3 is AudioManager.STREAM_MUSIC, the media stream.
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(contactAdapter.context, uri);
                        // Preparation runs asynchronously, so playback begins from the prepared
                        // listener while this thread moves on.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(mediaPlayer, 2));
                        // The sleep sets the pace: a list of 4 entries takes about 12 seconds and
                        // advances the counter by 4.
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 1: {
                // Same loop as kind 0, but the flag is isEnabled, the stop path resets
                // shareButton, and audio comes from getAuto3.
                ContactsListAdapter listAdapter = (ContactsListAdapter) adapter;
                List<Contacts> list = (List<Contacts>) newList;
                listAdapter.isEnabled = true;
                for (Contacts contacts : list) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer, 0), 3000L);
                    try {
                        if (!listAdapter.isEnabled) {
                            mediaPlayer.pause();
                            new Handler(Looper.getMainLooper()).post(() -> {
                                listAdapter.shareButton.setImageDrawable(ContextCompat.getDrawable(listAdapter.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Kind 1 updates the list through PlaybackUpdateRunnable with the shared
                    // counter before bumping it.
                    new Handler(Looper.getMainLooper()).post(new PlaybackUpdateRunnable(listAdapter, itemIndex, 0));
                    itemIndex.getAndIncrement();
                    Uri uri = Uri.parse(contacts.getAuto3() + "");
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(listAdapter.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(4, mediaPlayer));
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 2: {
                // Same loop again, driven by playing and playButton, with audio from getAuto2.
                FavoriteContactAdapter favoriteAdapter = (FavoriteContactAdapter) adapter;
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
                    new Handler(Looper.getMainLooper()).post(new PreparePlaybackTask(favoriteAdapter, 2, itemIndex));
                    itemIndex.getAndIncrement();
                    Uri uri = Uri.parse(contacts.getAuto2() + "");
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(favoriteAdapter.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new PlayerStartListener2(mediaPlayer, 12));
                        Thread.sleep(3000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                // Kind 3 or any unlisted value lands here; it mirrors kind 1, using isEnabled,
                // shareButton and getAuto3.
                ContactsAdapter contactsAdapter = (ContactsAdapter) adapter;
                List<Contacts> list = (List<Contacts>) newList;
                contactsAdapter.isEnabled = true;
                for (Contacts contacts : list) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer, 0), 3000L);
                    try {
                        if (!contactsAdapter.isEnabled) {
                            mediaPlayer.pause();
                            new Handler(Looper.getMainLooper()).post(() -> {
                                contactsAdapter.shareButton.setImageDrawable(ContextCompat.getDrawable(contactsAdapter.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Passes 4 where the favorites branch passes 2 to the same task type.
                    new Handler(Looper.getMainLooper()).post(new PreparePlaybackTask(contactsAdapter, 4, itemIndex));
                    itemIndex.getAndIncrement();
                    Uri uri = Uri.parse(contacts.getAuto3() + "");
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(contactsAdapter.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new PlayerStartListener2(mediaPlayer, 17));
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
