/*
 * Dispatches a click to one of three behaviors picked by kind, reading primary, secondary and
 * tertiary as the objects that behavior needs. Kind 0 runs the classified-words search button.
 * Kind 1 opens the screen for a tapped category and stores its position. Any other kind asks for
 * confirmation before deleting all favorites, and hands that work to FavoriteDialogListener. The
 * casts at the top of each branch throw ClassCastException if the objects do not match the kind.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.velraRel.marathi.Category;
import com.velraRel.marathi.ClassifiedWordsActivity;
import com.velraRel.marathi.ClassifiedWordsDetailActivity;
import com.velraRel.marathi.FavoriteActivity;
import com.velraRel.marathi.HistoryActivity;
import com.velraRel.marathi.SearchActivity;

/**
 * 多功能点击监听器，处理不同页面的点击事件。
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Generic slots whose types depend on kind. For kind 1 they are the view holder, the
     * CategoryAdapter and the Category.
     */
    public final Object primary, secondary, tertiary;

    public MultiActionClickListener(Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: // 用于ClassifiedWordsActivity
                EditText searchField = (EditText) primary;
                ClassifiedWordsActivity activity = (ClassifiedWordsActivity) secondary;
                InputMethodManager inputManager = (InputMethodManager) tertiary;
                int i = ClassifiedWordsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(inputManager, "$inputMethodManager");

                // A button click has no action id to check, so any non-empty text searches; a
                // field of only spaces sends an empty query.
                if (searchField.getText().toString().length() > 0) {
                    Intent intent = new Intent(activity, SearchActivity.class);
                    String text = searchField.getText().toString();
                    intent.putExtra("search", StringsKt.trim(text).toString());
                    activity.startActivity(intent);

                    View currentFocus = activity.getCurrentFocus();
                    Intrinsics.checkNotNull(currentFocus);
                    inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    searchField.getText().clear();
                }
                break;

            case 1:// 用于CategoryAdapter
                CategoryAdapter.CategoryViewHolder holder = (CategoryAdapter.CategoryViewHolder) primary;
                CategoryAdapter categoryAdapter = (CategoryAdapter) secondary;
                Category category = (Category) tertiary;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(category, "$category");

                Intent intent;
                // Positions 0 and 1 are fixed entries for favorites and history. Every other
                // position opens the category detail screen with its id, name and three audio
                // values as extras; e.g. position 4 sends that category's data, while position 1
                // sends no extras. A position of -1, which RecyclerView reports for an unbound
                // holder, also reaches the detail branch.
                if (holder.getAdapterPosition() == 0) {
                    intent = new Intent(categoryAdapter.context, FavoriteActivity.class);
                    categoryAdapter.context.startActivity(intent);
                } else if (holder.getAdapterPosition() == 1) {
                    intent = new Intent(categoryAdapter.context, HistoryActivity.class);
                    categoryAdapter.context.startActivity(intent);
                } else {
                    intent = new Intent(categoryAdapter.context, ClassifiedWordsDetailActivity.class);
                    intent.putExtra("id", category.getId());
                    intent.putExtra("category", category.getName());
                    intent.putExtra("Us", category.getUsAudio());
                    intent.putExtra("Au", category.getAuAudio());
                    intent.putExtra("Uk", category.getUkAudio());
                    categoryAdapter.context.startActivity(intent);
                }

                // 保存所点击分类的位置
                categoryAdapter.prefs.getClass();
                Context context = categoryAdapter.context;
                int adapterPosition = holder.getAdapterPosition();
                Intrinsics.checkNotNullParameter(context, "context");
                // Mode 0 is private. The tapped position is stored under "CATEGORY_POS_KEY" in
                // "PREFS_FILE"; apply() updates the in-memory values at once and writes to disk in
                // the background.
                SharedPreferences.Editor edit = context.getSharedPreferences("PREFS_FILE", 0).edit();
                edit.putInt("CATEGORY_POS_KEY", adapterPosition);
                edit.apply();
                break;

            default: // 用于FavoriteActivity
                FavoriteActivity activity_ = (FavoriteActivity) primary;
                ApiService apiService = (ApiService) secondary;
                RecyclerView recyclerView = (RecyclerView) tertiary;
                int j = FavoriteActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity_, "this$0");

                // The dialog only asks the question. Nothing is deleted until Yes runs
                // FavoriteDialogListener with the activity, API service and list view.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity_);
                alertBuilder.setTitle("Delete All");
                alertBuilder.setMessage("Do you want to delete favorites?");

                DialogInterface.OnClickListener listener = new FavoriteDialogListener(activity_, apiService, recyclerView);
                alertBuilder.setPositiveButton("Yes", listener);

                alertBuilder.setNegativeButton("No", new DismissDialogListener(0));

                AlertDialog alertDialog = alertBuilder.create();
                alertDialog.show();
                break;
        }
    }
}
