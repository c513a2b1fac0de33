/*
 * Finishes sign-in when the avatar upload call returns. It writes the logged-in flag, the e-mail
 * and the token into the PREFS_FILE preferences, then closes the code screen with a success
 * result. The token comes from the earlier verification reply held in the response field, not from
 * the upload reply. A network failure only turns the submit button back on.
 */
package com.velraRel.marathi;

import app.ui.PreferenceStore;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AvatarUploadCallback implements Callback<AvatarUploadResponseModel> {
    public final OTPActivity activity;
    public final Button button;
    public final PreferenceStore prefs;
    public final String email;
    public final Response<OTPResponse> response;

    public AvatarUploadCallback(PreferenceStore preferenceStore, OTPActivity oTPActivity, String str, Response<OTPResponse> response, Button button) {
        this.prefs = preferenceStore;
        this.activity = oTPActivity;
        this.email = str;
        this.response = response;
        this.button = button;
    }

    @Override
    public void onFailure(Call<AvatarUploadResponseModel> call, Throwable th) {
        // The button is turned back on so the code can be sent again; nothing is stored on
        // failure.
        this.button.setEnabled(true);
    }

    // Upload finished: store login state, e-mail and token, then close the screen
    @Override
    public void onResponse(Call<AvatarUploadResponseModel> call, Response<AvatarUploadResponseModel> responseUpload) {
        // The upload reply is not read, so any HTTP reply, including an error status, leads to the
        // same stored state.
        OTPActivity oTPActivity = this.activity;
        SharedPreferences.Editor editorEdit = oTPActivity.getSharedPreferences("PREFS_FILE", 0).edit();
        editorEdit.putBoolean("LOGGED_KEY", true);
        editorEdit.apply();
        OTPActivity oTPActivity2 = this.activity;
        String str = this.email;
        SharedPreferences.Editor editorEdit2 = oTPActivity2.getSharedPreferences("PREFS_FILE", 0).edit();
        editorEdit2.putString("EAMIL_KEY", str);
        editorEdit2.apply();
        OTPActivity oTPActivity3 = this.activity;
        // A null verification body stores a null token under TOKEN_KEY.
        OTPResponse oTPResponse = this.response.body();
        String token = oTPResponse == null ? null : oTPResponse.getToken();
        SharedPreferences.Editor editorEdit3 = oTPActivity3.getSharedPreferences("PREFS_FILE", 0).edit();
        editorEdit3.putString("TOKEN_KEY", token);
        editorEdit3.apply();
        this.activity.setResult(-1, new Intent());
        this.activity.finish();
    }
}
