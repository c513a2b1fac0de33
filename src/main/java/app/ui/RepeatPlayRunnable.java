package app.ui;

import android.media.MediaPlayer;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Repeat loop of one word: mode 3 ContactAdapter with getAuto2, any other value
 * FavoriteContactAdapter with getAuto3. owner and item are cast to match. Each pass sleeps 2000
 * ms, so it must run off the main thread.
 */
public final class RepeatPlayRunnable implements Runnable {
    public final Object owner;
    public final int mode;
    public final Object item;

    public RepeatPlayRunnable(Object owner, int mode, Object item) {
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
                // Replays the word's audio every two seconds until playback is switched off.
                for (int i = 0; i < 1000; ++i) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!this$0.playing) {
                            mediaPlayer.pause();
                            this$0.repeatButton.setImageDrawable(ContextCompat.getDrawable(this$0.context, R.drawable.repeat));
                            this$0.playButton.setImageDrawable(ContextCompat.getDrawable(this$0.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Uri uri = Uri.parse("" + getItemMain.getAuto2());
                    // 3 is AudioManager.STREAM_MUSIC.
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(this$0.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(mediaPlayer, 3));
                        Thread.sleep(2000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                FavoriteContactAdapter this$0 = (FavoriteContactAdapter) owner;
                Contacts getItemMain = (Contacts) item;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(getItemMain, "$getItemMain");
                for (int i = 0; i < 1000; ++i) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!this$0.playing) {
                            mediaPlayer.pause();
                            this$0.repeatButton.setImageDrawable(ContextCompat.getDrawable(this$0.context, R.drawable.repeat));
                            this$0.playButton.setImageDrawable(ContextCompat.getDrawable(this$0.context, R.drawable.play));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Uri uri = Uri.parse("" + getItemMain.getAuto3());
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(this$0.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(mediaPlayer, 5));
                        Thread.sleep(2000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
