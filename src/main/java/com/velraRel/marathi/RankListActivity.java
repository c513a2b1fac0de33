/*
 * Opens the ranking screen. In one request it sends the stored token, games played, and correct
 * and wrong counts, then hands the reply to RankListCallback. The layout manager is created here
 * and passed along, so the callback can scroll to the user's position once the data arrives.
 */
package com.velraRel.marathi;

import app.ui.ApiService;
import app.ui.HistoryClientBuilder;
import app.ui.PreferenceStore;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class RankListActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_rank_list);
        // Keep the screen on
        getWindow().addFlags(128);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        View viewFindViewById = findViewById(R.id.progressBar);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.rankRv);
        RecyclerView recyclerView = (RecyclerView) viewFindViewById2;
        Object objCreate = new HistoryClientBuilder().build().create();
        ApiService apiService = (ApiService) objCreate;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // All four values are sent as strings. A missing token is sent as "null", and each count
        // goes as its decimal text, e.g. 12 games become "12".
        apiService.sendGameRequest(String.valueOf(PreferenceStore.getToken(this)), String.valueOf(PreferenceStore.getTotal(this)), String.valueOf(PreferenceStore.getCorrectAnswers(this)), String.valueOf(PreferenceStore.getWrongAnswers(this))).enqueue(new RankListCallback(lottieAnimationView, recyclerView, linearLayoutManager));
    }
}
