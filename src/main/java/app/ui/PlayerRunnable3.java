/*
 * A Runnable wrapper that lets releasing a MediaPlayer be scheduled or run later.
 */
package app.ui;

import android.media.MediaPlayer;

/**
 * Releases the player through PlayerCleanup with the label "$player". Every index does the
 * same, so the index value does not change behaviour.
 */
public final class PlayerRunnable3 implements Runnable {
    public final int index;
    public final MediaPlayer player;

    /**
     * The player comes first and the index second, which is the reverse of the field order in some
     * sibling runnables.
     */
    public PlayerRunnable3(MediaPlayer mediaPlayer, int i) {
        this.index = i;
        this.player = mediaPlayer;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                // "$player" is a literal Java string, not an interpolated value.
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            case 1:
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            case 2:
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            case 3:
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            case 4:
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            case 5:
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            default:
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
        }
    }
}
