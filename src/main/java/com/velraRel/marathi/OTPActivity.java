/*
 * Sets up the code-entry screen. It reads the email and image extras, builds an ApiService through
 * HistoryClientBuilder, and gives these, together with the PinView, the submit button and a
 * PreferenceStore, to the listener that runs when the button is pressed.
 */
package com.velraRel.marathi;

import app.ui.ApiService;
import app.ui.HistoryClientBuilder;
import app.ui.MultiActionClickListener2;
import app.ui.PreferenceStore;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.chaos.view.PinView;

import androidx.appcompat.app.AppCompatActivity;

public final class OTPActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_otp);
        View viewFindViewById = findViewById(R.id.codeConfirmOtp);
        PinView pinView = (PinView) viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.submitCodeBtn);
        Button button = (Button) viewFindViewById2;
        // Either extra is null when the launcher leaves it out; both are passed on as they are,
        // without checks.
        String stringExtra = getIntent().getStringExtra("email");
        String stringExtra2 = getIntent().getStringExtra("image");
        PreferenceStore preferenceStore = new PreferenceStore();
        Object objCreate = new HistoryClientBuilder().build().create();
        ApiService service = (ApiService) objCreate;
        button.setOnClickListener(new MultiActionClickListener2(pinView, this, button, service, stringExtra, stringExtra2, preferenceStore));
    }
}
