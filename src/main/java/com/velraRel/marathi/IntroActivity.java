/*
 * Shows the intro screen only until INTRO_ACTIVITY_KEY is set; after that it forwards straight to
 * ClassifiedWordsActivity.
 */
package com.velraRel.marathi;

import app.ui.ClickHandler3;
import app.ui.PreferenceStore;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class IntroActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The flag is checked before setContentView. finish and return then keep the intro layout
        // from loading at all once the flag is true.
        if (getSharedPreferences("PREFS_FILE", MODE_PRIVATE).getBoolean("INTRO_ACTIVITY_KEY", false)) {
            startActivity(new Intent(this, ClassifiedWordsActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_intro);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        findViewById(R.id.buyBtn).setOnClickListener(new ClickHandler3(new PreferenceStore(), this, 1));
    }
}
