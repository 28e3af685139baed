package com.dravolin.ibuzz.studentAssignment.stuAssignInterface;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.studentAssignment.model.StudentAssignmentModel;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * A student's schoolwork. getdata is made with createAppService(App.SCHOOLWORK, ...), updateData
 * (a submission) with createAssignmentService, so each path is under its own family prefix.
 */
public interface StudentAssignInterface {

    @GET("student")
    Observable<APIResponse<StudentAssignmentModel>> getdata(@Query("user_id") String userId,
                                                           @Query("start_date") String firstDate,
                                                           @Query("end_date") String lastDate);

    /** A submission; org.json values in the map are sent as JSON. */
    @POST("submit")
    Observable<APIResponse<String>> updateData(@Body Map<String, Object> body);
}
