/*
 * Declares the Retrofit endpoints the app calls on its backend. Each method returns a Call, and
 * nothing is sent until the caller executes or enqueues it. login sends an email and verifyOtp
 * confirms it with a code. The other methods take the Authorization header value as their first
 * argument, so callers pass the token obtained from that sign-in step. History and favorite routes
 * carry a packageName path segment, and the save and delete routes all return the same
 * SaveHistoryModel type.
 */
package app.ui;

import com.velraRel.marathi.AvatarUploadResponseModel;
import com.velraRel.marathi.GameRequestModel;
import com.velraRel.marathi.HistoryModelApi;
import com.velraRel.marathi.LoginResponse;
import com.velraRel.marathi.OTPResponse;
import com.velraRel.marathi.SaveHistoryModel;
import com.velraRel.marathi.UserProfileResponseModel;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ApiService {

    /**
     * Path values are placed into the URL template in order, and the trailing slash is part of
     * each route.
     */
    @POST("w_api/login/{email}/")
    Call<LoginResponse> login(@Path("email") String email);
    @POST("w_api/otp/{email}/{otp}/")
    Call<OTPResponse> verifyOtp(@Path("email") String email, @Path("otp") String otp);
    @GET("w_api/v2/user-profile/")
    Call<UserProfileResponseModel> getUserProfile(@Header("Authorization") String authorization);
    @Multipart
    @POST("w_api/v2/avatar-upload/")
    Call<AvatarUploadResponseModel> uploadAvatar(@Header("Authorization") String authorization, @Part MultipartBody.Part avatar);
    @POST("w_api/v2/save_history/{word}/{packageName}/")
    Call<SaveHistoryModel> saveHistory(@Header("Authorization") String authorization, @Path("word") String word, @Path("packageName") String packageName);
    @POST("w_api/v2/save_favorite/{word}/{wordId}/{packageName}/")
    Call<SaveHistoryModel> saveFavorite(@Header("Authorization") String authorization, @Path("word") String word, @Path("wordId") String wordId, @Path("packageName") String packageName);
    @POST("w_api/delete_history/{id}/{packageName}/")
    Call<SaveHistoryModel> deleteHistory(@Header("Authorization") String authorization, @Path("id") String id, @Path("packageName") String packageName);
    @POST("w_api/delete_favorite/{id}/{packageName}/")
    Call<SaveHistoryModel> deleteFavorite(@Header("Authorization") String authorization, @Path("id") String id, @Path("packageName") String packageName);
    @GET("w_api/v2/get_history_list/{packageName}/")
    Call<HistoryModelApi> getHistoryList(@Header("Authorization") String authorization, @Path("packageName") String packageName);

    @GET("w_api/v2/get_favorite_list/{packageName}/")
    Call<HistoryModelApi> getFavoriteList(@Header("Authorization") String authorization, @Path("packageName") String packageName);

    /**
     * The three counts travel as path strings, so callers convert numbers themselves; e.g. 10
     * total with 7 correct and 3 wrong becomes w_api/game_request/10/7/3/.
     */
    @POST("w_api/game_request/{total}/{correct}/{inCorrect}/")
    Call<GameRequestModel> sendGameRequest(@Header("Authorization") String authorization,
                                          @Path("total") String total,@Path("correct") String correct,@Path("inCorrect") String inCorrect);
}
