/*
 * Handles the keyboard action of the classified-words search box. When the search action fires
 * with non-empty text, it opens SearchActivity with the trimmed query under the "search" extra,
 * hides the soft keyboard and empties the box. The field, activity and input manager it needs are
 * all fixed at construction.
 */
package app.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velraRel.marathi.ClassifiedWordsActivity;
import com.velraRel.marathi.SearchActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// 输入法搜索键触发时打开SearchActivity
public final class ClassifiedSearchListener implements TextView.OnEditorActionListener {
    public final EditText searchField;
    public final ClassifiedWordsActivity activity;
    public final InputMethodManager inputManager;

    public ClassifiedSearchListener(EditText searchField, ClassifiedWordsActivity activity, InputMethodManager inputManager) {
        this.searchField = searchField;
        this.activity = activity;
        this.inputManager = inputManager;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int i = ClassifiedWordsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(inputManager, "$inputMethodManager");
        // actionId 3 is EditorInfo.IME_ACTION_SEARCH. The length test uses the untrimmed text, so
        // a box holding only spaces still starts a search, with an empty query.
        if (actionId == 3 && searchField.getText().toString().length() > 0) {
            Intent intent = new Intent(activity, SearchActivity.class);
            String text = searchField.getText().toString();
            intent.putExtra("search", StringsKt.trim(text).toString());
            activity.startActivity(intent);
            InputMethodManager inputMethodManager2 = inputManager;
            View currentFocus = activity.getCurrentFocus();
            // Throws if no view in the activity has focus, and this happens after SearchActivity
            // was already started.
            Intrinsics.checkNotNull(currentFocus);
            inputMethodManager2.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            // The box is cleared only after its text was copied into the intent, so the query is
            // not lost.
            searchField.getText().clear();
        }
        // Returning false reports the action as not consumed, so the editor's default handling
        // still runs.
        return false;
    }

}
