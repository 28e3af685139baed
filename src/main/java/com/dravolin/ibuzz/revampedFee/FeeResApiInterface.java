/*
 * Declares the fee receipts call as a Retrofit interface returning an RxJava Observable.
 */
package com.dravolin.ibuzz.revampedFee;

import com.dravolin.ibuzz.revampedFee.models.receipts.PaymentWrapper;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/** Fee service (ServiceGenerator.createAppService(App.FEE, ...)). */
public interface FeeResApiInterface {

    /**
     * Sends the three values as query parameters of a GET to "receipts"; Retrofit leaves out any
     * null value.
     */
    @GET("receipts")
    Observable<PaymentWrapper> hitReceiptsApi(@Query("student_id") String studentId, @Query("user_id") String userId,
                                              @Query("session") String session);
}
