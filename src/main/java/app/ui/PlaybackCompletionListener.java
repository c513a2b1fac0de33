/*
 * Decides what happens each time the SecondActivity player finishes a clip, using the activity's
 * playCounter[0], badgeCount and isPlaying as shared state. While the counter is below badgeCount
 * minus one, it advances the counter. It then either schedules a replay through
 * PlaybackRestartTask mode 0, or stops and resets if playback was turned off. Once the limit is
 * reached it resets and, if still playing, schedules PlaybackRestartTask mode 1 two seconds later.
 */
package app.ui;

import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velraRel.marathi.R;
import com.velraRel.marathi.SecondActivity;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SecondActivity activity;

    public PlaybackCompletionListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mPlayer) {
        SecondActivity activity = this.activity;
        Pattern pattern = SecondActivity.WORD_PATTERN;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int[] iArr = activity.playCounter;
        // Example: with the counter at 1 and badgeCount 3, a completion raises it to 2 and
        // replays; the next completion sees 2 < 2 fail and takes the else branch.
        if (iArr[0] < activity.badgeCount.get() - 1) {
            int[] iArr2 = activity.playCounter;
            iArr2[0] = iArr2[0] + 1;
            if (!activity.isPlaying.get()) {
                MediaPlayer mediaPlayer = activity.mediaPlayer;
                if (mediaPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                mediaPlayer.pause();
                ImageView imageView = activity.playButton;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("play");
                    throw null;
                }
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.play));
                activity.playCounter[0] = 1;
                activity.isPlaying.set(false);
                // Null clears every pending callback and message on this handler, including a
                // replay or next-step task already posted.
                activity.mainHandler.removeCallbacksAndMessages(null);
            } else {
                PlaybackRestartTask eVar = new PlaybackRestartTask(activity, 0);
                activity.mainHandler.postDelayed(eVar, 2000L);
            }
        } else {
            ImageView imageView2 = activity.playButton;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("play");
                throw null;
            }
            imageView2.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.play));
            // 1 is the reset value in both stop paths.
            activity.playCounter[0] = 1;
            if (activity.isPlaying.get()) {
                try {
                    activity.mainHandler.postDelayed(new PlaybackRestartTask(activity, 1), 2000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
