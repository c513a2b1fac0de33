/*
 * Runnable that hands its MediaPlayer to PlayerCleanup.cleanUp along with the tag "$player". Every
 * branch of the mode switch, 0 to 10 and the default, ends in that same call, so the outcome never
 * depends on the mode. The branches differ only in which static member of another class they read
 * into a local first.
 */
package app.ui;

import android.media.MediaPlayer;

import com.velraRel.marathi.ClassifiedWordsDetailActivity;
import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.GuessTheVoiceActivity;
import com.velraRel.marathi.SecondActivity;
import com.velraRel.marathi.WriteWordActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class PlayerReleaseTask implements Runnable {
    /**
     * Picks a switch branch; values outside 0 to 10, including negatives, fall to the default
     * branch.
     */
    public final int mode;
    /**
     * Held from construction and passed as is to the cleanup call, with no null check of its own.
     */
    public final MediaPlayer player;

    public PlayerReleaseTask(MediaPlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    /**
     * Does no work beyond the one cleanup call, so running the task twice calls cleanUp twice on
     * the same player.
     */
    @Override
    public final void run() {
        switch (this.mode) {
            // Modes 1 and 2, 3 and 4, 5 and 6, and 9 and 10 are pairwise identical, each pair
            // reading the same static member.
            case 0: {
                int i = ClassifiedWordsDetailActivity.INITIAL_INDEX;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 1: {
                List<Contacts> list = ContactAdapter.contacts;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 2: {
                List<Contacts> list = ContactAdapter.contacts;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 3: {
                List<Contacts> list = ContactsListAdapter.contacts;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 4: {
                List<Contacts> list = ContactsListAdapter.contacts;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 5: {
                ArrayList<Contacts> list = FavoriteContactAdapter.contacts;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 6: {
                ArrayList<Contacts> list = FavoriteContactAdapter.contacts;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 7: {
                int i = GuessTheVoiceActivity.INITIAL_INDEX;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 8: {
                ArrayList<Contacts> list = ContactsAdapter.contacts;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 9: {
                Pattern pattern = SecondActivity.WORD_PATTERN;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            case 10: {
                Pattern pattern = SecondActivity.WORD_PATTERN;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
            // Reached for mode 11 and any other unlisted value; it reads
            // WriteWordActivity.INITIAL_INDEX before the same call.
            default: {
                int i = WriteWordActivity.INITIAL_INDEX;
                PlayerCleanup.cleanUp(this.player, "$player");
                return;
            }
        }
    }
}
