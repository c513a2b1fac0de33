/*
 * Handles the keyboard's search action for the favorites screen (kind 0) or SecondActivity (any
 * other kind), treating owner as the matching activity. For action id 3 with non-empty text, it
 * opens SearchActivity with the trimmed query as the "search" extra, hides the soft keyboard and
 * clears the field. The SecondActivity branch also finishes that activity. Both branches return
 * false, so the editor also performs its default handling of the action.
 */
package app.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velraRel.marathi.FavoriteActivity;
import com.velraRel.marathi.SearchActivity;
import com.velraRel.marathi.SecondActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 搜索编辑器动作监听器，处理不同活动中的搜索输入。
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Set once: 0 selects favorites and every other value selects SecondActivity, so the owner
     * passed in must be that activity or the cast throws.
     */
    public final int kind;
    public final EditText searchField;
    public final InputMethodManager inputManager;
    public final AppCompatActivity owner;

    public SearchEditorActionListener(EditText searchField, AppCompatActivity owner, InputMethodManager inputManager, int kind) {
        this.kind = kind;
        this.searchField = searchField;
        this.owner = owner;
        this.inputManager = inputManager;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        switch (kind) {
            case 0:
                int i = FavoriteActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter((FavoriteActivity) owner, "this$0");
                Intrinsics.checkNotNullParameter(inputManager, "$inputMethodManager");
                // actionId 3 is EditorInfo.IME_ACTION_SEARCH; keys such as Done or Go send other
                // ids and do nothing here.
                if (actionId == 3 && searchField.getText().toString().length() > 0) {
                    Intent intent = new Intent((FavoriteActivity) owner, SearchActivity.class);
                    intent.putExtra("search", StringsKt.trim(searchField.getText().toString()).toString());
                    ((FavoriteActivity) owner).startActivity(intent);
                    InputMethodManager inputMethodManager2 = inputManager;
                    View currentFocus = ((FavoriteActivity) owner).getCurrentFocus();
                    // Throws when nothing has focus, leaving the started SearchActivity open and
                    // the text still in the field.
                    Intrinsics.checkNotNull(currentFocus);
                    inputMethodManager2.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    searchField.getText().clear();
                }
                break;
            default:
                // 处理SecondActivity的搜索输入
                Pattern pattern = SecondActivity.WORD_PATTERN;
                Intrinsics.checkNotNullParameter((SecondActivity) owner, "this$0");
                Intrinsics.checkNotNullParameter(inputManager, "$inputMethodManager");
                // Both conditions must hold, so the search key on an empty field is ignored with
                // no feedback.
                if (actionId == 3 && searchField.getText().toString().length() > 0) {
                    Intent intent = new Intent((SecondActivity) owner, SearchActivity.class);
                    String searchQuery = StringsKt.trim(searchField.getText().toString()).toString();
                    intent.putExtra("search", searchQuery);
                    ((SecondActivity) owner).startActivity(intent);
                    // 获取当前焦点并隐藏软键盘
                    InputMethodManager inputMethodManager2 = inputManager;
                    View currentFocus = ((SecondActivity) owner).getCurrentFocus();
                    Intrinsics.checkNotNull(currentFocus);
                    // 隐藏键盘
                    inputMethodManager2.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    // After clearing, this branch finishes SecondActivity, so Back from the search
                    // results does not return to it.
                    searchField.getText().clear();
                    ((SecondActivity) owner).finish();
                }
        }

        return false;
    }
}
