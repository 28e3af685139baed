package com.dravolin.ibuzz.apis.interfaces.teacherAttendance;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/** Course attendance of a teacher's course (ServiceGenerator.createAppService(App.ATTENDANCE, ...)). */
public interface AppTeacherAttendanceService {

    @GET("course-wise")
    Observable<CourseResponse> getdata(@Query("teacher_id") String teacherId, @Query("course_id") String courseId);
}
