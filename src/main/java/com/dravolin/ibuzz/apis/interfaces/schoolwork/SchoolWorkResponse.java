package com.dravolin.ibuzz.apis.interfaces.schoolwork;

import java.util.ArrayList;
import java.util.List;

/**
 * The users whose schoolwork the signed-in user sees; alId holds the user id of each entry of data,
 * at the same index. showTab is "0" when the schoolwork screen shows no tabs.
 */
public class SchoolWorkResponse {

    private List<SchoolWorkUserData> data = new ArrayList<>();
    public List<String> alId = new ArrayList<>();
    public String showTab;

    public List<SchoolWorkUserData> getDataList() {
        return data;
    }

    /** The entries of the given user. */
    public List<SchoolWorkUserData> getParticularUser(String studentId) {
        List<SchoolWorkUserData> result = new ArrayList<>();
        for (int i = 0; i < data.size() && i < alId.size(); i++) {
            if (alId.get(i) != null && alId.get(i).equalsIgnoreCase(studentId)) {
                result.add(data.get(i));
            }
        }
        return result;
    }
}
