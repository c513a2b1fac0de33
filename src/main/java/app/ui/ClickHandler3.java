/*
 * Handles taps for three screens, picking the work by the type given at construction: 0 flips the
 * repeat flag on a detail screen's adapter and swaps the button image, 1 records that the intro
 * was seen and moves on to the classified words list, and any other value advances a badge counter
 * on the second screen. host and view carry different objects per type and are cast inside each
 * branch, so a wrong pairing fails with ClassCastException on the first click.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velraRel.marathi.ClassifiedWordsActivity;
import com.velraRel.marathi.ClassifiedWordsDetailActivity;
import com.velraRel.marathi.IntroActivity;
import com.velraRel.marathi.R;
import com.velraRel.marathi.SecondActivity;

import ru.nikartm.support.ImageBadgeView;

public final class ClickHandler3 implements View.OnClickListener {
    public final int type;
    public final Object host;
    public final KeyEvent.Callback view;

    public ClickHandler3(Object obj, KeyEvent.Callback callback, int i) {
        this.type = i;
        this.host = obj;
        this.view = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Toggle repeat mode and show the matching icon
                ClassifiedWordsDetailActivity classifiedWordsDetailActivity = (ClassifiedWordsDetailActivity) this.host;
                ImageView imageView = (ImageView) this.view;
                ContactAdapter contactAdapter = classifiedWordsDetailActivity.contactAdapter;
                // Starts as the plain icon for the case where repeat was on and is now being
                // turned off; only turning it on picks the enabled icon.
                int drawableId = R.drawable.repeat;
                if (contactAdapter.repeatEnabled) {
                    classifiedWordsDetailActivity.contactAdapter.repeatEnabled = false;
                } else {
                    classifiedWordsDetailActivity.contactAdapter.repeatEnabled = true;
                    drawableId = R.drawable.repeat_enable;
                }
                imageView.setImageDrawable(ContextCompat.getDrawable(classifiedWordsDetailActivity, drawableId));
                return;
            case 1:
                // Here the activity arrives through the view field, which an Activity can fill
                // because it implements KeyEvent.Callback; host is not read in this branch.
                IntroActivity introActivity = (IntroActivity) this.view;
                try {
                    // Mode 0 is private mode; apply commits to memory at once and writes to disk
                    // in the background.
                    SharedPreferences.Editor editor = introActivity.getSharedPreferences("PREFS_FILE", 0).edit();
                    editor.putBoolean("INTRO_ACTIVITY_KEY", true);
                    editor.apply();
                    introActivity.startActivity(new Intent(introActivity, ClassifiedWordsActivity.class));
                    // Finishing the intro drops it from the back stack, so going back does not
                    // return to it.
                    introActivity.finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Count the badge up and wrap back to 1 after 11
                SecondActivity secondActivity = (SecondActivity) this.host;
                ImageBadgeView imageBadgeView = (ImageBadgeView) this.view;
                if (secondActivity.badgeCount.get() != 11) {
                    // getAndIncrement shows the current value and then raises it, so at 10 the
                    // badge shows 10 and the next click lands in the reset branch.
                    imageBadgeView.setBadgeValue(secondActivity.badgeCount.getAndIncrement());
                    return;
                } else if (secondActivity.badgeCount.get() == 11) {
                    secondActivity.badgeCount.set(1);
                    imageBadgeView.setBadgeValue(1);
                    return;
                } else {
                    return;
                }
        }
    }
}
