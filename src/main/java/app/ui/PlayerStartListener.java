/*
 * Starts whichever MediaPlayer reports being prepared, ignoring a null argument.
 */
package app.ui;

import android.media.MediaPlayer;

public final class PlayerStartListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer it) {
        if (it != null) {
            it.start();
        }
    }
}
