/*
 * Handles the reply to a code check. If the body's status equals "success", the file at imagePath
 * is uploaded as multipart data, authorised with the token from the same reply, and the result
 * goes to AvatarUploadCallback along with this reply. Any other reply, including an empty body,
 * shows an error toast and turns the button back on; a network failure only turns it back on.
 */
package com.velraRel.marathi;

import app.ui.ApiService;
import app.ui.PreferenceStore;

import android.graphics.Typeface;
import android.widget.Button;

import androidx.core.content.res.ResourcesCompat;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import www.sanju.motiontoast.MotionToast;

public final class OtpVerifyCallback implements Callback<OTPResponse> {
    public final OTPActivity activity;
    public final ApiService apiService;
    public final Button button;
    public final String email;
    public final String imagePath;
    public final PreferenceStore prefs;

    /**
     * Argument order matters here: the first string is the image path and the last one is the
     * email.
     */
    public OtpVerifyCallback(String str, ApiService apiService, OTPActivity oTPActivity, Button button, PreferenceStore preferenceStore, String str2) {
        this.imagePath = str;
        this.apiService = apiService;
        this.activity = oTPActivity;
        this.button = button;
        this.prefs = preferenceStore;
        this.email = str2;
    }

    @Override
    public void onFailure(Call<OTPResponse> call, Throwable th) {
        this.button.setEnabled(true);
    }

    // On a correct code the avatar is uploaded as multipart data, otherwise an error toast is shown
    @Override
    public void onResponse(Call<OTPResponse> call, Response<OTPResponse> response) {
        OTPResponse oTPResponse = response.body();
        // Objects.equals sends a null body or a null status to the error branch instead of
        // throwing.
        if (Objects.equals(oTPResponse == null ? null : oTPResponse.getStatus(), "success")) {
            File file = new File(String.valueOf(this.imagePath));
            MediaType mediaType = null;
            try {
                // If the type cannot be parsed, the catch leaves it null and the part is sent
                // without a content type.
                mediaType = MediaType.get("multipart/form-data");
            } catch (IllegalArgumentException e) {
            }
            RequestBody requestBody = RequestBody.create(file, mediaType);
            // The part header carries the form field name "avatar" and the file's own name.
            MultipartBody.Part avatarPart = MultipartBody.Part.createFormData("avatar", file.getName(), requestBody);
            ApiService apiService = this.apiService;
            OTPResponse oTPResponse2 = response.body();
            // String.valueOf turns a missing token into the text "null".
            String strValueOf = String.valueOf(oTPResponse2 == null ? null : oTPResponse2.getToken());
            apiService.uploadAvatar(strValueOf, avatarPart).enqueue(new AvatarUploadCallback(this.prefs, this.activity, this.email, response, this.button));
            return;
        }
        OTPActivity oTPActivity = this.activity;
        Typeface typeface = ResourcesCompat.getFont(oTPActivity.getApplicationContext(), R.font.inter_medium);
        MotionToast.Companion.createColorToast(oTPActivity, "Error", "Verification code is wrong...", 2, typeface);
        this.button.setEnabled(true);
    }
}
