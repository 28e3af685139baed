package com.dravolin.ibuzz.attendance.AttendanceInterface;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.attendance.models.CourseListModel;
import com.dravolin.ibuzz.attendance.models.CourseParentModel;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/** Period-wise (course) attendance (ServiceGenerator.createCourseAttendanceService). */
public interface PeriodWiseInterface {

    /** A student's courses with their attendance. */
    @GET("courses")
    Observable<APIResponse<ArrayList<CourseListModel>>> getCourseListData(@Query("student_id") String studentId,
                                                                          @Query("school_id") String schoolId);

    /** The children of a parent that have course attendance. */
    @GET("children")
    Observable<APIResponse<ArrayList<CourseParentModel>>> getCourseViseStudentData(@Query("user_id") String userId,
                                                                                  @Query("school_id") String schoolId);
}
