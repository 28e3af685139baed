/*
 * Retrofit request for a class's attendance between a start date and an end date, delivered as an
 * Observable.
 */
package com.dravolin.ibuzz.apis;

import com.dravolin.ibuzz.apis.interfaces.teacherAttendance.ClassWiseResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/** Class-wise attendance of a class (ServiceGenerator.createAppService(App.ATTENDANCE, ...)). */
public interface AppClassWiseAttendanceService {

    /**
     * Each argument becomes a query parameter, and Retrofit leaves out a parameter whose value is
     * null.
     */
    @GET("class-wise")
    Observable<ClassWiseResponse> getdata(@Query("school_id") String schoolId, @Query("manage_id") String manageId,
                                          @Query("start_date") String startDate, @Query("end_date") String endDate);
}
