/*
 * Model of a leads reply. The fields are private and read through getters, so callers reach the
 * leads by the chain getResponse().getData().getLeadsData().
 */
package com.dravolin.ibuzz.apis.interfaces.LeadDao;

import java.util.ArrayList;
import java.util.List;

/** {"status": "200", "response": {"data": {"leadsData": [...]}}}. */
public class LeadResponseDao {

    private String status;
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        /**
         * Only this list starts non-null; response and data start as null, so a caller must check
         * each step of the chain.
         */
        private List<LeadsDatum> leadsData = new ArrayList<>();

        public List<LeadsDatum> getLeadsData() {
            return leadsData;
        }
    }
}
