/*
 * Reads and writes the app's settings and quiz counters through static helpers over one private
 * SharedPreferences file, PREFS_FILE, with one value per key. Setters use apply(), which updates
 * the in-memory copy at once and writes to disk in the background, so a getter called right after
 * a setter already sees the new value. Unset keys read as 0, except that pronunciation defaults to
 * 1 and the logged-in flag to false.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.velraRel.marathi.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceStore {
    /**
     * Writes only CORRECT_ANSWER_KEY; the count under CORRECT_ANSWER_TEMPORARY_KEY is a separate
     * value and stays as it is.
     */
    public static void setCorrectAnswers(Context context, int correctAnswer) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("CORRECT_ANSWER_KEY", correctAnswer);
        editor.apply();
    }

    /**
     * Kept apart from the main correct-answer count, so either one can be reset without touching
     * the other.
     */
    public static void setTemporaryCorrectAnswers(Context context, int total) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("CORRECT_ANSWER_TEMPORARY_KEY", total);
        editor.apply();
    }

    /**
     * Unlike the other setters, this one takes a SettingsActivity and has no null check, so a null
     * activity fails at getSharedPreferences.
     */
    public static void setPronunciation(SettingsActivity settingsActivity, int i) {
        SharedPreferences sharedPreferences = settingsActivity.getSharedPreferences("PREFS_FILE", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("PRONUNCIATION_KEY", i);
        editor.apply();
    }

    public static void setTotal(Context context, int total) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("TOTAL_KEY", total);
        editor.apply();
    }

    public static void setWrongAnswers(Context context, int wrongAnswer) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("WRONG_ANSWER_KEY", wrongAnswer);
        editor.apply();
    }

    public static void setTemporaryWrongAnswers(Context context, int total) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("WRONG_ANSWER_TEMPORARY_KEY", total);
        editor.apply();
    }

    /**
     * Writes STATE_KEY, which is a different key from the CATEGORY_POS_KEY that CategoryAdapter
     * reads for its highlight.
     */
    public static void setSavedPosition(AppCompatActivity activity, int state) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("PREFS_FILE", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("STATE_KEY", state);
        editor.apply();
    }

    /**
     * Saves the colour chosen in settings; getColor reads it back.
     */
    public static void setColor(Context context, int color) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("COLOR_KEY", color);
        editor.apply();
    }

    /**
     * Returns 0 when no colour has been saved through setColor.
     */
    public static int getColor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", 0);
        return sharedPreferences.getInt("COLOR_KEY", 0);
    }

    /**
     * With nothing saved, this and getWrongAnswers both return 0, so a fresh install starts both
     * counts at zero.
     */
    public static int getCorrectAnswers(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", 0);
        return sharedPreferences.getInt("CORRECT_ANSWER_KEY", 0);
    }

    public static int getTemporaryCorrectAnswers(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", 0);
        return sharedPreferences.getInt("CORRECT_ANSWER_TEMPORARY_KEY", 0);
    }

    public static int getTotal(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", 0);
        return sharedPreferences.getInt("TOTAL_KEY", 0);
    }

    /**
     * Returns the default given here when TOKEN_KEY has never been stored.
     */
    public static String getToken(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", 0);
        return sharedPreferences.getString("TOKEN_KEY", "");
    }

    /**
     * Defaults to 1, not 0 like the counters, when no pronunciation has been saved.
     */
    public static int getPronunciation(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", 0);
        return sharedPreferences.getInt("PRONUNCIATION_KEY", 1);
    }

    public static int getWrongAnswers(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", 0);
        return sharedPreferences.getInt("WRONG_ANSWER_KEY", 0);
    }

    public static int getTemporaryWrongAnswers(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", 0);
        return sharedPreferences.getInt("WRONG_ANSWER_TEMPORARY_KEY", 0);
    }

    /**
     * False until LOGGED_KEY has been stored as true.
     */
    public static boolean isLoggedIn(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFS_FILE", 0);
        return sharedPreferences.getBoolean("LOGGED_KEY", false);
    }
}
