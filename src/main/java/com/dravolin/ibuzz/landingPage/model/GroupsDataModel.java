/*
 * Implements Serializable, so a group can be put into an Intent or Bundle as an extra.
 * @SerializedName maps the snake_case JSON keys onto the camelCase fields; name, moderators and
 * quizzCount are matched by their own names.
 */
package com.dravolin.ibuzz.landingPage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A group as the group lists show it. unread_post is "0" when everything is read. */
public class GroupsDataModel implements Serializable {

    @SerializedName("bygroup_id")
    private String bygroupId;
    private String name;
    @SerializedName("group_type")
    private String groupType;
    @SerializedName("group_abbr")
    private String groupAbbr;
    /**
     * The "0" default covers a missing key, and the getter's null check covers a key that is
     * present but null.
     */
    @SerializedName("unread_post")
    private String unreadPost = "0";
    @SerializedName("updated_ts")
    private String updatedTs;
    /**
     * Moderator must stay Serializable, or serializing a group that has moderators fails.
     */
    private List<Moderator> moderators;
    private String quizzCount;

    public String getBygroupId() {
        return bygroupId;
    }

    public void setBygroupId(String bygroupId) {
        this.bygroupId = bygroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupAbbr() {
        return groupAbbr;
    }

    public void setGroupAbbr(String groupAbbr) {
        this.groupAbbr = groupAbbr;
    }

    public String getUnreadPost() {
        return unreadPost == null ? "0" : unreadPost;
    }

    public String getUpdatedTs() {
        return updatedTs;
    }

    public List<Moderator> getModerators() {
        return moderators;
    }

    public String getQuizzCount() {
        return quizzCount;
    }

    public void setQuizzCount(String quizzCount) {
        this.quizzCount = quizzCount;
    }
}
