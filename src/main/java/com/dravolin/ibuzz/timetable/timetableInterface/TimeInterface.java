/*
 * Retrofit declaration of the timetable request: a GET with the user id and a start and end date
 * as query parameters, answered as an RxJava Observable of the wrapped TimeTableModel.
 */
package com.dravolin.ibuzz.timetable.timetableInterface;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.timetable.model.TimeTableModel;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface TimeInterface {

    /** The week's timetable of a user (a teacher's, or a student's class). */
    @GET("api/mobile/timetable")
    Observable<APIResponse<TimeTableModel>> getTimeTableData(@Query("user_id") String userId,
                                                             @Query("start_date") String startDate,
                                                             @Query("end_date") String endDate);
}
