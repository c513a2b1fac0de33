/*
 * Sets up one round of the write-the-word game. It takes the word list from the passed favourites
 * or from the database for the given id, counts the round, shows the running right and wrong
 * counters, picks one random word, loads its picture and plays its audio. The editor and button
 * listeners get the round's word plus id, fromFavorite and favList, so they can start another
 * round from the same list. playSound makes a new MediaPlayer per call, picks the recording by the
 * stored pronunciation and posts a delayed task for that player on handler, which onDestroy
 * clears.
 */
package com.velraRel.marathi;

import app.ui.AnswerCheckListener;
import app.ui.DatabaseAdapter;
import app.ui.DeleteClickListener;
import app.ui.MediaPreparedListener2;
import app.ui.PlayerReleaseTask;
import app.ui.PlayerStartListener2;
import app.ui.DelayedPlayerTask;
import app.ui.PreferenceStore;
import app.ui.WriteWordEditorListener;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

/**
 * Write the word: plays a word and shows its picture; the player types the English word, and the
 * answer listeners count it right or wrong. A right answer starts the next round.
 */
public final class WriteWordActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int INITIAL_INDEX = 0;
    public ArrayList<Contacts> contactsList;
    public PreferenceStore sharedPrefs;
    /**
     * Main-looper handler that holds the 3 s player tasks; onDestroy removes everything still
     * queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TextView correctTxt;
    public TextView wrongTxt;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_write_word);
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Without an id extra, the words of id 1 are used.
        int id = getIntent().getIntExtra("id", 1);
        boolean fromFavorite = getIntent().getBooleanExtra("fromFavorite", false);
        ArrayList favList = getIntent().getParcelableArrayListExtra("favList");
        ImageView testPic = findViewById(R.id.testPic);
        EditText writeWordEdit = findViewById(R.id.writeWordEdit);
        Button checkAnswer = findViewById(R.id.checkAnswerBtn);
        ImageView stopGame = findViewById(R.id.stopGame);
        this.correctTxt = findViewById(R.id.correctTxt);
        this.wrongTxt = findViewById(R.id.wrongTxt);
        this.sharedPrefs = new PreferenceStore();
        DatabaseAdapter databaseAdapter = new DatabaseAdapter(this);
        // From favourites the passed favList is used when present, otherwise the words of id.
        if (fromFavorite && favList != null) {
            this.contactsList = favList;
        } else {
            this.contactsList = new ArrayList<>(databaseAdapter.getContacts(id));
        }
        // Each round counts toward the total game count.
        PreferenceStore.setTotal(this, PreferenceStore.getTotal(this) + 1);
        this.correctTxt.setText(String.valueOf(PreferenceStore.getTemporaryCorrectAnswers(this)));
        this.wrongTxt.setText(String.valueOf(PreferenceStore.getTemporaryWrongAnswers(this)));
        stopGame.setOnClickListener(new DeleteClickListener(8, this));
        // nextInt(size) gives 0 to size - 1, for example 0 to 4 for five words. An empty list
        // makes nextInt throw IllegalArgumentException.
        Contacts randomItem = this.contactsList.get(new Random().nextInt(this.contactsList.size()));
        Picasso.get().load(randomItem.getImg()).noFade().into(testPic, null);
        playSound(this.sharedPrefs, randomItem.getAuto(), randomItem.getAuto2(), randomItem.getAuto3());
        // Both answer paths, the keyboard action and the button, receive the same round word and
        // the same list source.
        writeWordEdit.setOnEditorActionListener(new WriteWordEditorListener(writeWordEdit, randomItem, this, id, fromFavorite, favList));
        checkAnswer.setOnClickListener(new AnswerCheckListener(writeWordEdit, randomItem, this, id, fromFavorite, favList));
    }

    // Shows the round's counters as they now stand, then plays the word
    public final void updateScore(PreferenceStore prefs, String usAudio, String auAudio, String ukAudio) {
        this.correctTxt.setText(String.valueOf(PreferenceStore.getTemporaryCorrectAnswers(this)));
        this.wrongTxt.setText(String.valueOf(PreferenceStore.getTemporaryWrongAnswers(this)));
        playSound(prefs, usAudio, auAudio, ukAudio);
    }

    // Plays the audio that matches the chosen pronunciation setting
    public final void playSound(PreferenceStore prefs, String usAudio, String auAudio, String ukAudio) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        // 3 is AudioManager.STREAM_MUSIC.
        mediaPlayer.setAudioStreamType(3);
        try {
            // Pronunciation 1 takes the US recording and 2 the Australian one. Any other value,
            // for example 3, takes the British one.
            if (PreferenceStore.getPronunciation(this) == 1) {
                mediaPlayer.setDataSource(this, Uri.parse("" + usAudio));
                mediaPlayer.prepareAsync();
                // prepareAsync returns at once and the prepared callback comes later through the
                // looper, so setting the listener right after it is still in time.
                mediaPlayer.setOnPreparedListener(new MediaPreparedListener2(23, mediaPlayer));
                // The task is handed the player 3000 ms later. Posting it on handler lets
                // onDestroy cancel it.
                this.handler.postDelayed(new PlayerReleaseTask(mediaPlayer, 11), 3000L);
            } else if (PreferenceStore.getPronunciation(this) == 2) {
                mediaPlayer.setDataSource(this, Uri.parse("" + auAudio));
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new PlayerStartListener2(mediaPlayer, 23));
                this.handler.postDelayed(new DelayedPlayerTask(mediaPlayer, 11), 3000L);
            } else {
                mediaPlayer.setDataSource(this, Uri.parse("" + ukAudio));
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new PlayerStartListener2(mediaPlayer, 23));
                this.handler.postDelayed(new PlayerReleaseTask(mediaPlayer, 11), 3000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The same result as the stop button returns.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so no delayed player task runs
        // after the activity is destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }
}
