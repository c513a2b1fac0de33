/*
 * Removes one word from the favourites when clicked. It hides the image, plays the animation in
 * its place and posts VisibilityRunnable for 3000 ms later. It then sets the word's local
 * favourite flag to "0" through DatabaseAdapter. Finally it sends deleteFavorite with the user's
 * token and the word's id, and SaveHistoryRetryCallback handles the reply.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.marathi.SecondActivity;
import com.velraRel.marathi.SecondActivity.SaveHistoryRetryCallback;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class UnlikeClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final LottieAnimationView animationView;
    public final DatabaseAdapter databaseAdapter;
    public final int wordId;
    public final ApiService apiService;
    public final SecondActivity activity;
    public final String word;

    public UnlikeClickListener(ImageView imageView, LottieAnimationView lottieAnimationView, DatabaseAdapter databaseAdapter, int wordId, ApiService apiService, SecondActivity secondActivity, String word) {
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
        // 4 and 0 are View.INVISIBLE and View.VISIBLE, so the image keeps its space while the
        // animation plays over it.
        imageView.setVisibility(4);
        lottieAnimationView.setVisibility(0);
        lottieAnimationView.playAnimation();
        new Handler(Looper.getMainLooper()).postDelayed(new VisibilityRunnable(imageView, lottieAnimationView, 1), 3000L);
        // The local flag is cleared before the request goes out and does not wait for the reply.
        databaseAdapter.updateFavorite("0", wordId);
        // A null preferences field throws here after the local flag is already "0", so no delete
        // request is sent.
        Intrinsics.checkNotNull(secondActivity.preferences);
        // Only the id and token identify the word to the server. The word text is not part of this
        // request.
        apiService.deleteFavorite(String.valueOf(PreferenceStore.getToken(secondActivity)), String.valueOf(wordId), "com.velraRel.marathi").enqueue(new SaveHistoryRetryCallback(databaseAdapter, wordId));
    }
}
