/*
 * Retrofit service with a single call: a user's courses, with the id sent as the user_id query
 * parameter. The returned Observable does nothing until it is subscribed.
 */
package com.dravolin.ibuzz.interfacea;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.attendance.CourseDataModel;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/** Attendance service (ServiceGenerator.createAttendanceService). */
public interface MapActivityInterface {

    @GET("courses")
    Observable<APIResponse<CourseDataModel>> getCourseData(@Query("user_id") String userId);
}
