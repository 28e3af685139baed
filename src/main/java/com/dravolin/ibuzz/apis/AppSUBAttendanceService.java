/*
 * Retrofit request for one user's subject-wise attendance, delivered as an Observable.
 */
package com.dravolin.ibuzz.apis;

import com.dravolin.ibuzz.apis.interfaces.subwiseAttendance.SWAttendanceApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/** Subject-wise attendance (ServiceGenerator.createAppService(App.ATTENDANCEC, ...)). */
public interface AppSUBAttendanceService {

    /**
     * The relative path resolves against the base URL of the service.
     */
    @GET("subject-wise")
    Observable<SWAttendanceApiResponse> getdata(@Query("user_id") String userId);
}
