/*
 * Runs one round of a four-choice quiz. It loads a pool of contacts, picks up to four at random,
 * shows the first one's picture, and uses either its email field (normal mode) or its name
 * (reverse mode) as the prompt. The four candidates' names or emails go on the buttons in one of
 * four arrangements. Each button listener gets the picked list, the launch extras and a shake
 * animation, so the round can be judged and rebuilt with the same settings. A three-minute
 * countdown adds to a stored play-time counter, and onDestroy stops it and drops pending delayed
 * audio tasks. playSound chooses an audio source from the stored pronunciation setting.
 */
package com.velraRel.marathi;

import app.ui.AnswerButtonListener;
import app.ui.BackClickListener;
import app.ui.DatabaseAdapter;
import app.ui.DelayedPlayerTask;
import app.ui.GuessAnswerClickListener;
import app.ui.MediaPlayerFactory;
import app.ui.MediaPreparedListener;
import app.ui.MediaPreparedListener2;
import app.ui.NameAnswerButtonListener;
import app.ui.PlayerPreparedListener;
import app.ui.PlayerRunnable;
import app.ui.PlayerRunnable2;
import app.ui.PreferenceStore;
import app.ui.RestartGuessListener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class GuessTheWordActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int INITIAL_INDEX = 0;

    /**
     * This is the pool the round draws from. It is set once in onCreate, either from the
     * favourites list passed in or from the database rows for the launch id.
     */
    public ArrayList<Contacts> contactsList;
    public PreferenceStore sharedPrefs;
    /**
     * Kept as a field so onDestroy can cancel it; otherwise it would go on writing TIME_KEY after
     * the screen is gone.
     */
    public CountDownTimer countDownTimer;
    /**
     * Bound to the main looper, so delayed audio tasks run on the UI thread; onDestroy clears
     * everything queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_guess_the_word);
        // Keep the screen on while playing
        getWindow().addFlags(128);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        Intent intent = getIntent();
        // Defaults to 1 when the launcher gives no id. The same id is passed to every listener, so
        // a restart reloads the same set.
        int intExtra = intent.getIntExtra("id", 1);
        Intent intent2 = getIntent();
        boolean booleanExtra = intent2.getBooleanExtra("fromFavorite", false);
        Intent intent3 = getIntent();
        ArrayList parcelableArrayListExtra = intent3.getParcelableArrayListExtra("favList");
        Intent intent4 = getIntent();
        boolean booleanExtra2 = intent4.getBooleanExtra("isReverse", false);
        View viewFindViewById = findViewById(R.id.testPic);
        ImageView imageView = (ImageView) viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.itemOne);
        Button button = (Button) viewFindViewById2;
        View viewFindViewById3 = findViewById(R.id.itemTwo);
        Button button2 = (Button) viewFindViewById3;
        View viewFindViewById4 = findViewById(R.id.itemThree);
        Button button3 = (Button) viewFindViewById4;
        View viewFindViewById5 = findViewById(R.id.itemFour);
        Button button4 = (Button) viewFindViewById5;
        View viewFindViewById6 = findViewById(R.id.translateWord);
        TextView textView = (TextView) viewFindViewById6;
        View viewFindViewById7 = findViewById(R.id.stopGame);
        ImageView imageView2 = (ImageView) viewFindViewById7;
        View viewFindViewById8 = findViewById(R.id.correctTxt);
        TextView textView2 = (TextView) viewFindViewById8;
        View viewFindViewById9 = findViewById(R.id.wrongTxt);
        TextView textView3 = (TextView) viewFindViewById9;
        View viewFindViewById10 = findViewById(R.id.reverseGame);
        ImageView imageView3 = (ImageView) viewFindViewById10;
        this.sharedPrefs = new PreferenceStore();
        DatabaseAdapter databaseAdapter = new DatabaseAdapter(this);
        // The passed list is used only when fromFavorite is true and favList is non-null. Every
        // other case reads the database, e.g. fromFavorite true with no list falls back to
        // getContacts(id).
        if (booleanExtra) {
            if (parcelableArrayListExtra == null) {
                this.contactsList = new ArrayList<>(databaseAdapter.getContacts(intExtra));
            } else {
                this.contactsList = parcelableArrayListExtra;
            }
        } else {
            this.contactsList = new ArrayList<>(databaseAdapter.getContacts(intExtra));
        }
        // Counts one game each time this screen is created, so a recreation such as a rotation
        // also adds one.
        PreferenceStore.setTotal(this, PreferenceStore.getTotal(this) + 1);
        Random random = new Random();
        // 180000 ms in 1000 ms steps gives a three-minute timer with about 180 ticks, each adding
        // 1 to TIME_KEY.
        final long j = 180000;
        final long j2 = 1000;
        this.countDownTimer = new CountDownTimer(j, j2) {
            // Adds one second of play time on every tick
            @Override // android.os.CountDownTimer
            public void onTick(long j3) {
                GuessTheWordActivity guessTheWordActivity = GuessTheWordActivity.this;
                // The stored count is read fresh on every tick and written back, so the total
                // builds up across screens without being held in a field.
                int i2 = guessTheWordActivity.getSharedPreferences("PREFS_FILE", 0).getInt("TIME_KEY", 0) + 1;
                SharedPreferences.Editor editor = guessTheWordActivity.getSharedPreferences("PREFS_FILE", 0).edit();
                editor.putInt("TIME_KEY", i2);
                editor.apply();
            }

            // Nothing happens when three minutes pass; the round goes on and only the time
            // counting stops.
            @Override // android.os.CountDownTimer
            public void onFinish() {
            }
        }.start();
        // Loaded once and shared by all four button listeners.
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(this, R.anim.vibrate);
        // The scoreboard shows the temporary correct and wrong counts kept in PreferenceStore, not
        // values counted by this screen.
        textView2.setText(String.valueOf(PreferenceStore.getTemporaryCorrectAnswers(this)));
        textView3.setText(String.valueOf(PreferenceStore.getTemporaryWrongAnswers(this)));
        imageView2.setOnClickListener(new BackClickListener(4, this));
        // Gets the same launch extras as the answer buttons, so a restart can rebuild the round in
        // the same mode from the same source.
        imageView3.setOnClickListener(new RestartGuessListener(this, intExtra, booleanExtra, booleanExtra2, parcelableArrayListExtra));
        // In normal mode the prompt is the first contact's email field and the buttons carry
        // names; the reverse branch below swaps these.
        if (!booleanExtra2) {
            ArrayList<Contacts> arrayList = this.contactsList;
            // Both branches read indexes 0 to 3, so the pool must hold at least four contacts.
            List<Contacts> listA = pickRandomContacts(arrayList);
            // The correct answer is always the first contact; only its button position varies
            switch (random.nextInt(4)) {
                // Example: if nextInt returns 2, the answer goes on the third button and the first
                // button takes the contact at index 2.
                case 0:
                    button.setText(listA.get(0).getName());
                    button2.setText(listA.get(1).getName());
                    button3.setText(listA.get(2).getName());
                    button4.setText(listA.get(3).getName());
                    break;
                case 1:
                    button2.setText(listA.get(0).getName());
                    button.setText(listA.get(1).getName());
                    button3.setText(listA.get(2).getName());
                    button4.setText(listA.get(3).getName());
                    break;
                case 2:
                    button3.setText(listA.get(0).getName());
                    button2.setText(listA.get(1).getName());
                    button.setText(listA.get(2).getName());
                    button4.setText(listA.get(3).getName());
                    break;
                case 3:
                    button4.setText(listA.get(0).getName());
                    button3.setText(listA.get(1).getName());
                    button2.setText(listA.get(2).getName());
                    button.setText(listA.get(3).getName());
                    break;
            }
            textView.setText(listA.get(0).getEmail());
            // noFade shows the image at once without a cross-fade. The null callback means load
            // results are not reported here.
            Picasso.get().load(listA.get(0).getImg()).noFade().into(imageView, null);
            // Each listener gets its own button plus the same picked list and extras. In this mode
            // the last argument is 1 for all four buttons.
            button.setOnClickListener(new NameAnswerButtonListener(button, listA, this, intExtra, booleanExtra, booleanExtra2, parcelableArrayListExtra, animationLoadAnimation, 1));
            button2.setOnClickListener(new GuessAnswerClickListener(button2, listA, this, intExtra, booleanExtra, booleanExtra2, parcelableArrayListExtra, animationLoadAnimation, 1));
            button3.setOnClickListener(new GuessAnswerClickListener(button3, listA, this, intExtra, booleanExtra, booleanExtra2, parcelableArrayListExtra, animationLoadAnimation, 1));
            button4.setOnClickListener(new GuessAnswerClickListener(button4, listA, this, intExtra, booleanExtra, booleanExtra2, parcelableArrayListExtra, animationLoadAnimation, 1));
            // Returning here keeps the reverse-mode setup below from overwriting the buttons and
            // listeners.
            return;
        }
        // Reverse mode puts the name in the prompt and the emails on the buttons, using the same
        // four arrangements as above.
        ArrayList<Contacts> arrayList2 = this.contactsList;
        List<Contacts> listA2 = pickRandomContacts(arrayList2);
        textView.setText(listA2.get(0).getName());
        Picasso.get().load(listA2.get(0).getImg()).noFade().into(imageView, null);
        switch (random.nextInt(4)) {
            case 0:
                button.setText(listA2.get(0).getEmail());
                button2.setText(listA2.get(1).getEmail());
                button3.setText(listA2.get(2).getEmail());
                button4.setText(listA2.get(3).getEmail());
                break;
            case 1:
                button2.setText(listA2.get(0).getEmail());
                button.setText(listA2.get(1).getEmail());
                button3.setText(listA2.get(2).getEmail());
                button4.setText(listA2.get(3).getEmail());
                break;
            case 2:
                button3.setText(listA2.get(0).getEmail());
                button2.setText(listA2.get(1).getEmail());
                button.setText(listA2.get(2).getEmail());
                button4.setText(listA2.get(3).getEmail());
                break;
            case 3:
                button4.setText(listA2.get(0).getEmail());
                button3.setText(listA2.get(1).getEmail());
                button2.setText(listA2.get(2).getEmail());
                button.setText(listA2.get(3).getEmail());
                break;
        }
        // Here the first three buttons get 0 as the last argument, and the fourth button gets a
        // different listener class with 1.
        button.setOnClickListener(new GuessAnswerClickListener(button, listA2, this, intExtra, booleanExtra, booleanExtra2, parcelableArrayListExtra, animationLoadAnimation, 0));
        button2.setOnClickListener(new GuessAnswerClickListener(button2, listA2, this, intExtra, booleanExtra, booleanExtra2, parcelableArrayListExtra, animationLoadAnimation, 0));
        button3.setOnClickListener(new GuessAnswerClickListener(button3, listA2, this, intExtra, booleanExtra, booleanExtra2, parcelableArrayListExtra, animationLoadAnimation, 0));
        button4.setOnClickListener(new AnswerButtonListener(button4, listA2, this, intExtra, booleanExtra, booleanExtra2, parcelableArrayListExtra, animationLoadAnimation, 1));
    }

    // Plays the audio that matches the chosen pronunciation setting
    public final void playSound(PreferenceStore prefs, String firstAudio, String secondAudio, String defaultAudio) {
        // Setting 1 plays firstAudio, setting 2 plays secondAudio, and any other value plays
        // defaultAudio.
        if (PreferenceStore.getPronunciation(this) == 1) {
            // Joining with an empty string turns a null path into the text "null" instead of
            // throwing here.
            Uri uri = Uri.parse("" + firstAudio);
            MediaPlayer player = MediaPlayerFactory.create(3);
            try {
                player.setDataSource(this, uri);
                // Preparing runs in the background. The prepared listener takes over once loading
                // is done, and a task is queued on the main handler to run 3000 ms later.
                player.prepareAsync();
                player.setOnPreparedListener(new PlayerPreparedListener(8, player));
                this.handler.postDelayed(new PlayerRunnable(player, 1), 3000L);
            } catch (Exception e) {
                // If setting the source or preparing fails, the player is released so it is not
                // leaked, and no sound plays for that call.
                e.printStackTrace();
                player.release();
            }
        } else if (PreferenceStore.getPronunciation(this) == 2) {
            Uri uri2 = Uri.parse("" + secondAudio);
            MediaPlayer player2 = MediaPlayerFactory.create(3);
            try {
                player2.setDataSource(this, uri2);
                player2.prepareAsync();
                player2.setOnPreparedListener(new MediaPreparedListener(player2, 10));
                this.handler.postDelayed(new PlayerRunnable2(player2, 2), 3000L);
            } catch (Exception e) {
                e.printStackTrace();
                player2.release();
            }
        } else {
            Uri uri3 = Uri.parse("" + defaultAudio);
            MediaPlayer player3 = MediaPlayerFactory.create(3);
            try {
                player3.setDataSource(this, uri3);
                player3.prepareAsync();
                player3.setOnPreparedListener(new MediaPreparedListener2(10, player3));
                this.handler.postDelayed(new DelayedPlayerTask(player3, 7), 3000L);
            } catch (Exception e) {
                e.printStackTrace();
                player3.release();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK (-1) with an empty intent, so the caller sees the same
        // result as a normal close.
        setResult(-1, new Intent());
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CountDownTimer playTimer = this.countDownTimer;
        // Cancelling stops further TIME_KEY writes, and clearing the handler drops any delayed
        // audio task still waiting out its 3000 ms.
        playTimer.cancel();
        this.handler.removeCallbacksAndMessages(null);
    }

    // Returns up to four contacts in random order
    public final List<Contacts> pickRandomContacts(List<Contacts> list) {
        // Works on a copy, so shuffling does not reorder the caller's list such as contactsList.
        ArrayList arrayList = new ArrayList(list);
        Collections.shuffle(arrayList);
        int i = 4;
        // Caps the result at four: a pool of 10 gives 4 contacts, and a pool of 3 gives all 3.
        if (4 > arrayList.size()) {
            i = arrayList.size();
        }
        // subList is a view backed by the shuffled copy, and only the returned list refers to that
        // copy.
        List<Contacts> listSubList = arrayList.subList(0, i);
        return listSubList;
    }
}
