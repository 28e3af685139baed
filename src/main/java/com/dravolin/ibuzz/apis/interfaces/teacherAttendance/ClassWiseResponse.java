/*
 * Reply of the class-wise attendance request; its data lists each student's attendance mark.
 */
package com.dravolin.ibuzz.apis.interfaces.teacherAttendance;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

import java.util.ArrayList;
import java.util.List;

public class ClassWiseResponse extends APIResponse<ClassWiseResponse.ClassWiseData> {

    public static class ClassWiseData {
        /**
         * Starts empty, so a reply without this key gives no rows rather than null.
         */
        public List<StudentAttendanceData> classAttendance = new ArrayList<>();
    }
}
