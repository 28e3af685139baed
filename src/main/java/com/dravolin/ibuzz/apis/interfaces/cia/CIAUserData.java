package com.dravolin.ibuzz.apis.interfaces.cia;

import com.dravolin.ibuzz.entities.dravolin.Group;
import com.dravolin.ibuzz.entities.dravolin.User;

import java.util.ArrayList;
import java.util.List;

/** One student's CIA data: the student, the subject groups and the courses behind them. */
public class CIAUserData {

    public String userId;
    public User user;
    public List<Group> groups = new ArrayList<>();
    public List<CIAUserCourseData> courses = new ArrayList<>();

    public List<Group> getGroups() {
        return groups;
    }

    public User getUser() {
        return user;
    }
}
