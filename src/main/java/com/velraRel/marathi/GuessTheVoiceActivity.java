/*
 * Runs one round of a listen-and-choose quiz. onCreate loads contacts either for a category id
 * from the database or from a favourites list carried in the intent, bumps a stored round counter
 * and shows the running correct and wrong tallies. It then shuffles a copy, keeps up to four
 * contacts, plays the first one's audio through playAudioClip and puts that contact's email on a
 * randomly chosen button, with the rest filling the other buttons. Delayed player tasks run on a
 * main-thread Handler that onDestroy clears.
 */
package com.velraRel.marathi;

import app.ui.ClickActionListener;
import app.ui.ActionClickListener;
import app.ui.AnswerButtonListener;
import app.ui.PreferenceStore;
import app.ui.DelayedPlayerTask;
import app.ui.MediaPlayerFactory;
import app.ui.MediaPreparedListener2;
import app.ui.NameAnswerButtonListener;
import app.ui.DatabaseAdapter;
import app.ui.PlayerPreparedListener2;
import app.ui.PlayerReleaseTask;
import app.ui.PlayerRunnable3;
import app.ui.PlayerStartListener2;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class GuessTheVoiceActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public static final int INITIAL_INDEX = 0;
    /**
     * Created in onCreate and handed to playAudioClip; the stored values below are read through
     * PreferenceStore's static methods.
     */
    public PreferenceStore prefs;
    public ArrayList<Contacts> contacts;
    /**
     * Bound to the main looper so delayed player tasks run on the UI thread, and kept as a field
     * so onDestroy can drop them all at once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_guess_the_voice);
        // Flag 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, so the screen stays lit
        // during the round.
        getWindow().addFlags(128);
        // Sets the default night mode for the whole app, not only this screen, forcing the light
        // theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // The id defaults to 1 when absent; the id, the two flags and the favourites list are
        // passed unchanged to every answer listener.
        int intExtra = getIntent().getIntExtra("id", 1);
        boolean booleanExtra = getIntent().getBooleanExtra("fromFavorite", false);
        ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("favList");
        boolean booleanExtra2 = getIntent().getBooleanExtra("isReverse", false);
        ImageView testPic = (ImageView) findViewById(R.id.testPic);
        Button itemOne = (Button) findViewById(R.id.itemOne);
        Button itemTwo = (Button) findViewById(R.id.itemTwo);
        Button itemThree = (Button) findViewById(R.id.itemThree);
        Button itemFour = (Button) findViewById(R.id.itemFour);
        ImageView stopGame = (ImageView) findViewById(R.id.stopGame);
        TextView correctTxt = (TextView) findViewById(R.id.correctTxt);
        TextView wrongTxt = (TextView) findViewById(R.id.wrongTxt);
        this.prefs = new PreferenceStore();
        DatabaseAdapter adapter = new DatabaseAdapter(this);
        // When coming from favourites, a supplied list is used as is, and contacts are loaded for
        // the id only when no list was sent; otherwise the id alone decides.
        if (booleanExtra) {
            ArrayList<Contacts> arrayList = new ArrayList<>();
            if (parcelableArrayListExtra == null) {
                arrayList.addAll(adapter.getContacts(intExtra));
            } else {
                arrayList = parcelableArrayListExtra;
            }
            this.contacts = arrayList;
        } else {
            this.contacts = new ArrayList<>(adapter.getContacts(intExtra));
        }
        // Counts rounds: each creation of this screen adds one to the stored total.
        PreferenceStore.setTotal(this, PreferenceStore.getTotal(this) + 1);
        Random randomClass = new Random();
        Animation vibrate = AnimationUtils.loadAnimation(this, R.anim.vibrate);
        correctTxt.setText(String.valueOf(PreferenceStore.getTemporaryCorrectAnswers(this)));
        wrongTxt.setText(String.valueOf(PreferenceStore.getTemporaryWrongAnswers(this)));
        stopGame.setOnClickListener(new ActionClickListener(5, this));
        // Shuffling a copy leaves this.contacts in its loaded order; the sublist keeps at most
        // four contacts, so ten contacts give four and three give three.
        ArrayList<Contacts> copy = new ArrayList<>(this.contacts);
        Collections.shuffle(copy);
        List<Contacts> subList = 4 > copy.size() ? copy.subList(0, copy.size()) : copy.subList(0, 4);
        // The clip belongs to the first contact of the shuffled sublist, and the picture's
        // listener receives the same sublist.
        playAudioClip(this.prefs, subList.get(0).getAuto(), subList.get(0).getAuto2(), subList.get(0).getAuto3());
        testPic.setOnClickListener(new ClickActionListener(this, subList, 1));
        // nextInt(4) picks which button shows the first contact's email. Case 0 keeps the order,
        // cases 1 and 2 swap that button with itemOne, and case 3 reverses all four; for example,
        // case 2 shows contacts 2, 1, 0, 3 on buttons one to four.
        switch (randomClass.nextInt(4)) {
            case 0:
                itemOne.setText(subList.get(0).getEmail());
                itemTwo.setText(subList.get(1).getEmail());
                itemThree.setText(subList.get(2).getEmail());
                itemFour.setText(subList.get(3).getEmail());
                break;
            case 1:
                itemTwo.setText(subList.get(0).getEmail());
                itemOne.setText(subList.get(1).getEmail());
                itemThree.setText(subList.get(2).getEmail());
                itemFour.setText(subList.get(3).getEmail());
                break;
            case 2:
                itemThree.setText(subList.get(0).getEmail());
                itemTwo.setText(subList.get(1).getEmail());
                itemOne.setText(subList.get(2).getEmail());
                itemFour.setText(subList.get(3).getEmail());
                break;
            case 3:
                itemFour.setText(subList.get(0).getEmail());
                itemThree.setText(subList.get(1).getEmail());
                itemTwo.setText(subList.get(2).getEmail());
                itemOne.setText(subList.get(3).getEmail());
                break;
        }
        // Buttons one and three use AnswerButtonListener and buttons two and four use
        // NameAnswerButtonListener; all four get the same sublist, extras and vibrate animation,
        // and only the button itself differs.
        itemOne.setOnClickListener(new AnswerButtonListener(itemOne, subList, this, intExtra, booleanExtra, booleanExtra2, parcelableArrayListExtra, vibrate, 0));
        itemTwo.setOnClickListener(new NameAnswerButtonListener(itemTwo, subList, this, intExtra, booleanExtra, booleanExtra2, parcelableArrayListExtra, vibrate, 0));
        itemThree.setOnClickListener(new AnswerButtonListener(itemThree, subList, this, intExtra, booleanExtra, booleanExtra2, parcelableArrayListExtra, vibrate, 0));
        itemFour.setOnClickListener(new NameAnswerButtonListener(itemFour, subList, this, intExtra, booleanExtra, booleanExtra2, parcelableArrayListExtra, vibrate, 0));
    }

    public final void playAudioClip(PreferenceStore audioPrefs, String str, String str2, String str3) {
        // The pronunciation setting picks the source: 1 plays str, 2 plays str2, and any other
        // value plays str3.
        if (PreferenceStore.getPronunciation(this) == 1) {
            // Prefixing with an empty string turns a null source into the text null rather than
            // passing null to Uri.parse.
            Uri parse = Uri.parse("" + str);
            MediaPlayer mediaPlayer = MediaPlayerFactory.create(3);
            try {
                mediaPlayer.setDataSource(this, parse);
                // Preparation is asynchronous, so playback is left to the prepared listener; a
                // task posted 3000 ms later on the handler receives the same player.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPreparedListener2(9, mediaPlayer));
                this.handler.postDelayed(new DelayedPlayerTask(mediaPlayer, 6), 3000);
            } catch (Exception e) {
                // If setting the source or preparing throws, the trace is printed and the player
                // is released here, so no player is left allocated.
                e.printStackTrace();
                mediaPlayer.release();
            }
        } else if (PreferenceStore.getPronunciation(this) == 2) {
            Uri parse = Uri.parse("" + str2);
            MediaPlayer mediaPlayer = MediaPlayerFactory.create(3);
            try {
                mediaPlayer.setDataSource(this, parse);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new PlayerStartListener2(mediaPlayer, 13));
                this.handler.postDelayed(new PlayerReleaseTask(mediaPlayer, 7), 3000);
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.release();
            }
        } else {
            Uri parse = Uri.parse("" + str3);
            MediaPlayer mediaPlayer = MediaPlayerFactory.create(3);
            try {
                mediaPlayer.setDataSource(this, parse);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new PlayerPreparedListener2(10, mediaPlayer));
                this.handler.postDelayed(new PlayerRunnable3(mediaPlayer, 5), 3000);
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.release();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // -1 is Activity.RESULT_OK; the empty Intent carries no data back before finish closes the
        // screen.
        setResult(-1, new Intent());
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so the delayed player tasks
        // never run after the screen is gone.
        this.handler.removeCallbacksAndMessages((Object) null);
    }
}
