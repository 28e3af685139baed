/*
 * Sends one attendance mark together with its place in a single POST. The reply comes back as a
 * raw string through VolleyCalls.sendRaw rather than being parsed into a model, so the caller
 * reads the nested response flag itself.
 */
package com.dravolin.ibuzz.revampedTeacherAttendance;

import android.app.Activity;

import com.dravolin.ibuzz.Base.StringResInterface;
import com.dravolin.ibuzz.services.VolleyCalls;

import org.json.JSONObject;

/**
 * Marks a teacher's (or a student's) attendance at a place. The raw reply goes to the callback
 * ({"response": {"data": {"response": true|false}}}), null when the call failed.
 */
public class TeacherAttendanceReqHandler {

    /**
     * is_student goes as a JSON boolean, lat, lon and count as JSON numbers, and the rest as
     * strings. A null string argument drops its key from the body, since org.json removes a key
     * that is put with null.
     */
    public void markonMapAttendanceStudent(Activity activity, String courseId, String userId, int count, String date,
                                           boolean isStudent, String status, String manageId, String checkType,
                                           double lat, double lon, String address, StringResInterface callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("course_id", courseId);
            body.put("user_id", userId);
            body.put("count", count);
            body.put("date", date);
            body.put("is_student", isStudent);
            body.put("status", status);
            body.put("manage_id", manageId);
            body.put("check_type", checkType);
            body.put("lat", lat);
            body.put("lon", lon);
            body.put("address", address);
        } catch (Exception ignored) {
        }
        VolleyCalls.sendRaw(activity, VolleyCalls.POST, "api/mobile/attendance/mark-on-map", body.toString(), callback);
    }
}
