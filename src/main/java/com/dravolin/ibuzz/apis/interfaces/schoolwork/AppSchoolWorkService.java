/*
 * Retrofit request for a user's schoolwork between a start date and an end date, delivered as an
 * Observable.
 */
package com.dravolin.ibuzz.apis.interfaces.schoolwork;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/** Schoolwork service (ServiceGenerator.createAppService(App.SCHOOLWORK, ...)). */
public interface AppSchoolWorkService {

    /**
     * The dates are sent as given, and a null one is left out of the query.
     */
    @GET("users")
    Observable<SchoolWorkApiResponse> getdata(@Query("user_id") String userId, @Query("start_date") String startDate,
                                              @Query("end_date") String endDate);
}
