package com.dravolin.ibuzz.apis.interfaces.cia;

import java.util.ArrayList;
import java.util.List;

/** CIA data of the user, or of each child of a parent. */
public class CIAResponse {

    public String dataFor;
    private List<CIAUserData> data = new ArrayList<>();

    public List<CIAUserData> getDataList() {
        return data == null ? new ArrayList<CIAUserData>() : data;
    }
}
