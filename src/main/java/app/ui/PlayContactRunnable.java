package app.ui;

import android.media.MediaPlayer;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Repeat loop of one word, for the pronunciations that AudioTaskRunnable, PlaybackRunnable and
 * z0.k_2 leave out. mode picks the adapter and the recording: 3 ContactAdapter with getAuto, 4
 * ContactsListAdapter with getAuto3, 6 FavoriteContactAdapter with getAuto2, and any other value
 * ContactsAdapter with getAuto3. owner and item are cast to match. Each pass sleeps 2000 ms,
 * so it must run off the main thread.
 */
public final class PlayContactRunnable implements Runnable {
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
                    Uri uri = Uri.parse("" + getItemMain.getAuto());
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
            case 4: {
                ContactsListAdapter this$0 = (ContactsListAdapter) owner;
                Contacts getItemMain = (Contacts) item;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(getItemMain, "$getItemMain");
                for (int i = 0; i < 1000; ++i) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!this$0.isEnabled) {
                            mediaPlayer.pause();
                            this$0.favoriteButton.setImageDrawable(ContextCompat.getDrawable(this$0.context, R.drawable.repeat));
                            this$0.shareButton.setImageDrawable(ContextCompat.getDrawable(this$0.context, R.drawable.play));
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
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(mediaPlayer, 4));
                        Thread.sleep(2000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 6: {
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
                    Uri uri = Uri.parse("" + getItemMain.getAuto2());
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(this$0.context, uri);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(mediaPlayer, 6));
                        Thread.sleep(2000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                ContactsAdapter this$0 = (ContactsAdapter) owner;
                Contacts getItemMain = (Contacts) item;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(getItemMain, "$getItemMain");
                for (int i = 0; i < 1000; ++i) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!this$0.isEnabled) {
                            mediaPlayer.pause();
                            this$0.favoriteButton.setImageDrawable(ContextCompat.getDrawable(this$0.context, R.drawable.repeat));
                            this$0.shareButton.setImageDrawable(ContextCompat.getDrawable(this$0.context, R.drawable.play));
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
                        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(mediaPlayer, 7));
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
