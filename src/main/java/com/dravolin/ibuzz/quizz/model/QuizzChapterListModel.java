package com.dravolin.ibuzz.quizz.model;

import java.io.Serializable;

/** A quiz of a group as the quiz list shows it. */
public class QuizzChapterListModel implements Serializable {

    public String quiz_id;
    public String course_id;
    public String quiz_name;
    public String time_limit;
    public String total_time;
    public String can_submit;
    public String instruction;
    public String total_question;
    public String due_date;
    public String max_marks;
    public String my_marks;
    public String is_submitted;
}
