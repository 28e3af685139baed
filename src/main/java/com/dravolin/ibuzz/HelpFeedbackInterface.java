package com.dravolin.ibuzz;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface HelpFeedbackInterface {

    /** Sends a help request; data is the text shown to the user. */
    @POST("api/mobile/support/compose")
    Observable<APIResponse<String>> compose(@Body HelpSupportModel model);
}
