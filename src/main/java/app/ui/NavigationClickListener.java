package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velraRel.marathi.MainActivity;
import com.velraRel.marathi.SettingsActivity;

import r4.Intrinsics;

/**
 * Type 0 builds a ConfirmDialog and passes it the activity's q() result; any other type starts
 * SettingsActivity.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:{
                androidx.fragment.app.q_2 fragmentActivity = this.activity;
                int defaultValue = MainActivity.DEFAULT_ZERO;
                Intrinsics.f(fragmentActivity, "this$0");
                new ConfirmDialog().R(fragmentActivity.q());
                return;
            }
            default:{
                Context context = this.activity;
                int defaultValue = MainActivity.DEFAULT_ZERO;
                Intrinsics.f(context, "this$0");
                context.startActivity(new Intent(context, SettingsActivity.class));
                return;
            }
        }
    }

    /**
     * The type fixes the action for every later click.
     */
    public NavigationClickListener(
            MainActivity data, int type) {
        this.type = type;
        this.activity = data;
    }
}
