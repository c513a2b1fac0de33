/*
 * Shows one category's words: onCreate reads the extras, loads the words for the id from
 * DatabaseAdapter and hands them, together with every player button, both animation views, the
 * layout manager and an API client, to ContactAdapter, which the activity later steers. The
 * category name is spoken once on open by playCategory, which builds a new MediaPlayer per call
 * and posts a follow-up task for it 3 seconds later on the shared main-thread handler. Results
 * from the word page come back through onActivityResult and move the adapter one word back or
 * forward. onPause turns the adapter's playing flag off, and onDestroy empties the handler queue.
 */
package com.velraRel.marathi;

import app.ui.ActionClickListener;
import app.ui.ApiService;
import app.ui.ClickHandler3;
import app.ui.ContactAdapter;
import app.ui.DatabaseAdapter;
import app.ui.EditorActionHandler;
import app.ui.HistoryClientBuilder;
import app.ui.PlayerReleaseTask;
import app.ui.PlayerStartListener2;
import app.ui.DelayedPlayerTask;
import app.ui.PreferenceStore;
import app.ui.SearchSubmitListener;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;

/**
 * The words of the category it was opened with (extras id, category, Us, Au, Uk), with the shared
 * player controls that ContactAdapter wires, repeat, search, settings and the category's games.
 */
public final class ClassifiedWordsDetailActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_POSITION = 0;
    public static final int INITIAL_INDEX = 0;
    /**
     * Owns the player controls passed in onCreate; onPause clears its playing flag and
     * onActivityResult asks it to open neighbouring words.
     */
    public ContactAdapter contactAdapter;
    /**
     * Main-thread handler for the delayed player tasks; onDestroy drops whatever is still queued
     * on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ConstraintLayout topLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_classified_words_detail);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Keeps the screen from dimming while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // A missing "id" falls back to 0, and that same value is later passed on to the game menu.
        final int categoryId = getIntent().getIntExtra("id", 0);
        // A missing category extra leaves the title empty, because TextView shows nothing for null
        // text.
        String category = getIntent().getStringExtra("category");
        String usAudio = getIntent().getStringExtra("Us");
        String auAudio = getIntent().getStringExtra("Au");
        String ukAudio = getIntent().getStringExtra("Uk");
        ImageView next = findViewById(R.id.nextMain);
        ImageView back = findViewById(R.id.backMain);
        ImageView play = findViewById(R.id.playMain);
        ImageView speaker = findViewById(R.id.speakerMain);
        ImageView repeat = findViewById(R.id.repeatMainMe);
        ImageView favorite = findViewById(R.id.favoriteMain);
        LottieAnimationView favAnim = findViewById(R.id.favAnim);
        LottieAnimationView speakerAnim = findViewById(R.id.speakerAnim);
        RecyclerView recyclerView = findViewById(R.id.categoryDetailRecyclerView);
        TextView title = findViewById(R.id.categoryTitle);
        EditText editText = findViewById(R.id.editTextSearch);
        ImageView searchButton = findViewById(R.id.searchIcon);
        ImageView settings = findViewById(R.id.settingsIcon);
        ImageView games = findViewById(R.id.gamesIcon);
        this.topLayout = findViewById(R.id.constraintLayout);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The client takes its base URL from the static field MarathiApp sets, so
        // MarathiApp.onCreate must have run before this.
        ApiService apiService = new HistoryClientBuilder().getClient().create();
        PreferenceStore preferenceStore = new PreferenceStore();
        this.topLayout.setBackgroundColor(PreferenceStore.getColor(this));
        title.setText(category);
        DatabaseAdapter databaseAdapter = new DatabaseAdapter(this);
        // Landscape scrolls the list horizontally, anything else vertically.
        LinearLayoutManager layoutManager = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                : new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The adapter receives the buttons and the same layout manager so it can move between rows
        // and drive playback itself; the word list is loaded once for categoryId.
        this.contactAdapter = new ContactAdapter(this, databaseAdapter.getContacts(categoryId), recyclerView, preferenceStore,
                databaseAdapter, layoutManager, back, next, play, speaker, favorite, repeat, favAnim, speakerAnim, apiService);
        recyclerView.setAdapter(this.contactAdapter);
        recyclerView.setLayoutManager(layoutManager);
        new FastScrollerBuilder(recyclerView).build();
        // The repeat icon is handled here by ClickHandler3, apart from the player buttons given to
        // the adapter.
        repeat.setOnClickListener(new ClickHandler3(this, repeat, 0));
        editText.setOnEditorActionListener(new EditorActionHandler(editText, this, inputMethodManager, 0));
        searchButton.setOnClickListener(new SearchSubmitListener(editText, this, inputMethodManager, 0));
        settings.setOnClickListener(new ActionClickListener(0, this));
        // The game menu plays with this category's words.
        games.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fromFavorite is false and no favList extra is sent, so the menu reads a null
                // favList and works from the id.
                Intent intent = new Intent(ClassifiedWordsDetailActivity.this, SelectGameActivity.class);
                intent.putExtra("id", categoryId);
                intent.putExtra("fromFavorite", false);
                startActivity(intent);
            }
        });
        // The category's own name is spoken when it opens.
        playCategory(usAudio, auAudio, ukAudio);
    }

    // Plays the category name in the pronunciation chosen in settings
    public final void playCategory(String usAudio, String auAudio, String ukAudio) {
        // A new player is built on every call and handed both to the start listener and to a task
        // that runs 3 seconds later.
        MediaPlayer mediaPlayer = new MediaPlayer();
        // 3 is AudioManager.STREAM_MUSIC.
        mediaPlayer.setAudioStreamType(3);
        try {
            // The stored pronunciation picks the source: 1 plays the US audio, 2 the Australian,
            // and any other value, for example 0 or 3, the British.
            if (PreferenceStore.getPronunciation(this) == 1) {
                mediaPlayer.setDataSource(this, Uri.parse("" + usAudio));
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new PlayerStartListener2(mediaPlayer, 0));
                // After 3000 ms a task receives the same player; it runs on the main looper, and
                // onDestroy removes it if it is still pending.
                this.handler.postDelayed(new PlayerReleaseTask(mediaPlayer, 0), 3000L);
            } else if (PreferenceStore.getPronunciation(this) == 2) {
                mediaPlayer.setDataSource(this, Uri.parse("" + auAudio));
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new PlayerStartListener2(mediaPlayer, 1));
                this.handler.postDelayed(new DelayedPlayerTask(mediaPlayer, 0), 3000L);
            } else {
                mediaPlayer.setDataSource(this, Uri.parse("" + ukAudio));
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new PlayerStartListener2(mediaPlayer, 0));
                this.handler.postDelayed(new DelayedPlayerTask(mediaPlayer, 0), 3000L);
            }
        } catch (Exception e) {
            // Any exception while setting the source or preparing is printed; the screen stays
            // open and no name is spoken.
            e.printStackTrace();
        }
    }

    /**
     * Request 200 with RESULT_OK comes back from the word page: "back" opens the word before pos,
     * anything else the word after it, with the repeat badge.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes, cancelled results and a missing intent are ignored.
        if (requestCode == 200 && resultCode == RESULT_OK && intent != null) {
            // Example: pos 4 with action "back" opens word 3, while pos 4 with any other action
            // opens word 5 with the badgeValue, which defaults to 1.
            int pos = intent.getIntExtra("pos", 0);
            String action = intent.getStringExtra("action");
            int badge = intent.getIntExtra("badgeValue", 1);
            try {
                if ("back".equals(action)) {
                    this.contactAdapter.openDetails(pos - 1);
                } else {
                    this.contactAdapter.openDetailsWithBadge(pos + 1, badge);
                }
            } catch (Exception e) {
                // Any exception thrown while opening the neighbour is printed, and the list stays
                // as it was.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the play loop.
        this.contactAdapter.playing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a colour changed in settings while this screen was hidden.
        this.topLayout.setBackgroundColor(PreferenceStore.getColor(this));
    }

    @Override
    public void onDestroy() {
        // Cleared before super so that no delayed player task runs after the activity is gone.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
