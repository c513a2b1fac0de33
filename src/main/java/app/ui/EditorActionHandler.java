/*
 * Handles the keyboard action of a search field on three screens, chosen by type: 0 for the
 * classified words detail screen, 1 for history, and any other value for the search screen itself.
 * On the search action with text in the field, each branch opens SearchActivity with the trimmed
 * text under the extra "search", hides the keyboard and clears the field; the search branch also
 * finishes its own screen so the new search replaces it. Every branch returns false, whatever
 * happens.
 */
package app.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velraRel.marathi.ClassifiedWordsDetailActivity;
import com.velraRel.marathi.HistoryActivity;
import com.velraRel.marathi.SearchActivity;

import kotlin.text.StringsKt;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    /**
     * Selects both the branch and the cast applied to host.
     */
    public final int type;
    public final EditText editText;
    public final AppCompatActivity host;
    public final InputMethodManager inputMethodManager;

    public EditorActionHandler(EditText editText, AppCompatActivity host, InputMethodManager inputMethodManager, int i) {
        this.type = i;
        this.editText = editText;
        this.host = host;
        this.inputMethodManager = inputMethodManager;
    }

    /**
     * Other action ids and an empty field fall through with no effect.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Action id 3 is the keyboard's search action
        switch (this.type) {
            case 0: {
                EditText editText = this.editText;
                ClassifiedWordsDetailActivity classifiedWordsDetailActivity = (ClassifiedWordsDetailActivity) this.host;
                InputMethodManager inputMethodManager = this.inputMethodManager;
                // Starts at 1 and drops to 0 only for an empty field.
                int hasText = 1;
                if (i == 3) {
                    // The length is taken before trimming, so text made only of spaces still
                    // starts a search.
                    if (editText.getText().toString().length() <= 0) {
                        hasText = 0;
                    }
                    if (hasText != 0) {
                        Intent intent = new Intent(classifiedWordsDetailActivity, SearchActivity.class);
                        // The Kotlin trim returns a CharSequence, hence the toString; the extra
                        // holds the text without outer whitespace.
                        intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                        classifiedWordsDetailActivity.startActivity(intent);
                        View currentFocus = classifiedWordsDetailActivity.getCurrentFocus();
                        // The window token comes from whichever view has focus at this moment, not
                        // from the field itself.
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        // Clearing comes after the extra is built, so the intent keeps the typed
                        // text.
                        editText.getText().clear();
                    }
                }
                // Returning false reports the action as not consumed.
                return false;
            }
            case 1: {
                EditText editText = this.editText;
                HistoryActivity historyActivity = (HistoryActivity) this.host;
                InputMethodManager inputMethodManager = this.inputMethodManager;
                int hasText;
                if (i == 3) {
                    if (editText.getText().toString().length() > 0) {
                        hasText = 1;
                    } else {
                        hasText = 0;
                    }
                    if (hasText != 0) {
                        Intent intent = new Intent(historyActivity, SearchActivity.class);
                        intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                        historyActivity.startActivity(intent);
                        View currentFocus = historyActivity.getCurrentFocus();
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        editText.getText().clear();
                    }
                }
                return false;
            }
            default: {
                EditText editText = this.editText;
                SearchActivity searchActivity = (SearchActivity) this.host;
                InputMethodManager inputMethodManager = this.inputMethodManager;
                boolean hasText;
                if (i == 3) {
                    if (editText.getText().toString().length() > 0) {
                        hasText = true;
                    } else {
                        hasText = false;
                    }
                    if (hasText) {
                        Intent intent = new Intent(searchActivity, SearchActivity.class);
                        intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                        searchActivity.startActivity(intent);
                        View currentFocus = searchActivity.getCurrentFocus();
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        editText.getText().clear();
                        // Finishing after startActivity leaves only the new search screen on the
                        // back stack.
                        searchActivity.finish();
                    }
                }
                return false;
            }
        }
    }
}
