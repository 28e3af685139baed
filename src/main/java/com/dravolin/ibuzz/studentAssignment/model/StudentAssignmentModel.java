package com.dravolin.ibuzz.studentAssignment.model;

import com.dravolin.ibuzz.apis.interfaces.schoolwork.SchoolWorkDateWiseData;

import java.util.ArrayList;

/** A student's schoolwork in a date range; showTab "0" means the screen shows no tabs. */
public class StudentAssignmentModel {

    public String showTab;
    public ArrayList<SchoolWorkDateWiseData> dateData = new ArrayList<>();
}
