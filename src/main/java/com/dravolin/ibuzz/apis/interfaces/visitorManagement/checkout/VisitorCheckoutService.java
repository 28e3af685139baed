package com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkout;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/** Visitor service (ServiceGenerator.createVisitorService). */
public interface VisitorCheckoutService {

    /** data is the URL of the visit's PDF pass. */
    @GET("pass-pdf")
    Observable<APIResponse<String>> getPdfData(@Query("request_id") String requestId, @Query("school_id") String schoolId);

    /** Checks the visit out; data is a message. */
    @FormUrlEncoded
    @POST("check-out")
    Observable<APIResponse<String>> checkOut(@Field("request_id") String requestId);
}
