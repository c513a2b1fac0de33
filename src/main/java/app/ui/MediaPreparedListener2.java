/*
 * Starts playback once a MediaPlayer finishes preparing. For indexes 0 to 23 it starts the player
 * held in target, not the one handed to onPrepared. For any other index it treats target as a
 * SecondActivity, starts that activity's mediaPlayer field and attaches a
 * PlaybackCompletionListener built on the activity. Nothing here prepares or releases a player, so
 * the caller must have set a data source and begun preparing before this listener can fire.
 */
package app.ui;

import android.media.MediaPlayer;

import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.GuessTheVoiceActivity;
import com.velraRel.marathi.GuessTheWordActivity;
import com.velraRel.marathi.SecondActivity;
import com.velraRel.marathi.WriteWordActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

/**
 * One prepared-callback class shared by many call sites. index picks the branch, and the type that
 * target must have depends on it: for 0 to 23 it is the MediaPlayer that was prepared, and for any
 * other value it is a SecondActivity.
 */
public final class MediaPreparedListener2 implements MediaPlayer.OnPreparedListener {
    /**
     * Chooses the branch in onPrepared. It is fixed at construction, so one listener always takes
     * the same branch.
     */
    public final int index;
    /**
     * A MediaPlayer for indexes 0 to 23 and a SecondActivity otherwise. It is stored as Object, so
     * a mismatch shows up only when onPrepared runs.
     */
    public final Object target;

    /**
     * Index comes first and target second. Nothing is checked here, so a null or mismatched target
     * is accepted and fails later in onPrepared.
     */
    public MediaPreparedListener2(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    /**
     * No branch reads the mediaPlayer argument; every branch works from target alone.
     */
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (index) {
            case 0: {
                // target is cast without a check, so a target of the wrong kind for this index
                // throws ClassCastException before playback starts.
                MediaPlayer player = (MediaPlayer) target;
                // A null target gets through the cast, since casting null always succeeds, and is
                // caught here. checkNotNullParameter throws with the name $player, so start is
                // never reached. For example, index 0 with a null target throws at this check.
                Intrinsics.checkNotNullParameter(player, "$player");
                // start works only on a prepared, started, paused or completed player, so target
                // should be the player whose preparation fired this call.
                player.start();
                return;
            }
            case 1: {
                // Cases 1 and 2 repeat case 0 step for step.
                MediaPlayer player = (MediaPlayer) target;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 2: {
                MediaPlayer player = (MediaPlayer) target;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 3: {
                MediaPlayer player = (MediaPlayer) target;
                // Cases 3 and 4 first read the shared ContactsListAdapter.contacts list. Which
                // list is read does not change the result, since every case from 0 to 23 ends in
                // start on target.
                List<Contacts> contacts = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 4: {
                MediaPlayer player = (MediaPlayer) target;
                List<Contacts> contacts = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 5: {
                MediaPlayer player = (MediaPlayer) target;
                // Cases 5 to 8 read FavoriteContactAdapter.contacts before the same check and
                // start.
                ArrayList<Contacts> contacts = FavoriteContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 6: {
                MediaPlayer player = (MediaPlayer) target;
                ArrayList<Contacts> contacts = FavoriteContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 7: {
                MediaPlayer player = (MediaPlayer) target;
                ArrayList<Contacts> contacts = FavoriteContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 8: {
                MediaPlayer player = (MediaPlayer) target;
                ArrayList<Contacts> contacts = FavoriteContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 9: {
                MediaPlayer player = (MediaPlayer) target;
                // Cases 9 and 10 read a static value of GuessTheVoiceActivity and of
                // GuessTheWordActivity in turn, then start target as the earlier cases do.
                int defaultIndex = GuessTheVoiceActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 10: {
                MediaPlayer player = (MediaPlayer) target;
                int defaultValue = GuessTheWordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 11: {
                // Cases 11 to 13 take only the cast, the check and start, like case 0.
                MediaPlayer player = (MediaPlayer) target;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 12: {
                MediaPlayer player = (MediaPlayer) target;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 13: {
                MediaPlayer player = (MediaPlayer) target;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 14: {
                MediaPlayer player = (MediaPlayer) target;
                // Cases 14 to 18 read ContactsAdapter.contacts; the rest matches case 0.
                ArrayList<Contacts> contacts = ContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 15: {
                MediaPlayer player = (MediaPlayer) target;
                ArrayList<Contacts> contacts = ContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 16: {
                MediaPlayer player = (MediaPlayer) target;
                ArrayList<Contacts> contacts = ContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 17: {
                MediaPlayer player = (MediaPlayer) target;
                ArrayList<Contacts> contacts = ContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 18: {
                MediaPlayer player = (MediaPlayer) target;
                ArrayList<Contacts> contacts = ContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 19: {
                MediaPlayer player = (MediaPlayer) this.target;
                // Cases 19 and 20 read the static WORD_PATTERN. Here target is still a
                // MediaPlayer, not the activity that the default branch expects.
                Pattern pattern = SecondActivity.WORD_PATTERN;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 20: {
                MediaPlayer player = (MediaPlayer) target;
                Pattern pattern = SecondActivity.WORD_PATTERN;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 21: {
                // Cases 21 and 22 are a plain cast, check and start.
                MediaPlayer player = (MediaPlayer) target;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 22: {
                MediaPlayer player = (MediaPlayer) target;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            case 23: {
                MediaPlayer player = (MediaPlayer) target;
                // Case 23 is the last MediaPlayer case. Index 24 already goes to default and needs
                // a SecondActivity.
                int defaultValue = WriteWordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            }
            // Every index outside 0 to 23 ends up here, so target must be a SecondActivity.
            default: {
                // An index such as 24 or -1 lands here. If target is a MediaPlayer, as the lower
                // indexes need, this cast throws ClassCastException.
                SecondActivity this$0 = (SecondActivity) target;
                Pattern pattern = SecondActivity.WORD_PATTERN;
                // The null check names this$0, so a null target fails here, before the field read
                // below.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The activity's own mediaPlayer field is started, not the player passed to
                // onPrepared.
                MediaPlayer player = this$0.mediaPlayer;
                // A null mediaPlayer field skips start and goes to the else branch, which throws.
                if (player != null) {
                    player.start();
                    // The field is read again before the completion listener is attached, and the
                    // listener goes on only after start. A null at either read ends in an
                    // exception, not a silent skip.
                    MediaPlayer currentPlayer = this$0.mediaPlayer;
                    if (currentPlayer != null) {
                        // Every prepare attaches a new PlaybackCompletionListener holding the
                        // activity, and it replaces any completion listener set on that player
                        // before.
                        currentPlayer.setOnCompletionListener(new PlaybackCompletionListener(this$0));
                    } else {
                        // This branch is reached only when mediaPlayer is null after the start,
                        // and it throws.
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        // throwUninitializedPropertyAccessException always throws an
                        // UninitializedPropertyAccessException naming player, so this throw null
                        // is never reached.
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
            }
        }
    }
}
