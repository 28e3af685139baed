package com.dravolin.ibuzz.PostAssignment.schoolwork.schoolWorkInterface;

import com.dravolin.ibuzz.PostAssignment.schoolwork.model.TeacherClassModel;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/** Teacher's schoolwork (ServiceGenerator.createAssignmentService). */
public interface SchoolWorkInterface {

    /** A new assignment; org.json values in the map (classes, attachments) are sent as JSON. */
    @POST("add")
    Observable<APIResponse<String>> addNewAssigData(@Body Map<String, Object> body);

    /** The classes the teacher gives work to. */
    @GET("classes")
    Observable<APIResponse<ArrayList<TeacherClassModel>>> getClasses(@Query("user_id") String userId);
}
