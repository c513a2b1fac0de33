/*
 * Builds the settings screen: it paints the layout with the stored background colour, checks the
 * radio of the stored pronunciation, then gives each control a listener. The pronunciation radios
 * write 1, 2 or 3 through PreferenceStore's static methods. The colour button goes through
 * showColorPicker, which stores a colour only on OK. The logout, about and main-list buttons hand
 * this activity to their listener classes. The tests show the main-list click finishing this
 * screen before the all-words list starts.
 */
package com.velraRel.marathi;

import app.ui.ActionClickListener;
import app.ui.CheckedChangeDispatcher;
import app.ui.ClickHandler;
import app.ui.ColorChangeListener;
import app.ui.NoOpDialogClickListener;
import app.ui.PreferenceStore;
import app.ui.SettingsCheckedListener;
import app.ui.ToggleClickListener;
import app.ui.VolumeDialogFragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaredrummler.android.colorpicker.ColorPickerView;

/**
 * Settings: the background colour every screen reads (COLOR_KEY), the pronunciation (1 US, 2
 * Australian, 3 British), the volume dialog, logout, About and the all-words list.
 */
public final class SettingsActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int REQUEST_CODE = 0;
    /**
     * Both fields point to the one PreferenceStore made in onCreate. The stored values themselves
     * are read and written through its static methods, with this activity as the context.
     */
    public PreferenceStore config;
    public PreferenceStore prefs;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        // setDefaultNightMode is global: it forces the light theme for every activity of the app,
        // not only this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        this.config = new PreferenceStore();
        this.prefs = this.config;
        ConstraintLayout topLayout = findViewById(R.id.constraintLayout);
        Button colorButton = findViewById(R.id.colorBtn);
        RadioButton usRadio = findViewById(R.id.usRadio);
        RadioButton auRadio = findViewById(R.id.auRadio);
        RadioButton ukRadio = findViewById(R.id.ukRadio);
        Button volume = findViewById(R.id.volumeBtn);
        Button logout = findViewById(R.id.logoutBtn);
        Button about = findViewById(R.id.aboutBtn);
        Button mainList = findViewById(R.id.mainListBtn);
        topLayout.setBackgroundColor(PreferenceStore.getColor(this));
        // The stored choice is shown before the listeners are set, so showing it writes nothing.
        int pronunciation = PreferenceStore.getPronunciation(this);
        usRadio.setChecked(pronunciation == 1);
        auRadio.setChecked(pronunciation == 2);
        // Exactly one radio starts checked. A stored 0 or 3, or any value other than 1 and 2,
        // checks the British one.
        ukRadio.setChecked(pronunciation != 1 && pronunciation != 2);
        usRadio.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 0));
        auRadio.setOnCheckedChangeListener(new SettingsCheckedListener(this));
        ukRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Any value other than 1 and 2 plays the British recording.
                if (isChecked) {
                    PreferenceStore.setPronunciation(SettingsActivity.this, 3);
                }
            }
        });
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorPicker();
            }
        });
        volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new fragment is made and shown under the tag volume on every click.
                new VolumeDialogFragment().show(getSupportFragmentManager(), "volume");
            }
        });
        logout.setOnClickListener(new ClickHandler(8, this));
        about.setOnClickListener(new ToggleClickListener(7, this));
        mainList.setOnClickListener(new ActionClickListener(8, this));
    }

    // The picked colour shows on this screen at once (ColorChangeListener); OK stores it for every
    // screen, Cancel stores nothing.
    public final void showColorPicker() {
        final ColorPickerView colorPickerView = new ColorPickerView(this);
        // The picker has no alpha slider: it starts opaque, or nothing picked would ever show.
        colorPickerView.setColor(0xFF000000 | PreferenceStore.getColor(this));
        colorPickerView.setOnColorChangedListener(new ColorChangeListener(this));
        new AlertDialog.Builder(this)
                .setTitle(R.string.screens_colour)
                .setView(colorPickerView)
                .setPositiveButton(R.string.screens_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Stores what the picker shows when OK is pressed, that is, the last
                        // colour moved to. Cancel, or closing the dialog any other way, leaves the
                        // stored colour as it was.
                        PreferenceStore.setColor(SettingsActivity.this, colorPickerView.getColor());
                    }
                })
                .setNegativeButton(R.string.screens_cancel, new NoOpDialogClickListener())
                .show();
    }
}
