/*
 * Reply of the course-wise attendance request; its data lists each student's attendance mark.
 */
package com.dravolin.ibuzz.apis.interfaces.teacherAttendance;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

import java.util.ArrayList;
import java.util.List;

public class CourseResponse extends APIResponse<CourseResponse.CourseData> {

    public static class CourseData {
        /**
         * Starts empty, so a reply without this key gives no rows rather than null.
         */
        public List<StudentAttendanceData> studentAttendance = new ArrayList<>();
    }
}
