package com.dravolin.ibuzz.apis.interfaces.teacherAttendance;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/** Course attendance of a teacher's course (ServiceGenerator.createAppService(App.ATTENDANCE, ...)). */
public interface AppTeacherAttendanceService {

    @GET("course-wise")
    Observable<CourseResponse> getdata(@Query("teacher_id") String teacherId, @Query("course_id") String courseId);

    /** Stores a student's mark (a legend code) of the day ("yyyy-MM-dd") in the course; answers the student's row. */
    @FormUrlEncoded
    @POST("course-wise/mark")
    Observable<APIResponse<StudentAttendanceData>> markAttendance(@Field("teacher_id") String teacherId,
                                                                  @Field("course_id") String courseId,
                                                                  @Field("student_id") String studentId,
                                                                  @Field("date") String date,
                                                                  @Field("status") String status);
}
