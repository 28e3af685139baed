package com.dravolin.ibuzz.quizz.model;

import java.util.ArrayList;

/** A submitted quiz: the summary and each question with the given answer. */
public class ViewSubModel {

    private SubmissionDetail quiz_submission_detail;
    private ArrayList<ViewSubmissionModel> question_details = new ArrayList<>();

    public ArrayList<ViewSubmissionModel> getQuestion_details() {
        return question_details;
    }

    public SubmissionDetail getQuiz_submission_detail() {
        return quiz_submission_detail;
    }

    /** Shown as text, so all are strings. */
    public static class SubmissionDetail {
        private String all_questions;
        private String total_points;
        private String my_marks;

        public String getAll_questions() {
            return all_questions;
        }

        public String getTotal_points() {
            return total_points;
        }

        public String getMy_marks() {
            return my_marks;
        }
    }
}
