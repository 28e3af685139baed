package com.dravolin.ibuzz.attendance.models;

import java.util.HashMap;

/** One child's attendance: the mark (a legend code) of each date ("yyyy-MM-dd"). */
public class ChildrenModel {

    public String name;
    public HashMap<String, String> attendance = new HashMap<>();
}
