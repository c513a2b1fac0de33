/*
 * Fills the about screen's seven text views with translated text: the settings list is read once
 * from the database adapter, and entries 48 through 54 each supply the second-language string for
 * one view.
 */
package com.velraRel.marathi;

import app.ui.DatabaseAdapter;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public final class AboutActivity extends AppCompatActivity {
    /**
     * Starts empty and is replaced in onCreate. It holds Settings objects read by fixed position,
     * so the order the adapter returns decides which text lands in which view.
     */
    public ArrayList settingsList = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_about);
        this.settingsList = new DatabaseAdapter(this).getSettings();
        TextView aboutTranslate = findViewById(R.id.AboutTranslate);
        TextView textView = findViewById(R.id.textView);
        TextView thanksText = findViewById(R.id.thanksText);
        TextView numberCardText = findViewById(R.id.numberCardText);
        TextView nameText = findViewById(R.id.NameText);
        TextView orText = findViewById(R.id.orText);
        TextView paypalLinkText = findViewById(R.id.paypalLinkText);

        // Each index feeds one view, for example 48 for textView and 49 for AboutTranslate, so the
        // list must hold at least 55 entries.
        textView.setText(((Settings) this.settingsList.get(48)).getSecondLanguage());
        aboutTranslate.setText(((Settings) this.settingsList.get(49)).getSecondLanguage());
        thanksText.setText(((Settings) this.settingsList.get(50)).getSecondLanguage());
        numberCardText.setText(((Settings) this.settingsList.get(51)).getSecondLanguage());
        nameText.setText(((Settings) this.settingsList.get(52)).getSecondLanguage());
        orText.setText(((Settings) this.settingsList.get(53)).getSecondLanguage());
        paypalLinkText.setText(((Settings) this.settingsList.get(54)).getSecondLanguage());
    }
}
