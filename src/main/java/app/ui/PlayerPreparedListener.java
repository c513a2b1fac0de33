/*
 * Starts playback once a MediaPlayer finishes preparing, with kind choosing how owner is read.
 * Kinds 0 through 15 treat owner as the MediaPlayer to start. Any other kind treats owner as a
 * SecondActivity: it starts that activity's mediaPlayer field and registers a
 * PlaybackCompletionListener on it. The listener has to be in place before preparation completes,
 * because start is only valid on a prepared player.
 */
package app.ui;

import android.media.MediaPlayer;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.GuessTheWordActivity;
import com.velraRel.marathi.SecondActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

/**
 * 播放器准备完成监听器，用于在媒体播放器准备完毕后开始播放。
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * For kinds 0 to 15 this is the player itself, captured at construction. The player argument
     * of onPrepared is never read, so if a different player is captured, that one starts instead
     * of the one that became prepared.
     */
    public final Object owner;
    public final int kind;

    /**
     * Arguments come kind first, then owner, the reverse of the other constructors in this package
     * that take kind.
     */
    public PlayerPreparedListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Kinds 0 to 15 run identical code. Any unlisted value reaches default and casts owner to
        // SecondActivity, so a new player-owning kind needs its own case.
        switch (kind) {
            case 0:
                MediaPlayer mainPlayer = (MediaPlayer) owner; //播放器准备完成监听器，用于在媒体播放器准备完毕后开始播放
                Intrinsics.checkNotNullParameter(mainPlayer, "$player"); // 播放器准备完成监听器，用于在媒体播放器准备完毕后开始播放
                mainPlayer.start(); // 播放器准备完成监听器，用于在媒体播放器准备完毕后开始播放
                break;
            case 1:
                MediaPlayer guessWordPlayer = (MediaPlayer) owner;
                Intrinsics.checkNotNullParameter(guessWordPlayer, "$player");
                guessWordPlayer.start();
                break;
            case 2:
                MediaPlayer secondPlayer = (MediaPlayer) owner;
                Intrinsics.checkNotNullParameter(secondPlayer, "$player");
                secondPlayer.start();
                break;
            case 3:
                MediaPlayer miniPlayer = (MediaPlayer) owner;
                Intrinsics.checkNotNullParameter(miniPlayer, "$player");
                miniPlayer.start();
                break;
            case 4:
                // 处理 GuessWordAdapter 的播放逻辑
                MediaPlayer guessWordAdapterPlayer = (MediaPlayer) owner;
                List<Contacts> contacts = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(guessWordAdapterPlayer, "$player");
                guessWordAdapterPlayer.start();
                break;
            case 5:
                // 处理 GuessWordAdapter 的播放逻辑
                MediaPlayer guessWordAdapterPlayer2 = (MediaPlayer) owner;
                List<Contacts> contacts2 = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(guessWordAdapterPlayer2, "$player");
                guessWordAdapterPlayer2.start();
                break;
            case 6:
                // 处理单词对话框片段的播放逻辑
                MediaPlayer wordDialogPlayer = (MediaPlayer) owner;
                int defaultValue = WordDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(wordDialogPlayer, "$player");
                wordDialogPlayer.start();
                break;
            case 7:
                // 处理收藏单词适配器的播放逻辑
                MediaPlayer favoriteWordsPlayer = (MediaPlayer) owner;
                ArrayList<Contacts> contactsList = FavoriteContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(favoriteWordsPlayer, "$player");
                favoriteWordsPlayer.start();
                break;
            case 8:
                // 处理猜词活动的播放逻辑
                MediaPlayer guessTheWordPlayer = (MediaPlayer) owner;
                int j = GuessTheWordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(guessTheWordPlayer, "$player");
                guessTheWordPlayer.start();
                break;
            case 9:
                MediaPlayer mediaPlayer = (MediaPlayer) owner;
                Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
                mediaPlayer.start();
                break;
            case 10:
                MediaPlayer mediaPlayer2 = (MediaPlayer) owner;
                Intrinsics.checkNotNullParameter(mediaPlayer2, "$player");
                mediaPlayer2.start();
                break;
            case 11:
                MediaPlayer mediaPlayer3 = (MediaPlayer) owner;
                ArrayList<Contacts> contacts3 = ContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer3, "$player");
                mediaPlayer3.start();
                break;
            case 12:
                MediaPlayer mediaPlayer4 = (MediaPlayer) owner;
                ArrayList<Contacts> contacts4 = ContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer4, "$player");
                mediaPlayer4.start();
                break;
            case 13:
                MediaPlayer mediaPlayer5 = (MediaPlayer) owner;
                Pattern pattern = SecondActivity.WORD_PATTERN;
                Intrinsics.checkNotNullParameter(mediaPlayer5, "$player");
                mediaPlayer5.start();
                break;
            case 14:
                MediaPlayer mediaPlayer6 = (MediaPlayer) owner;
                Intrinsics.checkNotNullParameter(mediaPlayer6, "$player");
                mediaPlayer6.start();
                break;
            case 15:
                MediaPlayer mediaPlayer7 = (MediaPlayer) owner;
                Intrinsics.checkNotNullParameter(mediaPlayer7, "$player");
                mediaPlayer7.start();
                break;
            default:
                // In this branch owner is the activity, not a player. Its mediaPlayer field is
                // read when the callback fires, so whichever player the field holds then is
                // started.
                SecondActivity secondActivity = (SecondActivity) owner;
                Pattern pattern2 = SecondActivity.WORD_PATTERN;
                Intrinsics.checkNotNullParameter(secondActivity, "this$0");

                MediaPlayer mediaPlayer8 = secondActivity.mediaPlayer;
                // A null field means the player was never assigned, and the thrown exception names
                // it "player".
                if (mediaPlayer8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                mediaPlayer8.start();

                // The completion listener is attached after start. That is still in time for this
                // clip, because completion is reported only when playback ends.
                MediaPlayer mediaPlayer9 = secondActivity.mediaPlayer;
                if (mediaPlayer9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                // The listener is built with the activity and registered on the same player, to
                // run when this clip finishes.
                mediaPlayer9.setOnCompletionListener(new PlaybackCompletionListener(secondActivity));
                break;

        }
    }

}
