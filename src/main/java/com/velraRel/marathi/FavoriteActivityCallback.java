/*
 * Runs when the delete request for one favourite returns. Any reply, whatever its status code or
 * body, clears the mark in the database, drops the word from the activity's shared favourites list
 * and redraws. A failed call leaves the database, the list and the view unchanged.
 */
package com.velraRel.marathi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to one favourite's delete request of "Delete all": the word stops being a favourite in
 * the data and leaves the list, which is hidden once it is empty. position is where the word
 * stood when the request was sent.
 */
public final class FavoriteActivityCallback implements Callback<SaveHistoryModel> {
    public final FavoriteActivity activity;
    public final Contacts contacts;
    public final RecyclerView recyclerView;
    public final int position;

    public FavoriteActivityCallback(FavoriteActivity activity, Contacts contacts, RecyclerView recyclerView, int position) {
        this.activity = activity;
        this.contacts = contacts;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
        // "0" is the not-favourite value of the fav mark, written to the row with the word's id.
        this.activity.database.updateFavorite("0", this.contacts.getId());
        // Removed by value: the replies may arrive in any order, so positions would shift.
        this.activity.favorites.remove(this.contacts);
        this.activity.adapter.notifyDataSetChanged();
        if (this.activity.favorites.isEmpty()) {
            // INVISIBLE keeps the list's space in the layout; when several requests are in flight,
            // the reply that empties the list is the one that hides it.
            this.recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Call<SaveHistoryModel> call, Throwable t) {
    }
}
