/*
 * Sets up the category home in onCreate: it reads the categories once from DatabaseAdapter into a
 * CategoryAdapter on a vertical list with a fast scroller, then gives the search field, search
 * icon, settings icon and floating button each their own listener object. The Play in-app review
 * flow is requested at the end of onCreate and finishes through launchReview. The background
 * colour comes from PreferenceStore at creation and again on every resume, and the adapter redraws
 * on resume so choices made on other screens show.
 */
package com.velraRel.marathi;

import app.ui.CategoryAdapter;
import app.ui.ClassifiedSearchListener;
import app.ui.ClickHandler;
import app.ui.DatabaseAdapter;
import app.ui.DeleteClickListener;
import app.ui.MultiActionClickListener;
import app.ui.PreferenceStore;
import app.ui.SwipeReviewListener;

import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;

/**
 * Category home: the categories of the data as cards (Favorites and History first), the search
 * field, settings, the floating button's volume dialog and the review prompt.
 */
public final class ClassifiedWordsActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int CODE = 0;
    public ReviewManager reviewManager;
    /**
     * Null until the review request completes; launchReview passes whatever is stored here at that
     * moment.
     */
    public ReviewInfo reviewInfo;
    public CategoryAdapter categoryAdapter;
    /**
     * Kept as a field because onResume repaints it.
     */
    public ConstraintLayout topLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_classified_words);
        // The keyboard stays hidden on entry even though the search field is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // setDefaultNightMode applies to the whole app process, so every screen is forced into the
        // light theme, not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        RecyclerView recyclerView = findViewById(R.id.categoryRecyclerView);
        EditText editText = findViewById(R.id.editTextSearch);
        ImageView searchButton = findViewById(R.id.searchIcon);
        ImageView settings = findViewById(R.id.settingsIcon);
        ImageView floatingButton = findViewById(R.id.floatingActionButton);
        this.topLayout = findViewById(R.id.constraintLayout);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // This instance goes to the adapter, while the colour is read through the static getColor.
        PreferenceStore preferenceStore = new PreferenceStore();
        this.topLayout.setBackgroundColor(PreferenceStore.getColor(this));
        DatabaseAdapter databaseAdapter = new DatabaseAdapter(this);
        // The categories are read only here; onResume just asks the adapter to redraw the rows it
        // already holds.
        this.categoryAdapter = new CategoryAdapter(this, databaseAdapter.getCategories(), preferenceStore);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.categoryAdapter);
        // Adds a draggable scroll thumb to the list.
        new FastScrollerBuilder(recyclerView).build();
        editText.setOnEditorActionListener(new ClassifiedSearchListener(editText, this, inputMethodManager));
        searchButton.setOnClickListener(new MultiActionClickListener(editText, this, inputMethodManager, 0));
        settings.setOnClickListener(new ClickHandler(0, this));
        floatingButton.setOnClickListener(new DeleteClickListener(0, this));
        // The review prompt: SwipeReviewListener stores the ReviewInfo and calls launchReview()
        // once the request succeeds.
        this.reviewManager = ReviewManagerFactory.create(this);
        // The request runs asynchronously; onCreate returns before any review dialog can appear.
        this.reviewManager.requestReviewFlow().addOnCompleteListener(new SwipeReviewListener(this));
    }

    public final void launchReview() {
        // Needs a ReviewInfo from a completed requestReviewFlow; the review library itself decides
        // whether a dialog is actually shown.
        this.reviewManager.launchReviewFlow(this, this.reviewInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A colour chosen in settings and the card chosen last show on return.
        this.topLayout.setBackgroundColor(PreferenceStore.getColor(this));
        // A full redraw, so a row state changed elsewhere, such as the last chosen card, is
        // rebound.
        this.categoryAdapter.notifyDataSetChanged();
    }
}
