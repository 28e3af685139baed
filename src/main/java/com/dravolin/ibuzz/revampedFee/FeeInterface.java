package com.dravolin.ibuzz.revampedFee;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.revampedFee.paytm.model.PaytmGateWayModel;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/** Made with ServiceGenerator.createReportCardService. */
public interface FeeInterface {

    /** The school's gateway merchant details for a payment by the user. */
    @GET("merchant")
    Observable<APIResponse<PaytmGateWayModel>> getMerchantId(@Query("school_id") String schoolId, @Query("user_id") String userId);
}
