/*
 * Restarts the guess-the-word screen as a new instance and finishes the current one. The new
 * instance gets the same id, favourite source and favourite list, but with the isReverse flag
 * flipped.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.velraRel.marathi.GuessTheWordActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RestartGuessListener implements View.OnClickListener {
    public final GuessTheWordActivity activity;
    public final int id;
    public final boolean fromFavorite;
    public final boolean isReverse;
    public final ArrayList favList;

    public RestartGuessListener(GuessTheWordActivity guessTheWordActivity, int id, boolean fromFavorite, boolean isReverse, ArrayList favList) {
        this.activity = guessTheWordActivity;
        this.id = id;
        this.fromFavorite = fromFavorite;
        this.isReverse = isReverse;
        this.favList = favList;
    }

    @Override
    public final void onClick(View view) {
        GuessTheWordActivity guessTheWordActivity = this.activity;
        int id = this.id;
        boolean fromFavorite = this.fromFavorite;
        boolean isReverse = this.isReverse;
        ArrayList favList = this.favList;
        int defaultValue = GuessTheWordActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(guessTheWordActivity, "this$0");
        Intent intent = new Intent(guessTheWordActivity, GuessTheWordActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fromFavorite", fromFavorite);
        // The flag is negated on every restart, so the direction alternates: a screen opened with
        // false restarts with true, and that one restarts with false.
        intent.putExtra("isReverse", !isReverse);
        // The raw list is accepted without a type check. Its elements must be Parcelable once the
        // intent is written into a Parcel.
        intent.putParcelableArrayListExtra("favList", favList);
        guessTheWordActivity.startActivity(intent);
        // Finishing after startActivity keeps the old instance from staying under the new one.
        guessTheWordActivity.finish();
    }
}
