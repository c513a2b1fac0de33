/*
 * A runnable that replaces the writing-exercise screen with a new instance for the next word, then
 * finishes the current one. It passes the same id, fromFavorite flag and favourite list as extras.
 * AnswerCheckListener posts it on the activity's handler with a 2200 ms delay.
 */
package app.ui;

import android.content.Intent;

import com.velraRel.marathi.WriteWordActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RestartWriteTask implements Runnable {
    public final WriteWordActivity activity;
    public final int id;
    public final boolean fromFavorite;
    public final ArrayList favList;

    public RestartWriteTask(WriteWordActivity writeWordActivity, int id, boolean fromFavorite, ArrayList favList) {
        this.activity = writeWordActivity;
        this.id = id;
        this.fromFavorite = fromFavorite;
        this.favList = favList;
    }

    @Override
    public final void run() {
        WriteWordActivity writeWordActivity = this.activity;
        int id = this.id;
        boolean fromFavorite = this.fromFavorite;
        ArrayList favList = this.favList;
        int defaultValue = WriteWordActivity.DEFAULT_VALUE;
        // A null activity throws here, before any intent is built.
        Intrinsics.checkNotNullParameter(writeWordActivity, "this$0");
        Intent intent = new Intent(writeWordActivity, WriteWordActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fromFavorite", fromFavorite);
        // Unlike RestartGuessListener, no direction flag is sent, so each new screen gets only
        // these three extras.
        intent.putParcelableArrayListExtra("favList", favList);
        writeWordActivity.startActivity(intent);
        writeWordActivity.finish();
    }
}
