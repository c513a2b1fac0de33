/*
 * Hands the text from the launching intent's EXTRA_PROCESS_TEXT, as a String, to a new
 * WordDialogFragment shown under a fixed tag. This activity sets no layout of its own.
 */
package com.velraRel.marathi;

import app.ui.WordDialogFragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Translucent host of WordDialogFragment for text selected in another app (the PROCESS_TEXT
 * action). The dialog finishes this activity when it is dismissed or Back is pressed.
 */
public final class WordDialogActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing extra arrives as the text null, because String.valueOf is then given a null
        // CharSequence.
        new WordDialogFragment(String.valueOf(getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT))).show(getSupportFragmentManager(), "WordDialogFragment");
    }
}
