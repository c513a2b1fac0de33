package app.ui;

import android.media.MediaPlayer;

/**
 * Releases the player through MediaPlayerHelper with the label "$player". Every index does the
 * same, so the index value does not change behaviour.
 */
public final class PlayerRunnable3 implements Runnable {
    public final int index;
    public final MediaPlayer player;

    public PlayerRunnable3(MediaPlayer mediaPlayer, int i) {
        this.index = i;
        this.player = mediaPlayer;
    }

    @Override
    public final void run() {
        // All branches are identical.
        switch (this.index) {
            case 0:
                MediaPlayerHelper.release(this.player, "$player");
                return;
            case 1:
                MediaPlayerHelper.release(this.player, "$player");
                return;
            case 2:
                MediaPlayerHelper.release(this.player, "$player");
                return;
            case 3:
                MediaPlayerHelper.release(this.player, "$player");
                return;
            case 4:
                MediaPlayerHelper.release(this.player, "$player");
                return;
            case 5:
                MediaPlayerHelper.release(this.player, "$player");
                return;
            default:
                MediaPlayerHelper.release(this.player, "$player");
                return;
        }
    }
}
