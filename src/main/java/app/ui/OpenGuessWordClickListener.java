/*
 * Opens GuessTheWordActivity for one word id. Users without a submitted email are blocked once the
 * stored total passes the limit. Login state and the total come from PreferenceStore, and the
 * activity is started for a result with the id, favourite flag and favourite list as extras.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.velraRel.marathi.GuessTheWordActivity;
import com.velraRel.marathi.R;
import com.velraRel.marathi.SelectGameActivity;

import java.util.ArrayList;

import www.sanju.motiontoast.MotionToast;

public final class OpenGuessWordClickListener implements View.OnClickListener {
    public final SelectGameActivity activity;
    public final int id;
    public final boolean fromFavorite;
    public final ArrayList favList;

    public OpenGuessWordClickListener(SelectGameActivity selectGameActivity, int id, boolean fromFavorite, ArrayList favList) {
        this.activity = selectGameActivity;
        this.id = id;
        this.fromFavorite = fromFavorite;
        this.favList = favList;
    }

    @Override
    public final void onClick(View view) {
        SelectGameActivity activity = this.activity;
        // Without a submitted email only the first plays are allowed.
        if (!PreferenceStore.isLoggedIn(activity)) {
            // Blocking starts only above 3. A total of 3 still opens the game, while 4 shows the
            // toast and returns. Logged-in users skip this check.
            if (PreferenceStore.getTotal(activity) > 3) {
                Typeface typeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
                MotionToast.Companion.createColorToast(activity, "Login", "Please First Submit Your Email", 1, typeface);
                return;
            }
        }
        Intent intent = new Intent(activity, GuessTheWordActivity.class);
        // The extras are passed under these exact key strings, so a reader must use the same keys.
        intent.putExtra("id", this.id);
        intent.putExtra("fromFavorite", this.fromFavorite);
        intent.putExtra("favList", this.favList);
        // Request code 200 is also used by OpenWriteWordClickListener.
        activity.startActivityForResult(intent, 200);
    }
}
