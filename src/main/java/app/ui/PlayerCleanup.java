/*
 * A single static step shared by the player tasks. After the null check the player is released,
 * and a released player can't be prepared or started again.
 */
package app.ui;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

/**
 * The step that the delayed player tasks (DelayedPlayerTask, PlayerReleaseTask, PlayerRunnable,
 * PlayerRunnable3) run 3000 ms after a word started preparing: the player is released.
 */
public final class PlayerCleanup {

    /**
     * Fails with the given parameter name if player is null, otherwise releases it.
     */
    public static void cleanUp(MediaPlayer player, String name) {
        Intrinsics.checkNotNullParameter(player, name);
        player.release();
    }
}
