/*
 * Reply of the subject-wise attendance request; its data holds one entry per subject.
 */
package com.dravolin.ibuzz.apis.interfaces.subwiseAttendance;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

import java.util.ArrayList;
import java.util.List;

public class SWAttendanceApiResponse extends APIResponse<SWAttendanceApiResponse.SWAttendanceData> {

    public static class SWAttendanceData {
        public List<SubjectAttendance> attendance = new ArrayList<>();
    }

    /** Attendance of the user in one subject. */
    public static class SubjectAttendance {
        public String subject_name;
        /**
         * present and total stay strings as received; a percentage needs parsing them, e.g. "18"
         * of "20" gives 90%.
         */
        public String present;
        public String total;
    }
}
