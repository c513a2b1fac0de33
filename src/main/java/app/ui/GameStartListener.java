/*
 * Click handler for a game entry that opens the voice-guessing screen with the game id, the
 * favorites flag and the favorites list, then waits for that screen's result. A user who is not
 * logged in and whose stored total is past the limit gets a login toast instead, and no screen
 * starts.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.velraRel.marathi.GuessTheVoiceActivity;
import com.velraRel.marathi.R;
import com.velraRel.marathi.SelectGameActivity;

import java.util.ArrayList;

import www.sanju.motiontoast.MotionToast;

public final class GameStartListener implements View.OnClickListener {

    public final SelectGameActivity activity;

    public final ArrayList favList;

    public final boolean fromFavorite;

    public final int gameId;

    public GameStartListener(SelectGameActivity selectGameActivity, int gameId, boolean fromFavorite, ArrayList favList) {
        this.activity = selectGameActivity;
        this.gameId = gameId;
        this.fromFavorite = fromFavorite;
        this.favList = favList;
    }

    @Override
    public final void onClick(View view) {
        SelectGameActivity activity = this.activity;
        int gameId = this.gameId;
        boolean fromFavorite = this.fromFavorite;
        ArrayList favList = this.favList;
        // Users who are not logged in may only play a few games
        if (!PreferenceStore.isLoggedIn(activity)) {
            // The total must exceed 3 to block: at 3 the game still opens, at 4 the toast shows.
            if (PreferenceStore.getTotal(activity) > 3) {
                Typeface typeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
                MotionToast.Companion.createColorToast(activity, "Login", "Please First Submit Your Email", 1, typeface);
                return;
            }
        }
        Intent intent = new Intent(activity, GuessTheVoiceActivity.class);
        intent.putExtra("id", gameId);
        intent.putExtra("fromFavorite", fromFavorite);
        intent.putExtra("favList", favList);
        // Request code 200 is the value the activity's result handling must match to recognise
        // this return.
        activity.startActivityForResult(intent, 200);
    }
}
