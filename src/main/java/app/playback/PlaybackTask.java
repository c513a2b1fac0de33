/*
 * Plays a list of contacts' audio clips one after another on whichever thread calls run. Mode b
 * chooses the adapter type and which audio getter to use. Each item gets a fresh MediaPlayer that
 * is given its source, prepared asynchronously and handed to a prepared listener, while this
 * thread sleeps 3 s before the next item. The adapter's stop flag is shared with the UI: run sets
 * it true first and returns at the first item that finds it false. Before each item it posts a
 * main-looper task that reads the shared AtomicInteger counter, which run increments right after
 * posting.
 */
package app.playback;

import app.ui.ContactsAdapter;
import app.ui.ContactsListAdapter;
import app.ui.FavoriteContactAdapter;
import app.ui.PlaybackUpdateRunnable;
import app.ui.PlayerReleaseTask;
import app.ui.MediaPreparedListener2;
import app.ui.PlayerPreparedListener2;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.R;

import androidx.core.content.ContextCompat;
import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

/**
 * b picks the behaviour. Modes 1, 2 and any other value except 0 play each item's audio in order.
 * c holds the adapter, d the list and e the index counter.
 */
public final class PlaybackTask implements Runnable {
    /**
     * Fixed by the constructor's last argument; run switches on it once per call, so one instance
     * always takes the same branch.
     */
    public final int b;
    /**
     * Cast in run to ContactsListAdapter for mode 1, FavoriteContactAdapter for mode 2 and
     * ContactsAdapter for the rest; a mismatched pair throws ClassCastException at the cast,
     * before the null checks.
     */
    public final Object c;
    /**
     * Iterated in its own order; an empty list sets the flag and returns with nothing played or
     * posted.
     */
    public final Object d;
    /**
     * Read by the posted main-thread tasks while this thread increments it; the caller's starting
     * value is kept, so a counter not at 0 shifts every scroll position.
     */
    public final Object e;

    /**
     * Stores the arguments as given; nothing is checked until run casts them and calls
     * checkNotNullParameter.
     */
    public PlaybackTask(Object owner, List argument, Object extra, int mode) {
        this.b = mode;
        this.c = owner;
        this.d = argument;
        this.e = extra;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0: {
                QueryInterceptorDatabase this$0 = (QueryInterceptorDatabase) c;
                SupportSQLiteQuery query = (SupportSQLiteQuery) d;
                QueryInterceptorProgram queryInterceptorProgram = (QueryInterceptorProgram) e;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(queryInterceptorProgram, "$queryInterceptorProgram");
                this$0.getClass();
                query.getSql();
                throw null;
            }
            case 1: {
                ContactsListAdapter adapter = (ContactsListAdapter) c;
                List<? extends Contacts> newList = (List<? extends Contacts>) d;
                AtomicInteger itemIndex = (AtomicInteger) e;
                List<Contacts> list = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(newList, "$newList");
                Intrinsics.checkNotNullParameter(itemIndex, "$itemIndex");
                // Set before the loop. Clearing isEnabled from elsewhere stops playback at the
                // next item.
                adapter.isEnabled = true;
                for (Contacts item : newList) {
                    // A new player per item, never reused. Its PlayerReleaseTask is posted to the
                    // main looper for 3 s later, before the stop check, so it is scheduled even
                    // for the player of an item that never plays.
                    final MediaPlayer mediaPlayer = new MediaPlayer();
                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer, 0), 3000L);
                    try {
                        // Checked once per item, before that item plays. On stop, the button shows
                        // the play icon and run returns.
                        if (!adapter.isEnabled) {
                            mediaPlayer.pause();
                            new Handler(Looper.getMainLooper()).post(() -> {
                                adapter.shareButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // UI work must run on the main looper, so it is posted rather than done on
                    // this thread.
                    new Handler(Looper.getMainLooper()).post(new PlaybackUpdateRunnable(adapter, itemIndex, 0));
                    // Counts the items started so far, for example 3 after the third item.
                    itemIndex.getAndIncrement();
                    // String concatenation turns a null getAuto2() into the text "null".
                    Uri audou = Uri.parse("" + item.getAuto2());
                    // 3 is AudioManager.STREAM_MUSIC.
                    mediaPlayer.setAudioStreamType(3);
                    // Any exception from the source, the preparation or the sleep lands in the
                    // catch below. When setDataSource throws, the sleep is skipped, so the next
                    // item follows at once rather than 3 s later.
                    try {
                        mediaPlayer.setDataSource(adapter.context, audou);
                        // Preparation is asynchronous. The listener set next receives the prepared
                        // player.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener2(7, mediaPlayer));
                        // Items are spaced 3 s apart, so a 10-item list keeps this thread busy for
                        // about 30 s. This blocks the thread, so run must not be called on the
                        // main thread.
                        Thread.sleep(3000);
                    } catch (Exception ex) {
                        // A failing item is printed and the loop moves on to the next one.
                        ex.printStackTrace();
                    }
                }
                // Reached after the last item. The flag is left true: nothing in run clears it
                // once the list ends.
                return;
            }
            case 2: {
                // Same as case 1, but it uses playing, playButton and getAuto(), and posts PreparePlaybackTask.
                FavoriteContactAdapter adapter = (FavoriteContactAdapter) c;
                List<? extends Contacts> newList = (List<? extends Contacts>) d;
                AtomicInteger itemIndex = (AtomicInteger) e;
                ArrayList<Contacts> list = FavoriteContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(newList, "$newList");
                Intrinsics.checkNotNullParameter(itemIndex, "$itemIndex");
                adapter.playing = true;
                for (Contacts item : newList) {
                    final MediaPlayer mediaPlayer = new MediaPlayer();
                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer, 0), 3000L);
                    try {
                        if (!adapter.playing) {
                            mediaPlayer.pause();
                            new Handler(Looper.getMainLooper()).post(() -> {
                                adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Mode 2 reaches PreparePlaybackTask's favourites case, which scrolls to the
                    // counter minus one. It reads the counter when the main thread runs it, not
                    // when it is posted; if that is after the increment below, the first item
                    // gives a counter of 1 and position 0.
                    new Handler(Looper.getMainLooper()).post(new PreparePlaybackTask(adapter, 2, itemIndex));
                    itemIndex.getAndIncrement();
                    Uri audoum = Uri.parse("" + item.getAuto());
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(adapter.context, audoum);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener2(8, mediaPlayer));
                        // Interrupting this thread only ends the current wait: the
                        // InterruptedException is printed and the loop moves on, so clearing
                        // playing is the only early stop.
                        Thread.sleep(3000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            }
            default: {
                // Reached for any b other than 0, 1 or 2. Same as case 1 with ContactsAdapter, and
                // it posts PreparePlaybackTask.
                ContactsAdapter adapter = (ContactsAdapter) c;
                List<? extends Contacts> newList = (List<? extends Contacts>) d;
                AtomicInteger itemIndex = (AtomicInteger) e;
                ArrayList<Contacts> list = ContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(newList, "$newList");
                Intrinsics.checkNotNullParameter(itemIndex, "$itemIndex");
                // This isEnabled is the same flag PreparePlaybackTask's mode 3 polls on a
                // ContactsAdapter, so clearing it stops either loop.
                adapter.isEnabled = true;
                for (Contacts item : newList) {
                    final MediaPlayer mediaPlayer = new MediaPlayer();
                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer, 0), 3000L);
                    try {
                        if (!adapter.isEnabled) {
                            mediaPlayer.pause();
                            new Handler(Looper.getMainLooper()).post(() -> {
                                adapter.shareButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // PreparePlaybackTask has no case 4, so this lands in its default, which casts
                    // to ContactsAdapter and scrolls the same way as the favourites case.
                    new Handler(Looper.getMainLooper()).post(new PreparePlaybackTask(adapter, 4, itemIndex));
                    itemIndex.getAndIncrement();
                    // Like case 1 this plays getAuto2(), while case 2 plays getAuto().
                    Uri audoum = Uri.parse("" + item.getAuto2());
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(adapter.context, audoum);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener2(18, mediaPlayer));
                        Thread.sleep(3000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
