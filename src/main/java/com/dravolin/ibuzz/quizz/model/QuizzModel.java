package com.dravolin.ibuzz.quizz.model;

/** A quiz question as first received. */
public class QuizzModel {

    public String quiz_question_id;
    public String question;
    public String type;
}
