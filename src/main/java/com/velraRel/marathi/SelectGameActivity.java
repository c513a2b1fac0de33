/*
 * Builds the game menu from the extras id (default 1), fromFavorite and favList, and passes those
 * three to each game button's listener, so a game works from either a category or the favourites
 * list. The profile picture goes through two chained launchers: the permission request's handler
 * opens the content picker, and the picker's callback fills imagePath. The email form submits
 * through EmailSubmitClickListener with the same ApiService, and SubmitEmailCallback then opens
 * OTPActivity with the email and imagePath. onActivityResult zeroes the per-game answer counts
 * when a game started here returns.
 */
package com.velraRel.marathi;

import app.ui.ActionClickListener;
import app.ui.ApiService;
import app.ui.EmailSubmitClickListener;
import app.ui.GameStartListener;
import app.ui.HistoryClientBuilder;
import app.ui.OpenGuessWordClickListener;
import app.ui.OpenWriteWordClickListener;
import app.ui.PermissionResultHandler;
import app.ui.PreferenceStore;
import app.ui.ProfileImageCallback;
import app.ui.ToggleClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Game menu for a category, or for the favourites (id, fromFavorite, favList): Guess the voice,
 * Guess the word, Write the word, the ranking, and the sign-in form (profile picture and email).
 */
public final class SelectGameActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    // The picked picture's file path, sent to the code screen as "image".
    public String imagePath = "";
    /**
     * Kept as a field; the single ApiService built from it in onCreate is shared by the picker
     * callback and the email submit.
     */
    public HistoryClientBuilder retrofitClient;
    public PreferenceStore sharedPrefs;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_game);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // A missing id gives 1, whereas the category screen falls back to 0.
        int id = getIntent().getIntExtra("id", 1);
        boolean fromFavorite = getIntent().getBooleanExtra("fromFavorite", false);
        // Raw ArrayList, which is null when the caller sent none, as ClassifiedWordsDetailActivity
        // does.
        ArrayList favList = getIntent().getParcelableArrayListExtra("favList");
        Button guessVoice = findViewById(R.id.guessVoiceBtn);
        Button guessWord = findViewById(R.id.guessWordBtn);
        Button writeWord = findViewById(R.id.writeWordBtn);
        Button rank = findViewById(R.id.rankBtn);
        CircleImageView profileImageView = findViewById(R.id.profileImageView);
        TextInputEditText emailEditText = findViewById(R.id.emailEditText);
        TextInputLayout emailInputLayout = findViewById(R.id.emailInputLayout);
        Button submit = findViewById(R.id.submitEmailBtn);
        this.sharedPrefs = new PreferenceStore();
        this.retrofitClient = new HistoryClientBuilder();
        ApiService apiService = this.retrofitClient.getClient().create();
        // The picture button asks for the image permission; once granted the picker opens, and the
        // picked image shows in the button and its path is kept.
        ActivityResultLauncher getProfileImage = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new ProfileImageCallback(profileImageView, this, apiService));
        // Registered during onCreate, as the activity result API requires registration before the
        // activity is started; this launcher holds the picker launcher so a grant can lead into
        // it.
        ActivityResultLauncher readExternalPermissionProfile = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new PermissionResultHandler(getProfileImage));
        // A click on the picture starts with the permission launcher, not the picker itself.
        profileImageView.setOnClickListener(new ActionClickListener(7, readExternalPermissionProfile));
        // All three games get the same id, fromFavorite and favList.
        guessVoice.setOnClickListener(new GameStartListener(this, id, fromFavorite, favList));
        guessWord.setOnClickListener(new OpenGuessWordClickListener(this, id, fromFavorite, favList));
        writeWord.setOnClickListener(new OpenWriteWordClickListener(this, id, fromFavorite, favList));
        rank.setOnClickListener(new ToggleClickListener(6, this));
        // The submit button is passed in, and SubmitEmailCallback enables it again on every reply
        // or failure.
        submit.setOnClickListener(new EmailSubmitClickListener(this, emailEditText, emailInputLayout, submit, apiService));
    }

    /**
     * Request 200 is a game started from this menu. Whatever it returns (a later round is started by
     * the round before, so this is often the first round's RESULT_CANCELED), the next game opened
     * here counts from 0; the lasting totals stay.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // Only the temporary counters are reset: a run that ended with 3 right and 2 wrong
            // leaves both at 0 before the next game.
            PreferenceStore.setTemporaryCorrectAnswers(this, 0);
            PreferenceStore.setTemporaryWrongAnswers(this, 0);
        }
    }

    /**
     * Reply to the email submit: on "success" the code screen opens with the email and the
     * picture's path. The submit button is enabled again either way.
     */
    public static final class SubmitEmailCallback implements Callback<LoginResponse> {
        public final SelectGameActivity activity;
        public final TextInputEditText emailInput;
        public final Button submitButton;

        public SubmitEmailCallback(SelectGameActivity activity, TextInputEditText emailInput, Button submitButton) {
            this.activity = activity;
            this.emailInput = emailInput;
            this.submitButton = submitButton;
        }

        @Override
        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
            this.submitButton.setEnabled(true);
            LoginResponse body = response.body();
            // A null body, as Retrofit gives for a non-2xx reply, or any status other than exactly
            // "success" opens nothing and shows no message.
            if (body != null && "success".equals(body.getStatus())) {
                Intent intent = new Intent(this.activity, OTPActivity.class);
                // The email is read from the field when the reply arrives, so an edit made while
                // waiting is the value sent on.
                intent.putExtra("email", String.valueOf(this.emailInput.getText()));
                // The path as it is stored at the moment the reply arrives.
                intent.putExtra("image", this.activity.imagePath);
                this.activity.startActivity(intent);
            }
        }

        @Override
        public void onFailure(Call<LoginResponse> call, Throwable t) {
            // On a network or conversion failure only the button is restored.
            this.submitButton.setEnabled(true);
        }
    }

    /**
     * Reply to the avatar upload made when a picture is picked; the answer is not used.
     */
    public static final class UploadCallback implements Callback<AvatarUploadResponseModel> {
        /**
         * Neither outcome touches the activity or its views.
         */
        @Override
        public void onResponse(Call<AvatarUploadResponseModel> call, Response<AvatarUploadResponseModel> response) {
        }

        @Override
        public void onFailure(Call<AvatarUploadResponseModel> call, Throwable t) {
        }
    }
}
