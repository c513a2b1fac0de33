package app.ui;

import android.net.Uri;

import com.velraRel.marathi.SelectGameActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.regex.Pattern;

import r4.Intrinsics;

/**
 * Handles a picked image Uri: stores its path on the activity and uploads the file for the stored
 * user id.
 */
public final class ProfileImageCallback implements androidx.activity.result.b_2 {
    public final CircleImageView avatar;
    public final SelectGameActivity activity;
    public final ApiService service;

    @Override
    public final void a(Object result) {
        CircleImageView circleImageView = this.avatar;
        SelectGameActivity activity = this.activity;
        ApiService set = this.service;
        Uri uri = (Uri) result;
        int defaultValue = SelectGameActivity.DEFAULT_VALUE;
        Intrinsics.f(activity, "this$0");
        // A null result does nothing; the stored path and upload are left untouched.
        if (uri != null) {
            d4.s_2 imageLoader = d4.s_2.d();
            imageLoader.getClass();
            new d4.w(imageLoader, uri).a(circleImageView, null);
            activity.retrofitClient.getClass();
            // String.valueOf turns a null path into "null", so the File below then names a file
            // called "null".
            activity.imagePath = String.valueOf(RetrofitClient.getPath(activity, uri));
            File file = new File(activity.imagePath);
            Pattern pattern = e5.u_2.d;
            e5.u_2 backing = null;
            try {
                backing = e5.u_2.a_2.a("multipart/form-data");
            } catch (IllegalArgumentException exception) {
                // An unparsable media type leaves the body without one.
            }
            e5.z_2 body = new e5.z_2(file, backing);
            e5.v_2.c_2 avatarPart = e5.v_2.c_2.a_2.b(file.getName(), body);
            // A missing sharedPrefs stops the callback here, before any upload is made.
            if (activity.sharedPrefs == null) {
                Intrinsics.l("sharedPrefs");
                throw null;
            }
            set.uploadAvatar(String.valueOf(PreferenceStore.getUserId(activity)), avatarPart).m(new SelectGameActivity.UploadCallback());
        }
    }

    public ProfileImageCallback(
            CircleImageView avatar, SelectGameActivity activity, ApiService service) {
        this.avatar = avatar;
        this.activity = activity;
        this.service = service;
    }
}
