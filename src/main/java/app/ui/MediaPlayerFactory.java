/*
 * Returns a new MediaPlayer in the idle state with its stream type set. The caller must still set
 * a data source, prepare it and release it.
 */
package app.ui;

import android.media.MediaPlayer;

/**
 * Makes the players of the word screens and games.
 */
public final class MediaPlayerFactory {

    /**
     * A new player on the given stream; 3 is AudioManager.STREAM_MUSIC.
     */
    public static MediaPlayer create(int streamType) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(streamType);
        return mediaPlayer;
    }
}
