package com.dravolin.ibuzz.apis.interfaces.schoolwork;

import java.util.ArrayList;
import java.util.List;

/** One user's schoolwork, date by date. */
public class SchoolWorkUserData {

    public String userId;
    public String childName;
    public List<SchoolWorkDateWiseData> dateData = new ArrayList<>();
}
