/*
 * Starts a media player once preparation has finished. A single class serves many callers, and the
 * mode number picks a switch branch. Every branch does the same work, including the default branch
 * taken by any unlisted mode: it checks that the player captured at construction is not null, then
 * calls start on it. Some branches also read a static value into a local variable first.
 */
package app.ui;

import android.media.MediaPlayer;

import com.velraRel.marathi.ClassifiedWordsDetailActivity;
import com.velraRel.marathi.Contacts;
import com.velraRel.marathi.GuessTheVoiceActivity;
import com.velraRel.marathi.SecondActivity;
import com.velraRel.marathi.WriteWordActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerStartListener2 implements MediaPlayer.OnPreparedListener {
    public final int mode;
    /**
     * The player that gets started. onPrepared starts this player, not the player passed in by the
     * callback, so the two are the same only when the listener is attached to this player.
     */
    public final MediaPlayer player;

    /**
     * Takes the player first and the mode second.
     */
    public PlayerStartListener2(MediaPlayer mediaPlayer, int idx) {
        this.mode = idx;
        this.player = mediaPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Every mode starts the prepared player
        switch (this.mode) {
            // Calling start is valid here because this callback runs only after preparation has
            // succeeded. A null captured player fails the not-null check before start is called.
            case 0:
                MediaPlayer mediaPlayer2 = this.player;
                int i = ClassifiedWordsDetailActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(mediaPlayer2, "$player");
                mediaPlayer2.start();
                return;
            case 1:
                MediaPlayer mediaPlayer3 = this.player;
                int i2 = ClassifiedWordsDetailActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(mediaPlayer3, "$player");
                mediaPlayer3.start();
                return;
            // Modes 2 and 3 read the ContactAdapter list into a local variable. Starting the
            // player does not depend on it.
            case 2:
                MediaPlayer mediaPlayer4 = this.player;
                java.util.List<Contacts> list = ContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer4, "$player");
                mediaPlayer4.start();
                return;
            case 3:
                MediaPlayer mediaPlayer5 = this.player;
                java.util.List<Contacts> list2 = ContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer5, "$player");
                mediaPlayer5.start();
                return;
            // Modes 4 through 7 read ContactsListAdapter.contacts and then start the player in the
            // same way as the other modes.
            case 4:
                MediaPlayer mediaPlayer6 = this.player;
                java.util.List<Contacts> list3 = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer6, "$player");
                mediaPlayer6.start();
                return;
            case 5:
                MediaPlayer mediaPlayer7 = this.player;
                java.util.List<Contacts> list4 = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer7, "$player");
                mediaPlayer7.start();
                return;
            case 6:
                MediaPlayer mediaPlayer8 = this.player;
                java.util.List<Contacts> list5 = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer8, "$player");
                mediaPlayer8.start();
                return;
            case 7:
                MediaPlayer mediaPlayer9 = this.player;
                java.util.List<Contacts> list6 = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer9, "$player");
                mediaPlayer9.start();
                return;
            // Mode 8 reads the default value from WordDialogFragment and then starts the player.
            case 8:
                MediaPlayer mediaPlayer10 = this.player;
                int i3 = WordDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mediaPlayer10, "$player");
                mediaPlayer10.start();
                return;
            // Modes 9 through 12 read the FavoriteContactAdapter list. The start call is the same
            // as everywhere else.
            case 9:
                MediaPlayer mediaPlayer11 = this.player;
                ArrayList<Contacts> arrayList = FavoriteContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer11, "$player");
                mediaPlayer11.start();
                return;
            case 10:
                MediaPlayer mediaPlayer12 = this.player;
                ArrayList<Contacts> arrayList2 = FavoriteContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer12, "$player");
                mediaPlayer12.start();
                return;
            case 11:
                MediaPlayer mediaPlayer13 = this.player;
                ArrayList<Contacts> arrayList3 = FavoriteContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer13, "$player");
                mediaPlayer13.start();
                return;
            case 12:
                MediaPlayer mediaPlayer14 = this.player;
                ArrayList<Contacts> arrayList4 = FavoriteContactAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer14, "$player");
                mediaPlayer14.start();
                return;
            // Mode 13 reads GuessTheVoiceActivity's default index before starting.
            case 13:
                MediaPlayer mediaPlayer15 = this.player;
                int i4 = GuessTheVoiceActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mediaPlayer15, "$player");
                mediaPlayer15.start();
                return;
            // Modes 14 and 15 read no static value. They only check the player and start it.
            case 14:
                MediaPlayer mediaPlayer16 = this.player;
                Intrinsics.checkNotNullParameter(mediaPlayer16, "$player");
                mediaPlayer16.start();
                return;
            case 15:
                MediaPlayer mediaPlayer17 = this.player;
                Intrinsics.checkNotNullParameter(mediaPlayer17, "$player");
                mediaPlayer17.start();
                return;
            // Modes 16 and 17 read the ContactsAdapter list before starting the player.
            case 16:
                MediaPlayer mediaPlayer18 = this.player;
                ArrayList<Contacts> arrayList5 = ContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer18, "$player");
                mediaPlayer18.start();
                return;
            case 17:
                MediaPlayer mediaPlayer19 = this.player;
                ArrayList<Contacts> arrayList6 = ContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer19, "$player");
                mediaPlayer19.start();
                return;
            // Modes 18 and 19 read SecondActivity's word pattern and then start the player.
            case 18:
                MediaPlayer mediaPlayer20 = this.player;
                Pattern pattern = SecondActivity.WORD_PATTERN;
                Intrinsics.checkNotNullParameter(mediaPlayer20, "$player");
                mediaPlayer20.start();
                return;
            case 19:
                MediaPlayer mediaPlayer21 = this.player;
                Pattern pattern2 = SecondActivity.WORD_PATTERN;
                Intrinsics.checkNotNullParameter(mediaPlayer21, "$player");
                mediaPlayer21.start();
                return;
            // Modes 20 to 22 behave exactly like modes 14 and 15.
            case 20:
                MediaPlayer mediaPlayer22 = this.player;
                Intrinsics.checkNotNullParameter(mediaPlayer22, "$player");
                mediaPlayer22.start();
                return;
            case 21:
                MediaPlayer mediaPlayer23 = this.player;
                Intrinsics.checkNotNullParameter(mediaPlayer23, "$player");
                mediaPlayer23.start();
                return;
            case 22:
                MediaPlayer mediaPlayer24 = this.player;
                Intrinsics.checkNotNullParameter(mediaPlayer24, "$player");
                mediaPlayer24.start();
                return;
            // Any mode value not listed above, including negative ones, comes here and still
            // starts the player.
            default:
                MediaPlayer mediaPlayer25 = this.player;
                int i5 = WriteWordActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mediaPlayer25, "$player");
                mediaPlayer25.start();
                return;
        }
    }
}
