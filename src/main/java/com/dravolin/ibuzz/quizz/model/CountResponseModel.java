package com.dravolin.ibuzz.quizz.model;

/** The open quiz count of one group. */
public class CountResponseModel {

    private String by_group_id;
    private String count;

    public String getBy_group_id() {
        return by_group_id;
    }

    public String getCount() {
        return count;
    }
}
