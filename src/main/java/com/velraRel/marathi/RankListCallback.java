/*
 * Fills the ranking list when the server replies. It hides the loading animation, binds the
 * entries to a RankAdapter, adds a fast scroller and jumps to the user's rank. A network failure
 * changes nothing on screen.
 */
package com.velraRel.marathi;

import app.ui.RankAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RankListCallback implements Callback<GameRequestModel> {
    public final LottieAnimationView progressBar;
    public final RecyclerView rankList;
    public final LinearLayoutManager manager;

    public RankListCallback(LottieAnimationView lottieAnimationView, RecyclerView recyclerView, LinearLayoutManager linearLayoutManager) {
        this.progressBar = lottieAnimationView;
        this.rankList = recyclerView;
        this.manager = linearLayoutManager;
    }

    @Override
    public void onFailure(Call<GameRequestModel> call, Throwable th) {
    }

    // Shows the ranking and scrolls to the user's own rank
    @Override
    public void onResponse(Call<GameRequestModel> call, Response<GameRequestModel> response) {
        // 8 is View.GONE, so the animation is removed from the layout whatever the body holds.
        this.progressBar.setVisibility(8);
        GameRequestModel gameRequestModel = response.body();
        ArrayList<GameRankModel> rank_list = gameRequestModel == null ? null : gameRequestModel.getRank_list();
        // A null body or null list gives an empty adapter instead of a crash.
        if (rank_list == null) {
            rank_list = new ArrayList<>();
        }
        this.rankList.setAdapter(new RankAdapter(rank_list));
        new FastScrollerBuilder(this.rankList).build();
        LinearLayoutManager linearLayoutManager = this.manager;
        // The rank value is used as an adapter position and placed 20 pixels below the top; for
        // example, rank 5 shows the item at position 5 there. A null body scrolls to 0.
        linearLayoutManager.scrollToPositionWithOffset(gameRequestModel != null ? gameRequestModel.getYour_rank() : 0, 20);
    }
}
