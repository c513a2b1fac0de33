/*
 * Serves three click roles chosen by mode, casting its three untyped fields differently for each
 * role. Modes 0 and 1 submit the search text from an EditText to SearchActivity, hide the keyboard
 * and clear the field; mode 1 also closes the current search screen. Any other mode swaps a
 * speaker image for a Lottie animation. It then streams the pronunciation chosen in the
 * preferences from one of the activity's three audio URLs.
 */
package app.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.marathi.HistoryActivity;
import com.velraRel.marathi.SearchActivity;
import com.velraRel.marathi.SecondActivity;

import java.util.regex.Pattern;

import app.util.TextUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchClickListener2 implements View.OnClickListener {
    /**
     * HistoryActivity in mode 0, SearchActivity in mode 1, LottieAnimationView otherwise; a
     * mismatch throws ClassCastException on click.
     */
    public final KeyEvent.Callback host;
    /**
     * InputMethodManager in modes 0 and 1, the SecondActivity otherwise.
     */
    public final Object extra;
    /**
     * The EditText in modes 0 and 1, the ImageView hidden during the animation otherwise.
     */
    public final View view;

    public final int mode;

    public SearchClickListener2(View view, KeyEvent.Callback host, Object extra, int mode) {
        this.mode = mode;
        this.view = view;
        this.host = host;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Each case returns on its own; modes 0 and 1 do nothing at all when the field is empty.
        switch (this.mode) {
            case 0:
                EditText editText = (EditText) this.view;
                HistoryActivity historyActivity = (HistoryActivity) this.host;
                InputMethodManager inputMethodManager = (InputMethodManager) this.extra;
                int i10 = HistoryActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(historyActivity, "this$0");
                Intrinsics.checkNotNullParameter(inputMethodManager, "$inputMethodManager");
                String obj = editText.getText().toString();
                int length = obj.length();
                // Empty input does nothing. The length check is on the raw text, not on the value
                // made by StringsKt.trim.
                if ((length > 0 ? 1 : 0) != 0) {
                    Intent intent = new Intent(historyActivity, SearchActivity.class);
                    intent.putExtra("search", StringsKt.trim(obj).toString());
                    historyActivity.startActivity(intent);
                    // Runs after startActivity, so if no view has focus the check throws only once
                    // the search has already been launched.
                    View currentFocus = historyActivity.getCurrentFocus();
                    Intrinsics.checkNotNull(currentFocus);
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    // Clearing the field afterwards keeps the old query from showing if the user
                    // comes back to this screen.
                    editText.getText().clear();
                    return;
                }
                return;
            case 1:
                EditText editText2 = (EditText) this.view;
                SearchActivity searchActivity = (SearchActivity) this.host;
                InputMethodManager inputMethodManager2 = (InputMethodManager) this.extra;
                Pattern pattern = SearchActivity.ALPHANUMERIC_PATTERN;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                Intrinsics.checkNotNullParameter(inputMethodManager2, "$inputMethodManager");
                String obj2 = editText2.getText().toString();
                int length2 = obj2.length();
                if ((length2 > 0 ? 1 : 0) != 0) {
                    Intent intent2 = new Intent(searchActivity, SearchActivity.class);
                    // Example: "  dal " is sent as "dal"; as in mode 0, the length test uses the
                    // untrimmed text.
                    intent2.putExtra("search", StringsKt.trim(obj2).toString());
                    searchActivity.startActivity(intent2);
                    View currentFocus2 = searchActivity.getCurrentFocus();
                    Intrinsics.checkNotNull(currentFocus2);
                    inputMethodManager2.hideSoftInputFromWindow(currentFocus2.getWindowToken(), 0);
                    editText2.getText().clear();
                    // Finishing after launching a fresh SearchActivity leaves one search screen on
                    // the back stack instead of adding a new one per query.
                    searchActivity.finish();
                    return;
                }
                return;
            default:
                ImageView imageView = (ImageView) this.view;
                LottieAnimationView animationView = (LottieAnimationView) this.host;
                SecondActivity activity = (SecondActivity) this.extra;
                Pattern pattern2 = SecondActivity.WORD_PATTERN;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                imageView.setVisibility(4);
                animationView.setVisibility(0);
                animationView.playAnimation();
                // The ViewSwapRunnable, mode 2, runs on the UI thread after 2400 ms; audio setup
                // below begins immediately.
                new Handler(Looper.getMainLooper()).postDelayed(new ViewSwapRunnable(imageView, animationView, 2), 2400L);
                // Requires activity.preferences to be set; otherwise the click throws after the
                // animation has already started.
                Intrinsics.checkNotNull(activity.preferences);
                MediaPlayer mediaPlayer;
                Exception e;
                // 1 plays usAudioUrl, 2 plays ausAudioUrl, and any other value plays brAudioUrl.
                if (PreferenceStore.getPronunciation(activity) == 1) {
                    Uri parse = Uri.parse(TextUtils.createBuilder("").append(activity.usAudioUrl).toString());
                    mediaPlayer = MediaPlayerFactory.create(3);
                    try {
                        mediaPlayer.setDataSource(activity, parse);
                        // prepareAsync returns without waiting, so each branch returns right after
                        // registering its prepared listener; a failure caught here skips that
                        // return.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener2(16, mediaPlayer));
                        return;
                    } catch (Exception e10) {
                        e = e10;
                    }
                } else {
                    Intrinsics.checkNotNull(activity.preferences);
                    if (PreferenceStore.getPronunciation(activity) == 2) {
                        Uri parse2 = Uri.parse(TextUtils.createBuilder("").append(activity.ausAudioUrl).toString());
                        mediaPlayer = MediaPlayerFactory.create(3);
                        try {
                            mediaPlayer.setDataSource(activity, parse2);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPreparedListener2(20, mediaPlayer));
                            return;
                        } catch (Exception e11) {
                            e = e11;
                        }
                    } else {
                        Uri parse3 = Uri.parse(TextUtils.createBuilder("").append(activity.brAudioUrl).toString());
                        mediaPlayer = MediaPlayerFactory.create(3);
                        try {
                            mediaPlayer.setDataSource(activity, parse3);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(13, mediaPlayer));
                            return;
                        } catch (Exception e12) {
                            e = e12;
                        }
                    }
                }
                // Shared tail for all three branches: a throw from setDataSource, prepareAsync or
                // setting the listener lands here, and the player created in that branch is
                // released. The animation keeps running regardless.
                e.printStackTrace();
                mediaPlayer.release();
                return;
        }
    }
}
