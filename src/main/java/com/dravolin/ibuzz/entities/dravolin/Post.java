/*
 * Holds one stored feed post as plain Realm fields, with a getter for each and setters for many.
 * Nothing here checks or converts a value, so every rule on ids, dates and read state lives with
 * the callers. Dates stay as the text the feed sent and are never parsed here, unlike the date
 * getters of Message and CalendarEvent. Only the two list getters have logic: they swap a null
 * field for an empty list. The group link and the plain groupId and groupName copies are separate
 * fields that nothing here keeps in step.
 */
package com.dravolin.ibuzz.entities.dravolin;

import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadPersonModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A post (activity) of a group feed: who wrote it, its text and media, and its read state.
 * againstUserId is the user the stored row belongs to; read is that user's own read mark, and
 * readStatus the state the feed reports.
 */
public class Post extends RealmObject {

    /**
     * As the Realm primary key, one id holds at most one stored row, so two users' copies of one
     * post cannot sit side by side, whatever their againstUserId.
     */
    @PrimaryKey
    private String id;
    private String groupId;
    private String groupName;
    private String groupType;
    private Group group;
    private String againstUserId;
    /**
     * Separate from readStatus: setRead leaves readStatus as it was and setReadStatus leaves read,
     * so a caller that wants both to agree must change both.
     */
    private boolean read;
    private String readStatus;
    private String user_id;
    private String firstname;
    private String middlename;
    private String lastname;
    private String profileimageurl;
    private String ownerId;
    /**
     * Kept as text; the fixed-width, zero-padded pattern makes string order match time order, so
     * two values compare with compareTo without parsing.
     */
    private String on;
    private String postType;
    private String albumContent;
    private String text;
    private String assignDate;
    private String assignmentId;
    private String assignmentUserId;
    /**
     * isHomeworkOrClassWork returns false for a post whose input never set this flag.
     */
    private boolean homeworkOrClassWork;
    /**
     * lat, lon and address are strings with getters only; no method here sets them.
     */
    private String lat;
    private String lon;
    private String address;
    private RealmList<Media> media = new RealmList<>();
    private RealmList<ReadPersonModel> readpersons = new RealmList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public Group getGroup() {
        return group;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getMiddlename() {
        return middlename;
    }

    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getProfileimageurl() {
        return profileimageurl;
    }

    public void setProfileimageurl(String profileimageurl) {
        this.profileimageurl = profileimageurl;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /** When it was posted or last updated, as "yyyy-MM-dd HH:mm:ss". */
    public String getOn() {
        return on;
    }

    public void setOn(String on) {
        this.on = on;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getAlbumContent() {
        return albumContent;
    }

    public void setAlbumContent(String albumContent) {
        this.albumContent = albumContent;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** "yyyy-MM-dd". */
    public String getAssignDate() {
        return assignDate;
    }

    public void setAssignDate(String assignDate) {
        this.assignDate = assignDate;
    }

    public String getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(String assignmentId) {
        this.assignmentId = assignmentId;
    }

    public String getAssignmentUserId() {
        return assignmentUserId;
    }

    public void setAssignmentUserId(String assignmentUserId) {
        this.assignmentUserId = assignmentUserId;
    }

    public boolean isHomeworkOrClassWork() {
        return homeworkOrClassWork;
    }

    public void setHomeworkOrClassWork(boolean homeworkOrClassWork) {
        this.homeworkOrClassWork = homeworkOrClassWork;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getAddress() {
        return address;
    }

    public RealmList<Media> getMedia() {
        // Replaces a null field with a fresh empty list, so the result is never null and callers
        // can iterate or add without a check.
        if (media == null) {
            media = new RealmList<>();
        }
        return media;
    }

    public RealmList<ReadPersonModel> getReadpersons() {
        // Same null guard as getMedia: an empty list comes back rather than null when no read
        // persons were stored.
        if (readpersons == null) {
            readpersons = new RealmList<>();
        }
        return readpersons;
    }
}
