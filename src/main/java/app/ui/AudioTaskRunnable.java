/*
 * Runs one of three jobs, chosen by the index given at construction, with first and second cast to
 * the types that job needs. Index 0 loops over a Contacts entry's audio for a ContactAdapter,
 * index 1 scrolls that adapter's list, and any other index brings back an icon in place of a
 * Lottie animation. Objects whose types don't match the index fail with a ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.util.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.R;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class AudioTaskRunnable implements Runnable {
    public final Object first;
    public final int index;
    public final Object second;

    public AudioTaskRunnable(Object first, int index, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int index = 0;
        switch (this.index) {
            case 0: {
                ContactAdapter this$0 = (ContactAdapter) first;
                Contacts getItemMain = (Contacts) second;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(getItemMain, "$getItemMain");
                // Replays the word's audio every two seconds until playback is switched off.
                while (index < 1000) {
                    // The loop ends after 1000 passes even if playback stays on; at about two
                    // seconds a pass, that is roughly 2000 seconds.
                    index++;
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    // Each pass makes a fresh MediaPlayer, and its PlayerReleaseTask is posted
                    // 3000 ms ahead before the playing check, so it is scheduled even on the pass
                    // that returns.
                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseTask(mediaPlayer, 0), 3000L);
                    try {
                        if (!this$0.playing) {
                            mediaPlayer.pause();
                            // The icon reset is posted to the main looper, so it runs on the main
                            // thread whichever thread runs this loop.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                ImageView imageView = this$0.repeatButton;
                                Context context = this$0.context;
                                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.repeat));
                                this$0.playButton.setImageDrawable(ContextCompat.getDrawable(this$0.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Uri parse = Uri.parse(TextUtils.createBuilder("").append(getItemMain.getAuto3()).toString());
                    // Stream type 3 is AudioManager.STREAM_MUSIC.
                    mediaPlayer.setAudioStreamType(3);
                    try {
                        mediaPlayer.setDataSource(this$0.context, parse);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener2(2, mediaPlayer));
                        // Preparation is asynchronous, so this 2000 ms sleep, not the end of
                        // playback, sets the pace of the loop and how soon a stop is noticed.
                        Thread.sleep(2000L);
                    } catch (Exception e) {
                        // A failure to set the source or prepare is printed, and the loop goes on
                        // to the next pass.
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 1: {
                ContactAdapter this$0 = (ContactAdapter) first;
                AtomicInteger itemIndex = (AtomicInteger) second;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(itemIndex, "$itemIndex");
                // Scrolls the item before itemIndex to 20 pixels from the top edge: an itemIndex
                // of 5 brings position 4 into view.
                this$0.layoutManager.scrollToPositionWithOffset(itemIndex.get() - 1, 20);
                return;
            }
            default: {
                ImageView icon = (ImageView) first;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) second;
                int defaultValue = WordDialogFragment.DEFAULT_VALUE;
                // The animation is set INVISIBLE, not GONE, so it keeps its layout space.
                icon.setVisibility(View.VISIBLE);
                lottieAnimationView.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }
}
