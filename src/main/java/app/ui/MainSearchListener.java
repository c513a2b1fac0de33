/*
 * Runs a search from the main screen's keyboard search action. Non-empty input opens
 * SearchActivity with the trimmed text in the "search" extra, then the keyboard is hidden and the
 * field cleared. It follows the same steps as ClassifiedSearchListener and differs only in the
 * activity it starts from.
 */
package app.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velraRel.marathi.MainActivity;
import com.velraRel.marathi.SearchActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// 输入法搜索键触发时打开SearchActivity
public final class MainSearchListener implements TextView.OnEditorActionListener {
    public final EditText searchField;
    public final MainActivity activity;
    public final InputMethodManager inputManager;

    public MainSearchListener(EditText searchField, MainActivity activity, InputMethodManager inputManager) {
        this.searchField = searchField;
        this.activity = activity;
        this.inputManager = inputManager;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int i = MainActivity.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(inputManager, "$inputMethodManager");
        // Action id 3 is the IME search action, and any other action id is ignored. Text made only
        // of spaces passes the length check and yields an empty "search" extra.
        if (actionId == 3 && searchField.getText().toString().length() > 0) {
            Intent intent = new Intent(activity, SearchActivity.class);
            String text = searchField.getText().toString();
            intent.putExtra("search", StringsKt.trim(text).toString());
            activity.startActivity(intent);
            InputMethodManager inputMethodManager2 = inputManager;
            View currentFocus = activity.getCurrentFocus();
            // With nothing focused this throws after SearchActivity has already been started, so
            // the field keeps its text.
            Intrinsics.checkNotNull(currentFocus);
            inputMethodManager2.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            searchField.getText().clear();
        }
        // False leaves the action unconsumed for the editor's default handling.
        return false;
    }

}
