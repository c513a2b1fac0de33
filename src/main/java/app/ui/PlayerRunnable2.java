/*
 * Runnable that holds a MediaPlayer and a kind code for delayed posting; every branch of run only
 * checks that the player is non-null, throwing NullPointerException if it is null, and does
 * nothing else with it.
 */
package app.ui;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerRunnable2 implements Runnable {
    public final MediaPlayer player;
    // selects which variant of the task runs
    public final int kind;

    public PlayerRunnable2(MediaPlayer mediaPlayer, int i) {
        this.kind = i;
        this.player = mediaPlayer;
    }

    /**
     * All five branches do the same check, so the kind passed in, such as 0 from the click
     * listener's first playback path, makes no difference here.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
            default:
                Intrinsics.checkNotNullParameter(this.player, "$player");
                return;
        }
    }
}
