/*
 * Handles a picked image Uri for SelectGameActivity. It shows the image in the circular avatar
 * through Picasso, stores the resolved file path in the activity's imagePath, and uploads that
 * file through ApiService.uploadAvatar as a multipart "avatar" part, sent with the stored token.
 * The upload runs asynchronously through enqueue, and its reply goes to a new
 * SelectGameActivity.UploadCallback.
 */
package app.ui;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.squareup.picasso.Picasso;
import com.velraRel.marathi.SelectGameActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ProfileImageCallback implements ActivityResultCallback {
    public final CircleImageView avatar;
    public final SelectGameActivity activity;
    public final ApiService service;

    @Override
    public final void onActivityResult(Object result) {
        CircleImageView circleImageView = this.avatar;
        SelectGameActivity activity = this.activity;
        ApiService set = this.service;
        Uri uri = (Uri) result;
        int defaultValue = SelectGameActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null result does nothing; the stored path and upload are left untouched.
        // So does a picture whose file path can't be found.
        if (uri != null && FilePathResolver.getPath(activity, uri) == null) {
            return;
        }
        if (uri != null) {
            Picasso imageLoader = Picasso.get();
            // getClass() here, and on retrofitClient below, only forces a NullPointerException
            // when the value is null.
            imageLoader.getClass();
            imageLoader.load(uri).into(circleImageView, null);
            activity.retrofitClient.getClass();
            // The path is resolved a second time. String.valueOf would turn a null path into the
            // text "null", but the check above has already returned in that case.
            activity.imagePath = String.valueOf(FilePathResolver.getPath(activity, uri));
            File file = new File(activity.imagePath);
            MediaType mediaType = null;
            try {
                mediaType = MediaType.get("multipart/form-data");
            } catch (IllegalArgumentException exception) {
                // An unparsable media type leaves the body without one.
            }
            RequestBody body = RequestBody.create(file, mediaType);
            MultipartBody.Part avatarPart = MultipartBody.Part.createFormData("avatar", file.getName(), body);
            // throwUninitializedPropertyAccessException always throws, so the throw null line is
            // never reached.
            if (activity.sharedPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                throw null;
            }
            // The token also goes through String.valueOf, so a null token is sent as the text
            // "null".
            set.uploadAvatar(String.valueOf(PreferenceStore.getToken(activity)), avatarPart).enqueue(new SelectGameActivity.UploadCallback());
        }
    }

    public ProfileImageCallback(
            CircleImageView avatar, SelectGameActivity activity, ApiService service) {
        this.avatar = avatar;
        this.activity = activity;
        this.service = service;
    }
}
