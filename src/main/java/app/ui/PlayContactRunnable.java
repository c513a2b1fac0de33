/*
 * Loops one word's recording for an adapter. run casts owner and item according to mode, then
 * picks the recording getter, the stop flag and the two icons to reset, and hands them to
 * repeatWord. RepeatPlayRunnable calls repeatWord too. The stop flag is read through a
 * BooleanSupplier, so the adapter's field is read afresh at the start of each pass.
 */
package app.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.R;

import java.util.function.BooleanSupplier;

import kotlin.jvm.internal.Intrinsics;

/**
 * Repeat loop of one word, for the pronunciations that AudioTaskRunnable, PlaybackRunnable and
 * PreparePlaybackTask leave out. mode picks the adapter and the recording: 3 ContactAdapter with
 * getAuto, 4 ContactsListAdapter with getAuto3, 6 FavoriteContactAdapter with getAuto2, and any
 * other value ContactsAdapter with getAuto3. owner and item are cast to match. Each pass sleeps 2000 ms,
 * so it must run off the main thread.
 */
public final class PlayContactRunnable implements Runnable {
    /**
     * The adapter the loop serves. Its type must match mode, or the cast in run throws
     * ClassCastException.
     */
    public final Object owner;
    public final int mode;
    public final Object item;

    public PlayContactRunnable(Object owner, int mode, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 3: {
                ContactAdapter this$0 = (ContactAdapter) owner;
                Contacts getItemMain = (Contacts) item;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(getItemMain, "$getItemMain");
                repeatWord(this$0.context, getItemMain.getAuto(), 3, () -> this$0.playing, this$0.repeatButton, this$0.playButton);
                return;
            }
            case 4: {
                ContactsListAdapter this$0 = (ContactsListAdapter) owner;
                Contacts getItemMain = (Contacts) item;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(getItemMain, "$getItemMain");
                // In this branch the stop flag is isEnabled, the icons go back onto favoriteButton
                // and shareButton, and the listener index is 4.
                repeatWord(this$0.context, getItemMain.getAuto3(), 4, () -> this$0.isEnabled, this$0.favoriteButton, this$0.shareButton);
                return;
            }
            case 6: {
                FavoriteContactAdapter this$0 = (FavoriteContactAdapter) owner;
                Contacts getItemMain = (Contacts) item;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(getItemMain, "$getItemMain");
                repeatWord(this$0.context, getItemMain.getAuto2(), 6, () -> this$0.playing, this$0.repeatButton, this$0.playButton);
                return;
            }
            default: {
                // Any mode other than 3, 4 and 6 arrives here. So mode 5 with a
                // FavoriteContactAdapter owner throws ClassCastException at this cast.
                ContactsAdapter this$0 = (ContactsAdapter) owner;
                Contacts getItemMain = (Contacts) item;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(getItemMain, "$getItemMain");
                repeatWord(this$0.context, getItemMain.getAuto3(), 7, () -> this$0.isEnabled, this$0.favoriteButton, this$0.shareButton);
                return;
            }
        }
    }

    /**
     * Replays audio every two seconds until playing turns false; then the two buttons get their
     * repeat and play icons back. listenerIndex goes to MediaPreparedListener.
     */
    static void repeatWord(Context context, String audio, int listenerIndex, BooleanSupplier playing, ImageView repeatButton, ImageView playButton) {
        // At most 1000 passes. At 2000 ms of sleep each, a loop left running stops by itself after
        // about 2000 s, a little over 33 minutes.
        for (int i = 0; i < 1000; ++i) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            // Each pass makes a new player and posts a PlayerReleaseTask with it to the main
            // looper, 3000 ms ahead, before the stop flag is checked.
            new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer, 0), 3000L);
            try {
                // The flag is read only at the start of a pass. A stop set 500 ms into a sleep
                // therefore takes effect about 1500 ms later.
                if (!playing.getAsBoolean()) {
                    mediaPlayer.pause();
                    // The icon change is posted because this loop runs on a worker thread, and
                    // views may only be changed on the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        repeatButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.repeat));
                        playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play));
                    });
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Concatenation turns a null audio into the text null, so parse always gets a string.
            Uri uri = Uri.parse("" + audio);
            // 3 is AudioManager.STREAM_MUSIC.
            mediaPlayer.setAudioStreamType(3);
            try {
                mediaPlayer.setDataSource(context, uri);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPreparedListener(mediaPlayer, listenerIndex));
                // If setDataSource or prepareAsync throws, the sleep is skipped and the next pass
                // starts at once. An interrupt during the sleep is caught as well and does not end
                // the loop.
                Thread.sleep(2000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
