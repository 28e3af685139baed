package com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkout;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/** Visitor service (ServiceGenerator.createVisitorService). */
public interface VisitorCheckoutService {

    /** data is the URL of the visit's PDF pass. */
    @GET("pass-pdf")
    Observable<APIResponse<String>> getPdfData(@Query("request_id") String requestId, @Query("school_id") String schoolId);
}
