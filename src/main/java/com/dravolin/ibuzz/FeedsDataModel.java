package com.dravolin.ibuzz;

import com.dravolin.ibuzz.Base.BaseModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/** {"status": "200", "response": {"data": {"feeds": [...], "next_page", "total", "pages"}}}. */
public class FeedsDataModel extends BaseModel {

    private String status;
    private Response response;

    public String getStatus() {
        return status;
    }

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    /** A page of feed posts (raw JSON, read by the feed screen); next_page is 0 on the last page. */
    public static class Data {
        private ArrayList<JsonObject> feeds;
        private int next_page;
        private int total;
        private int pages;

        public ArrayList<JsonObject> getFeeds() {
            return feeds;
        }

        public int getNext_page() {
            return next_page;
        }

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }
    }
}
