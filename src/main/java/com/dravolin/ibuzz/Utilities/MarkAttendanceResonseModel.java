package com.dravolin.ibuzz.Utilities;

/**
 * Data of the transport-attendance sync response (SchoolListInterface.getUpdateAttendanceData);
 * no caller reads its fields.
 */
public class MarkAttendanceResonseModel {
}
