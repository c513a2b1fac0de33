/*
 * Runnable that passes its captured MediaPlayer to PlayerCleanup.cleanUp with the label "$player"
 * when run. All three kinds make the same call; kind only selects which branch runs.
 */
package app.ui;

import android.media.MediaPlayer;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.GuessTheWordActivity;

import java.util.ArrayList;

/**
 * 播放器 Runnable，用于处理不同活动中的媒体播放逻辑。
 */
public final class PlayerRunnable implements Runnable {
    /**
     * Fixed at construction, so the task acts on this instance even if the caller later replaces
     * its player.
     */
    public final MediaPlayer player;
    public final int kind;

    public PlayerRunnable(MediaPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                PlayerCleanup.cleanUp(player, "$player");
                break;
            case 1:
                MediaPlayer player_ = this.player;
                int i = GuessTheWordActivity.DEFAULT_VALUE;
                PlayerCleanup.cleanUp(player_, "$player");
                break;
            default:
                MediaPlayer mediaPlayer = this.player;
                ArrayList<Contacts> contacts = ContactsAdapter.contacts;
                PlayerCleanup.cleanUp(mediaPlayer, "$player");
        }
    }
}
