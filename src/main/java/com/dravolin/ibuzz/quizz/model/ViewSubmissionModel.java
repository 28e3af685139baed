package com.dravolin.ibuzz.quizz.model;

/** One question of a submitted quiz. */
public class ViewSubmissionModel {

    public String question;
    public String answer;
    public String correct_answer;
    public String marks;
    public String max_marks;
}
