/*
 * Gson model of the attendance reply, from the envelope down to each child's marks and the legends
 * that name and colour the mark codes.
 */
package com.dravolin.ibuzz.attendance.models;

import com.dravolin.ibuzz.Base.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * {"status": "200", "response": {"data": {"children": {"<child id>": {...}}, "legends": [...]}}}.
 */
public class AttendanceWrapper extends BaseModel {

    private String status;
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response implements java.io.Serializable {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data implements java.io.Serializable {
        /**
         * Keyed by child id; the attendance screens look up the chosen child or the active user
         * here.
         */
        private HashMap<String, ChildrenModel> children = new HashMap<>();
        public ArrayList<LegendsModel> legends = new ArrayList<>();

        public HashMap<String, ChildrenModel> getChildren() {
            return children;
        }
    }
}
