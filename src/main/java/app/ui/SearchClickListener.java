/*
 * Handles a search button tap on either the favorites screen (kind 0) or SecondActivity (any other
 * kind), with owner cast to that activity. When the field holds text, it opens SearchActivity with
 * the trimmed query in the "search" extra. It then hides the keyboard using the focused view's
 * window token and clears the field. The SecondActivity branch also finishes its screen, so Back
 * skips it, while the favorites screen stays on the back stack.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.velraRel.marathi.FavoriteActivity;
import com.velraRel.marathi.SearchActivity;
import com.velraRel.marathi.SecondActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 搜索点击监听器，处理不同页面中的搜索逻辑。
 */
public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Read at click time, not at construction, so the current text is what gets searched.
     */
    public final EditText searchField;
    public final InputMethodManager inputManager;
    public final AppCompatActivity owner;

    public SearchClickListener(EditText searchField, AppCompatActivity owner, InputMethodManager inputManager, int kind) {
        this.kind = kind;
        this.searchField = searchField;
        this.owner = owner;
        this.inputManager = inputManager;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                int i = FavoriteActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter((FavoriteActivity) owner, "this$0");
                Intrinsics.checkNotNullParameter(inputManager, "$inputMethodManager");
                // The check uses the raw length: "  cat " passes and sends "cat", and "   " also
                // passes and sends an empty string.
                if (searchField.getText().toString().length() > 0) {
                    Intent intent = new Intent((FavoriteActivity) owner, SearchActivity.class);
                    intent.putExtra("search", StringsKt.trim(searchField.getText().toString()).toString());
                    ((FavoriteActivity) owner).startActivity(intent);
                    InputMethodManager inputMethodManager2 = inputManager;
                    View currentFocus = ((FavoriteActivity) owner).getCurrentFocus();
                    // With nothing focused this throws after SearchActivity has already launched,
                    // so the field is not cleared.
                    Intrinsics.checkNotNull(currentFocus);
                    inputMethodManager2.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    searchField.getText().clear();
                }
                break;
            default:
                Pattern pattern = SecondActivity.WORD_PATTERN;
                Intrinsics.checkNotNullParameter((SecondActivity) owner, "this$0");
                Intrinsics.checkNotNullParameter(inputManager, "$inputMethodManager");
                // Same rule as the favorites branch; the only difference is the finish call after
                // clearing.
                if (searchField.getText().toString().length() > 0) {
                    Intent intent = new Intent((SecondActivity) owner, SearchActivity.class);
                    intent.putExtra("search", StringsKt.trim(searchField.getText().toString()).toString());
                    ((SecondActivity) owner).startActivity(intent);
                    InputMethodManager inputMethodManager2 = inputManager;
                    View currentFocus = ((SecondActivity) owner).getCurrentFocus();
                    Intrinsics.checkNotNull(currentFocus);
                    inputMethodManager2.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    searchField.getText().clear();
                    ((SecondActivity) owner).finish();
                }
        }

    }
}
