/*
 * Starts a media player once its asynchronous preparation completes. The player and an integer
 * code are fixed at construction, and onPrepared starts the stored player whatever the code is,
 * since every case from 0 to 19 and the default run the same two steps.
 */
package app.ui;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * The player that gets started. onPrepared ignores its mp argument, so the listener must be
     * registered on this same player for the start to follow that player's preparation.
     */
    public final MediaPlayer player;
    /**
     * Selects a switch case, but no value changes the outcome; ClickHandler passes 6 for favorites
     * playback.
     */
    public final int v;

    public MediaPreparedListener(MediaPlayer player,int v)
    {
        this.v = v;
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Each case first throws if player is null, then calls start. Calling start is valid here
        // because onPrepared runs after preparation; on a released player it would raise
        // IllegalStateException.
        switch(v){
            case 0:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 6:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 7:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 8:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 9:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 10:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 11:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 12:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 13:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 14:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 15:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 16:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 17:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 18:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 19:
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
                // Values outside 0 to 19, negative ones included, land here with the same effect.
                default:
                    Intrinsics.checkNotNullParameter(player, "$player");
                    player.start();
                    return;
        }
    }
}
