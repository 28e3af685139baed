package com.dravolin.ibuzz.apis.interfaces.cia;

import java.util.ArrayList;
import java.util.List;

/**
 * A course of a CIA entry; id matches the id of its subject group. It carries the course's
 * assessments by period, with marks and grades, and the grade scale they were graded on; marks_of
 * says whose marks they are (a student's, or the class average for a teacher).
 */
public class CIAUserCourseData {

    public String id;
    public String name;
    public String marks_of;
    public List<Period> periods = new ArrayList<>();
    public List<GradeBand> grade_scale = new ArrayList<>();

    /** An assessment period (term) with its total and grade. */
    public static class Period {
        public String name;
        public String marks;
        public String max_marks;
        public String percentage;
        public String grade;
        public List<Assessment> assessments = new ArrayList<>();
    }

    /** One assessment; marks and grade are "" until it is marked. */
    public static class Assessment {
        public String name;
        public String date;
        public String marks;
        public String max_marks;
        public String grade;
    }

    /** A grade and the percentages it covers. */
    public static class GradeBand {
        public String grade;
        public String min;
        public String max;
    }
}
