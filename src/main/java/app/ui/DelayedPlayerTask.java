/*
 * A Runnable holding one MediaPlayer and a mode number. When it runs, it passes the player to
 * PlayerCleanup.cleanUp, which checks it for null and then releases it. The mode only picks a
 * branch, and each branch reads a static value of some screen or adapter class before that same
 * cleanup call. So what happens to the player does not depend on the mode. Once run has returned,
 * the player is released and no other code may use it.
 */
package app.ui;

import android.media.MediaPlayer;

import com.velraRel.marathi.ClassifiedWordsDetailActivity;
import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.GuessTheVoiceActivity;
import com.velraRel.marathi.GuessTheWordActivity;
import com.velraRel.marathi.SecondActivity;
import com.velraRel.marathi.WriteWordActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Stops playback for one of several screens. The mode picks which screen's static field is read,
 * but every mode ends in the same PlayerCleanup call on the same player.
 */
public final class DelayedPlayerTask implements Runnable {
    /**
     * Picks the branch. Modes 0 to 10 have their own cases, and any other value goes to default.
     * Modes 2 and 3, 4 and 5, and 8 and 9 take identical steps.
     */
    public final int mode;
    /**
     * The player to release. It is fixed at construction, so one task releases exactly one player.
     */
    public final MediaPlayer player;

    /**
     * Takes the player first and the mode second, the reverse of the field order.
     */
    public DelayedPlayerTask(MediaPlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public final void run() {
        // Any mode outside 0 to 10 takes the default branch, which cleans up the same way, so no
        // mode value skips the cleanup.
        switch (this.mode) {
            case 0: {
                // In mode 0 the static INITIAL_INDEX is read first. A null player still reaches
                // cleanUp, which throws at its check before release.
                int i = ClassifiedWordsDetailActivity.INITIAL_INDEX;
                // "$player" is passed as a label string; the player itself comes from the
                // constructor, and every branch uses it the same way.
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 1: {
                List<Contacts> list = ContactAdapter.contacts;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 2: {
                List<Contacts> list = ContactsListAdapter.contacts;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 3: {
                List<Contacts> list = ContactsListAdapter.contacts;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 4: {
                ArrayList<Contacts> list = FavoriteContactAdapter.contacts;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 5: {
                ArrayList<Contacts> list = FavoriteContactAdapter.contacts;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 6: {
                int i = GuessTheVoiceActivity.INITIAL_INDEX;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 7: {
                int i = GuessTheWordActivity.INITIAL_INDEX;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 8: {
                ArrayList<Contacts> list = ContactsAdapter.contacts;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 9: {
                ArrayList<Contacts> list = ContactsAdapter.contacts;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 10: {
                Pattern pattern = SecondActivity.WORD_PATTERN;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            default: {
                int i = WriteWordActivity.INITIAL_INDEX;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
        }
    }
}
