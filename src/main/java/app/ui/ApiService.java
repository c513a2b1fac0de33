package app.ui;

import com.velraRel.marathi.AvatarUploadResponseModel;
import com.velraRel.marathi.GameRequestModel;
import com.velraRel.marathi.HistoryModelApi;
import com.velraRel.marathi.LoginResponse;
import com.velraRel.marathi.OTPResponse;
import com.velraRel.marathi.SaveHistoryModel;
import com.velraRel.marathi.UserProfileResponseModel;

/**
 * Endpoint declarations. Every {name} in a path has a parameter carrying the same name, so
 * renaming only one side leaves them out of step.
 */
public interface ApiService {

    @u5.o_2("w_api/login/{email}/")
    s5.b_2<LoginResponse> login(@u5.s_2("email") String email);
    @u5.o_2("w_api/otp/{email}/{otp}/")
    s5.b_2<OTPResponse> verifyOtp(@u5.s_2("email") String email, @u5.s_2("otp") String otp);
    /**
     * Every call after login and OTP takes the Authorization value as its first argument.
     */
    @u5.f_2("w_api/v2/user-profile/")
    s5.b_2<UserProfileResponseModel> getUserProfile(@u5.i_2("Authorization") String authorization);
    @u5.l_2
    @u5.o_2("w_api/v2/avatar-upload/")
    s5.b_2<AvatarUploadResponseModel> uploadAvatar(@u5.i_2("Authorization") String authorization, @u5.q_2 e5.v_2.c_2 avatar);
    /**
     * Word and package name are placed in the path, so their text becomes part of the URL.
     */
    @u5.o_2("w_api/v2/save_history/{word}/{packageName}/")
    s5.b_2<SaveHistoryModel> saveHistory(@u5.i_2("Authorization") String authorization, @u5.s_2("word") String word, @u5.s_2("packageName") String packageName);
    @u5.o_2("w_api/v2/save_favorite/{word}/{wordId}/{packageName}/")
    s5.b_2<SaveHistoryModel> saveFavorite(@u5.i_2("Authorization") String authorization, @u5.s_2("word") String word, @u5.s_2("wordId") String wordId, @u5.s_2("packageName") String packageName);
    /**
     * Unlike the save and list calls, the two delete paths carry no v2 segment.
     */
    @u5.o_2("w_api/delete_history/{id}/{packageName}/")
    s5.b_2<SaveHistoryModel> deleteHistory(@u5.i_2("Authorization") String authorization, @u5.s_2("id") String id, @u5.s_2("packageName") String packageName);
    @u5.o_2("w_api/delete_favorite/{id}/{packageName}/")
    s5.b_2<SaveHistoryModel> deleteFavorite(@u5.i_2("Authorization") String authorization, @u5.s_2("id") String id, @u5.s_2("packageName") String packageName);
    @u5.f_2("w_api/v2/get_history_list/{packageName}/")
    s5.b_2<HistoryModelApi> getHistoryList(@u5.i_2("Authorization") String authorization, @u5.s_2("packageName") String packageName);

    @u5.f_2("w_api/v2/get_favorite_list/{packageName}/")
    s5.b_2<HistoryModelApi> getFavoriteList(@u5.i_2("Authorization") String authorization, @u5.s_2("packageName") String packageName);

    /**
     * The three counts go as strings in the path, so callers convert them before the call.
     */
    @u5.o_2("w_api/game_request/{total}/{correct}/{inCorrect}/")
    s5.b_2<GameRequestModel> sendGameRequest(@u5.i_2("Authorization") String authorization,
                                          @u5.s_2("total") String total,@u5.s_2("correct") String correct,@u5.s_2("inCorrect") String inCorrect);
}
