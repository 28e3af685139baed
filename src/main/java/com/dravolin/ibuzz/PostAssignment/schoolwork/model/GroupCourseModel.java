package com.dravolin.ibuzz.PostAssignment.schoolwork.model;

import java.io.Serializable;

/** A group (subject) a teacher can give work to; travels in the "groups" extra. */
public class GroupCourseModel implements Serializable {

    private String bygroup_id;
    private String group_name;

    public String getBygroup_id() {
        return bygroup_id;
    }

    public String getGroup_name() {
        return group_name;
    }
}
