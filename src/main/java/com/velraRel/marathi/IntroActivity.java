package com.velraRel.marathi;

import app.ui.ClickHandler3;
import app.ui.PreferenceStore;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import e.h_2;
import e.j_2;

/**
 * Intro screen whose only action is the buy button, wired with a new PreferenceStore and this
 * activity.
 */
public final class IntroActivity extends h_2 {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_intro);
        j_2.x();
        View viewFindViewById = findViewById(R.id.buyBtn);
        ((Button) viewFindViewById).setOnClickListener(new ClickHandler3(new PreferenceStore(), this, 1));
    }
}
