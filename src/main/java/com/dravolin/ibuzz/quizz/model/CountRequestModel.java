package com.dravolin.ibuzz.quizz.model;

/** Body of a quiz count request. */
public class CountRequestModel {

    public String student_id;
    public String groupIds;
}
