/*
 * Flips the isVisible flag of the activity's ContactsAdapter on each click and shows the matching
 * icon: repeat_enable when the flag becomes true, repeat when it becomes false.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velraRel.marathi.R;
import com.velraRel.marathi.SearchActivity;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class RepeatToggleListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final ImageView icon;

    public RepeatToggleListener(SearchActivity searchActivity, ImageView imageView) {
        this.activity = searchActivity;
        this.icon = imageView;
    }

    @Override
    public final void onClick(View v) {
        SearchActivity activity = this.activity;
        ImageView repeatOne = this.icon;
        Pattern pattern = SearchActivity.ALPHANUMERIC_PATTERN;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ContactsAdapter adapter = activity.adapter;
        // Throws if the activity has no adapter yet, before the flag or the icon changes.
        Intrinsics.checkNotNull(adapter);
        // Starts with the off icon; only the branch that turns the flag on switches it to
        // repeat_enable.
        int i = R.drawable.repeat;
        if (adapter.isVisible) {
            ContactsAdapter current = activity.adapter;
            Intrinsics.checkNotNull(current);
            current.isVisible = false;
        } else {
            ContactsAdapter current = activity.adapter;
            Intrinsics.checkNotNull(current);
            current.isVisible = true;
            i = R.drawable.repeat_enable;
        }
        repeatOne.setImageDrawable(ContextCompat.getDrawable(activity, i));
    }
}
