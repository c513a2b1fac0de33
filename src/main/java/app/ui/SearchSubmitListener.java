/*
 * Sends the search field's text to SearchActivity, from either the classified-words detail screen
 * (type 0) or the main screen (any other type). Both branches run the same steps in order. They
 * skip empty input, start the search with the trimmed text in the "search" extra, hide the
 * keyboard, and clear the field so it is empty when the user returns.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.velraRel.marathi.ClassifiedWordsDetailActivity;
import com.velraRel.marathi.MainActivity;
import com.velraRel.marathi.SearchActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchSubmitListener implements View.OnClickListener {
    /**
     * 0 picks the detail-screen branch, and every other value picks the main-screen branch.
     */
    public final int type;
    public final EditText editText;
    public final AppCompatActivity activity;
    public final InputMethodManager inputMethodManager;

    /**
     * The parameter order differs from the field order: type comes last. activity must be a
     * ClassifiedWordsDetailActivity when type is 0 and a MainActivity otherwise, or the cast in
     * onClick throws ClassCastException.
     */
    public SearchSubmitListener(EditText editText, AppCompatActivity activity, InputMethodManager inputMethodManager, int type) {
        this.type = type;
        this.editText = editText;
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        EditText editText = this.editText;
        Object activity = this.activity;
        InputMethodManager inputMethodManager = this.inputMethodManager;
        switch (type) {
            case 0:
                ClassifiedWordsDetailActivity classifiedWordsDetailActivity = (ClassifiedWordsDetailActivity) activity;
                int defaultValue = ClassifiedWordsDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(classifiedWordsDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(inputMethodManager, "$inputMethodManager");
                // The length is checked before trimming. Whitespace-only input such as "   "
                // passes and is sent as an empty string, while "  tea " is sent as "tea".
                if (editText.getText().toString().length() > 0) {
                    Intent intent = new Intent(classifiedWordsDetailActivity, SearchActivity.class);
                    intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                    classifiedWordsDetailActivity.startActivity(intent);
                    View currentFocus = classifiedWordsDetailActivity.getCurrentFocus();
                    // With no focused view this throws after the search screen has already
                    // started, and the field is then left uncleared.
                    Intrinsics.checkNotNull(currentFocus);
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    // Clearing happens last, so the text is already copied into the intent before
                    // the field empties.
                    editText.getText().clear();
                    break;
                }
                break;
            default:
                // Same steps as type 0, run from the main screen.
                MainActivity mainActivity = (MainActivity) activity;
                int defaultZero = MainActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(inputMethodManager, "$inputMethodManager");
                if (editText.getText().toString().length() > 0) {
                    Intent mainIntent = new Intent(mainActivity, SearchActivity.class);
                    mainIntent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                    mainActivity.startActivity(mainIntent);
                    View mainFocus = mainActivity.getCurrentFocus();
                    // As with type 0, a null focus throws here after the search has already
                    // started.
                    Intrinsics.checkNotNull(mainFocus);
                    inputMethodManager.hideSoftInputFromWindow(mainFocus.getWindowToken(), 0);
                    editText.getText().clear();
                    break;
                }
                break;
        }
    }
}
