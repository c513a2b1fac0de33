/*
 * Lists the favourite words: onCreate loads them from DatabaseAdapter into one ArrayList, which
 * both FavoriteContactAdapter and the delete-all replies work on. The fields favorites, adapter,
 * database and apiClient are read directly by FavoriteActivityCallback. The adapter gets every
 * player control and animation, plus a layout manager that is horizontal in landscape. Swipe
 * removal goes through a FavoriteSwipeCallback attached by an ItemTouchHelper, and every other
 * icon gets its own listener object. Word-page results move the adapter one word back or forward,
 * onPause stops its playing flag, and onDestroy clears the handler.
 */
package com.velraRel.marathi;

import app.ui.ActionClickListener;
import app.ui.ApiService;
import app.ui.ClickActionListener;
import app.ui.DatabaseAdapter;
import app.ui.DeleteClickListener;
import app.ui.FavoriteClickListener;
import app.ui.FavoriteContactAdapter;
import app.ui.FavoriteSwipeCallback;
import app.ui.HistoryClientBuilder;
import app.ui.MultiActionClickListener;
import app.ui.PreferenceStore;
import app.ui.SearchClickListener;
import app.ui.SearchEditorActionListener;
import app.ui.ToggleClickListener;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;

/**
 * The words marked favourite, with the shared player controls, removal by star or swipe, delete
 * all, the games from the favourites, bookmark, search, settings and the floating button's dialog.
 */
public final class FavoriteActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_POSITION = 0;
    public static final int CODE = 0;
    /**
     * onCreate replaces this empty list with the database's list; FavoriteActivityCallback removes
     * words from it and checks it for emptiness, so it must remain the object the adapter was
     * built with.
     */
    public ArrayList<Contacts> favorites = new ArrayList<>();
    public FavoriteContactAdapter adapter;
    public FavoriteContactAdapter favoritesAdapter;
    /**
     * Kept as a field so the orientation choice made in onCreate is the one the adapter and the
     * RecyclerView share.
     */
    public LinearLayoutManager layoutManager;
    /**
     * FavoriteActivityCallback uses this to clear a word's favourite mark.
     */
    public DatabaseAdapter database;
    /**
     * One API client shared by the adapter, the swipe callback and delete all.
     */
    public ApiService apiClient;
    public PreferenceStore preferences;
    /**
     * Main-thread handler whose queue onDestroy empties.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ConstraintLayout topLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_favorite);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Keeps the screen from dimming while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ImageView next = findViewById(R.id.nextMain);
        ImageView back = findViewById(R.id.backMain);
        ImageView play = findViewById(R.id.playMain);
        ImageView speaker = findViewById(R.id.speakerMain);
        ImageView repeat = findViewById(R.id.repeatMainMe);
        ImageView favorite = findViewById(R.id.favoriteMain);
        ImageView book = findViewById(R.id.bookMain);
        LottieAnimationView favAnim = findViewById(R.id.favAnim);
        LottieAnimationView speakerAnim = findViewById(R.id.speakerAnim);
        LottieAnimationView bookAnim = findViewById(R.id.bookAnim);
        RecyclerView recyclerView = findViewById(R.id.categoryDetailRecyclerView);
        EditText editText = findViewById(R.id.editTextSearch);
        ImageView searchButton = findViewById(R.id.searchIcon);
        ImageView settings = findViewById(R.id.settingsIcon);
        ImageView games = findViewById(R.id.gamesIcon);
        ImageView deleteAll = findViewById(R.id.deleteAllIcon);
        ImageView floatingButton = findViewById(R.id.floatingActionButton);
        this.topLayout = findViewById(R.id.constraintLayout);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        this.preferences = new PreferenceStore();
        this.database = new DatabaseAdapter(this);
        // The client takes its base URL from the static field MarathiApp sets at start-up.
        this.apiClient = new HistoryClientBuilder().getClient().create();
        this.topLayout.setBackgroundColor(PreferenceStore.getColor(this));
        // Landscape scrolls the list horizontally, anything else vertically.
        this.layoutManager = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                : new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The adapter keeps this same list, so a favourite it removes leaves favorites too.
        this.favorites = this.database.getFavorites();
        // The adapter receives the buttons, both animations and the shared layout manager so it
        // can move between rows and drive playback itself.
        this.adapter = new FavoriteContactAdapter(this, this.favorites, recyclerView, this.preferences, this.database,
                this.layoutManager, back, next, play, speaker, favorite, repeat, favAnim, speakerAnim, this.apiClient);
        // A second reference to the same adapter object, not a separate adapter.
        this.favoritesAdapter = this.adapter;
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(this.layoutManager);
        new FastScrollerBuilder(recyclerView).build();
        // A swiped row goes to FavoriteSwipeCallback, which gets the same API client as the
        // adapter.
        new ItemTouchHelper(new FavoriteSwipeCallback(this, this.apiClient)).attachToRecyclerView(recyclerView);
        repeat.setOnClickListener(new ClickActionListener(this, repeat, 0));
        // A new AtomicBoolean starting at false goes only to this listener, together with the
        // bookmark icon and its animation.
        book.setOnClickListener(new FavoriteClickListener(this, new AtomicBoolean(false), book, bookAnim));
        // Delete all receives the RecyclerView, the same view that FavoriteActivityCallback hides
        // once the favourites run out.
        deleteAll.setOnClickListener(new MultiActionClickListener(this, this.apiClient, recyclerView, 2));
        games.setOnClickListener(new ToggleClickListener(2, this));
        editText.setOnEditorActionListener(new SearchEditorActionListener(editText, this, inputMethodManager, 0));
        searchButton.setOnClickListener(new SearchClickListener(editText, this, inputMethodManager, 0));
        settings.setOnClickListener(new DeleteClickListener(3, this));
        floatingButton.setOnClickListener(new ActionClickListener(3, this));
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
            // Example: pos 2 with "back" opens word 1, while pos 2 with any other action and no
            // badgeValue opens word 3 with badge 1.
            int pos = intent.getIntExtra("pos", 0);
            String action = intent.getStringExtra("action");
            int badge = intent.getIntExtra("badgeValue", 1);
            try {
                if ("back".equals(action)) {
                    this.adapter.openDetails(pos - 1);
                } else {
                    this.adapter.openDetailsWithBadge(pos + 1, badge);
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
        this.adapter.playing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a colour changed in settings while this screen was hidden.
        this.topLayout.setBackgroundColor(PreferenceStore.getColor(this));
    }

    @Override
    public void onDestroy() {
        // Cleared before super so that no queued task runs after the activity is gone.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
