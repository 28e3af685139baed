package com.dravolin.ibuzz.entities.dravolin;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A group the user belongs to. againstUserId is the user the stored row belongs to; updated_ts
 * (the last activity) orders the group list.
 */
public class Group extends RealmObject {

    @PrimaryKey
    private String id;
    private String name;
    private String againstUserId;
    private String updated_ts;
    @SerializedName("feeds_count")
    private int feedsCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getFeedsCount() {
        return feedsCount;
    }
}
