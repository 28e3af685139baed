package com.dravolin.ibuzz.changePassword.changePassInterface;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface ChangePasswordInterface {

    /** Replaces the signed-in user's password when the current one is right; data is the text shown to the user. */
    @FormUrlEncoded
    @POST("api/mobile/user/change-password")
    Observable<APIResponse<String>> changePassword(@Field("current_password") String currentPassword,
                                                   @Field("new_password") String newPassword);
}
