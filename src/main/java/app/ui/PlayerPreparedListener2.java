/*
 * Starts playback once a MediaPlayer finishes preparing. The index given to the constructor
 * decides what target is. For 0 to 18 it is the player itself. For any other value it is a
 * SecondActivity, whose mediaPlayer field is started and then given a PlaybackCompletionListener.
 */
package app.ui;

import android.media.MediaPlayer;

import com.velraRel.marathi.SecondActivity;

public final class PlayerPreparedListener2 implements MediaPlayer.OnPreparedListener {
    public final int index;
    /**
     * Its type depends on index: a MediaPlayer for 0 to 18, otherwise a SecondActivity. A mismatch
     * throws ClassCastException when onPrepared runs.
     */
    public final Object target;

    public PlayerPreparedListener2(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // The mp argument is never used; each branch starts the player reached through target.
        switch (this.index) {
            // Cases 0 through 18 all do the same thing, so changing one of them does not affect
            // the others.
            case 0:
                ((MediaPlayer) this.target).start();
                return;
            case 1:
                ((MediaPlayer) this.target).start();
                return;
            case 2:
                ((MediaPlayer) this.target).start();
                return;
            case 3:
                ((MediaPlayer) this.target).start();
                return;
            case 4:
                ((MediaPlayer) this.target).start();
                return;
            case 5:
                ((MediaPlayer) this.target).start();
                return;
            case 6:
                ((MediaPlayer) this.target).start();
                return;
            case 7:
                ((MediaPlayer) this.target).start();
                return;
            case 8:
                ((MediaPlayer) this.target).start();
                return;
            case 9:
                ((MediaPlayer) this.target).start();
                return;
            case 10:
                ((MediaPlayer) this.target).start();
                return;
            case 11:
                ((MediaPlayer) this.target).start();
                return;
            case 12:
                ((MediaPlayer) this.target).start();
                return;
            case 13:
                ((MediaPlayer) this.target).start();
                return;
            case 14:
                ((MediaPlayer) this.target).start();
                return;
            case 15:
                ((MediaPlayer) this.target).start();
                return;
            case 16:
                ((MediaPlayer) this.target).start();
                return;
            case 17:
                ((MediaPlayer) this.target).start();
                return;
            case 18:
                ((MediaPlayer) this.target).start();
                return;
            // Only this branch adds a completion listener. It is set after start(), on the
            // mediaPlayer field as read from the activity at that moment.
            default: {
                SecondActivity activity = (SecondActivity) this.target;
                activity.mediaPlayer.start();
                activity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(activity));
                return;
            }
        }
    }
}
