package com.dravolin.ibuzz.forgotPassword.forgotPassInterface;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadPersonBaseResponseModel;
import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadPersonRequestModel;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface ForgotPasswordInterface {

    /** Who read a post and who it was delivered to. */
    @POST("api/mobile/groups/post/read-persons")
    Observable<APIResponse<ReadPersonBaseResponseModel>> read(@Body ReadPersonRequestModel body);

    /** Asks for a password reset link for the account with this e-mail address; data is the text shown to the user. */
    @FormUrlEncoded
    @POST("api/mobile/auth/forgot-password")
    Observable<APIResponse<String>> forgotPassword(@Field("email") String email);
}
