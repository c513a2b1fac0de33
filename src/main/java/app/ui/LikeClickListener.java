/*
 * Marks one word as a favourite when clicked. It hides the image, plays the animation in its place
 * and posts ViewSwapRunnable for 3000 ms later. It then sets the word's local favourite flag to
 * "1" through DatabaseAdapter. Finally it sends saveFavorite with the user's token, the word and
 * its id, and SaveHistoryCallback handles the reply.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.marathi.SecondActivity;
import com.velraRel.marathi.SecondActivity.SaveHistoryCallback;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class LikeClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final LottieAnimationView animationView;
    public final DatabaseAdapter databaseAdapter;
    public final int wordId;
    public final ApiService apiService;
    public final SecondActivity activity;
    public final String word;

    public LikeClickListener(ImageView imageView, LottieAnimationView lottieAnimationView, DatabaseAdapter databaseAdapter, int wordId, ApiService apiService, SecondActivity secondActivity, String word) {
        this.imageView = imageView;
        this.animationView = lottieAnimationView;
        this.databaseAdapter = databaseAdapter;
        this.wordId = wordId;
        this.apiService = apiService;
        this.activity = secondActivity;
        this.word = word;
    }

    @Override
    public final void onClick(View view) {
        ImageView imageView = this.imageView;
        LottieAnimationView lottieAnimationView = this.animationView;
        DatabaseAdapter databaseAdapter = this.databaseAdapter;
        int wordId = this.wordId;
        ApiService apiService = this.apiService;
        SecondActivity secondActivity = this.activity;
        String word = this.word;
        Pattern pattern = SecondActivity.WORD_PATTERN;
        Intrinsics.checkNotNullParameter(databaseAdapter, "$databaseAdapter");
        Intrinsics.checkNotNullParameter(secondActivity, "this$0");
        imageView.setVisibility(4);
        lottieAnimationView.setVisibility(0);
        lottieAnimationView.playAnimation();
        new Handler(Looper.getMainLooper()).postDelayed(new ViewSwapRunnable(imageView, lottieAnimationView, 1), 3000L);
        // The local flag is written before the request goes out and does not wait for the reply.
        databaseAdapter.updateFavorite("1", wordId);
        // A null preferences field throws here after the local flag is already "1", so no request
        // is sent. The token itself is read statically, with the activity as the context.
        Intrinsics.checkNotNull(secondActivity.preferences);
        // String.valueOf turns a null word into the text "null" instead of throwing.
        apiService.saveFavorite(String.valueOf(PreferenceStore.getToken(secondActivity)), String.valueOf(word), String.valueOf(wordId), "com.velraRel.marathi").enqueue(new SaveHistoryCallback(databaseAdapter, wordId));
    }
}
