/*
 * Builds the attendance request for a date range and hands the reply to the caller's callback,
 * after Gson has parsed it into AttendanceWrapper.
 */
package com.dravolin.ibuzz.attendance;

import android.content.Context;

import com.dravolin.ibuzz.Base.VolleyResponseInterface;
import com.dravolin.ibuzz.attendance.models.AttendanceWrapper;
import com.dravolin.ibuzz.services.VolleyCalls;
import com.google.gson.Gson;

/** Attendance of the user's children between two dates ("yyyy-MM-dd"). */
public class AttendanceWebConnectionHandler {

    public void hitAttendanceApi(Context context, String from, String to, VolleyResponseInterface callback) {
        // from and to go into the query as given, without encoding, so callers pass plain
        // yyyy-MM-dd text.
        VolleyCalls.send(context, VolleyCalls.GET, "api/mobile/attendance/children?from=" + from + "&to=" + to,
                null, new Gson(), AttendanceWrapper.class, callback);
    }
}
