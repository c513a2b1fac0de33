/*
 * Runnable posted by PlaybackCompletionListener to the activity's main handler two seconds after a
 * clip ends. Mode 0 rewinds the player and starts it again. Any other mode returns result -1
 * (Activity.RESULT_OK) with the word position, action "next" and the current badgeCount, then
 * finishes the screen so its caller can move on.
 */
package app.ui;

import android.content.Intent;
import android.media.MediaPlayer;

import com.velraRel.marathi.SecondActivity;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackRestartTask implements Runnable {
    public final int mode;
    public final SecondActivity activity;

    public PlaybackRestartTask(SecondActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SecondActivity activity = this.activity;
                Pattern pattern = SecondActivity.WORD_PATTERN;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MediaPlayer mediaPlayer = activity.mediaPlayer;
                // Throws an uninitialized-property exception if the player was never set; the same
                // check is repeated before start().
                if (mediaPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                // Rewinds to 0 so the replay covers the whole clip.
                mediaPlayer.seekTo(0);
                MediaPlayer mediaPlayer2 = activity.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.start();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
            default:
                SecondActivity activity2 = this.activity;
                Pattern pattern2 = SecondActivity.WORD_PATTERN;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intent intent = new Intent();
                intent.putExtra("pos", activity2.position);
                intent.putExtra("action", "next");
                intent.putExtra("badgeValue", activity2.badgeCount.get());
                // The result is set before finish() so the caller receives these extras.
                activity2.setResult(-1, intent);
                activity2.finish();
                return;
        }
    }
}
