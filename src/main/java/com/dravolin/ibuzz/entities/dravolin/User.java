/*
 * Answers, for one stored user, which role it has, which per-user options are on and which profile
 * apps it may see. Role checks compare role without regard to case against fixed names, so a null
 * or unknown role makes all of them false. Options sent with the user pass through flag, which
 * turns null into "0" and returns any other value unchanged. App lookups walk settings through
 * app() by key, ignoring case, and take the first match. appVisibility and appName then read its
 * value or label, while the canAccess methods reduce the value to a boolean that is true only for
 * "1".
 */
package com.dravolin.ibuzz.entities.dravolin;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A user of the platform: the signed-in user (with the apps of the profile in settings and, for a
 * parent, the children) or one of the children. Per-app visibility and labels come from the
 * settings, by app key; the other options come with the user.
 */
public class User extends RealmObject {

    /**
     * Compared with equalsIgnoreCase, so a role of "Teacher" or "TEACHER" still makes isTeacher
     * true; a role matching none of the six leaves every is-method false.
     */
    private static final String ROLE_PARENT = "parent";
    private static final String ROLE_TEACHER = "teacher";
    private static final String ROLE_STUDENT = "student";
    private static final String ROLE_OFFICER = "officer";
    private static final String ROLE_GUARD = "guard";
    private static final String ROLE_DRIVER = "driver";

    /** App keys of the settings. */
    private static final String APP_ASSESSMENT = "assessment";
    private static final String APP_TRANSPORT = "transport";
    private static final String APP_GROUPS = "groups";
    private static final String APP_DOCUMENTS = "documents";
    private static final String APP_BULLETIN = "bulletin";
    private static final String APP_TIMETABLE = "timetable";
    private static final String APP_FEE_COLLECTION = "fee_collection";
    private static final String APP_REPORT_CARD = "report_card";
    private static final String APP_FEE = "fee";
    private static final String APP_VIRTUAL_CLASS = "virtual_class";
    private static final String APP_QUIZ = "quiz";
    private static final String APP_ATTENDANCE = "attendance";
    private static final String APP_POST_ASSIGNMENT = "post_assignment";
    private static final String APP_CALENDAR = "calendar";
    private static final String APP_FEEDS = "feeds";
    private static final String APP_MESSAGES = "messages";
    /**
     * These three keys are read only through canAccessCIA, canAccessDashboard and
     * canAccessEscortCard, never as raw strings.
     */
    private static final String APP_CIA = "cia";
    private static final String APP_DASHBOARD = "dashboard";
    private static final String APP_ESCORT_CARD = "escort_card";

    /**
     * HIDDEN is the fallback for every null option, a null priority and any app the profile does
     * not list; SHOWN only turns a visibility into a boolean.
     */
    private static final String HIDDEN = "0";
    private static final String SHOWN = "1";

    @PrimaryKey
    private String id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    private String email;
    private String role;
    @SerializedName("school_id")
    private String schoolId;
    @SerializedName("class_name")
    private String className;
    @SerializedName("profile_image_url")
    private String avatarUrl;
    /**
     * Starts as "0", and getPriority still returns "0" if the stored field is null.
     */
    private String priority = HIDDEN;
    @SerializedName("ts")
    private long syncTimestamp;
    @SerializedName("notifications_enabled")
    private boolean notificationsEnabled = true;
    @SerializedName("is_add_enable")
    private String addEnable = HIDDEN;
    @SerializedName("is_change_password")
    private String changePassword = HIDDEN;
    @SerializedName("is_update_profile_pic")
    private String updateProfilePic = HIDDEN;
    @SerializedName("is_show_all_groups")
    private String showAllGroups = HIDDEN;
    @SerializedName("assignment_parent_visibility")
    private String assignmentParent = HIDDEN;
    private String currency;
    @SerializedName("ad_unit_id")
    private String adUnitId;
    @SerializedName("ad_app_id")
    private String adAppId;
    /**
     * Searched by app(); order matters only when two entries share a key, since the first one
     * found wins.
     */
    private RealmList<UserSetting> settings = new RealmList<>();
    /**
     * Children are full User rows, each with its own settings and options.
     */
    private RealmList<User> children = new RealmList<>();

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * First and last name, joined by a space.
     */
    public String getName() {
        // Worked cases: first " Sam " with last null gives "Sam"; first null with last " Lee "
        // gives "Lee" with no leading space; both null gives an empty string, never null.
        StringBuilder name = new StringBuilder();
        if (firstName != null) {
            name.append(firstName.trim());
        }
        // A blank last name is skipped, whereas a blank first name still appends an empty string,
        // which leaves the builder empty so no separator follows.
        if (lastName != null && !lastName.trim().isEmpty()) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastName.trim());
        }
        return name.toString();
    }

    public String getEmail() {
        return email;
    }

    public String getRole() {
        return role;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getClassName() {
        return className;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean hasAvatar() {
        return avatarUrl != null && !avatarUrl.trim().isEmpty();
    }

    public String getPriority() {
        return priority == null ? HIDDEN : priority;
    }

    public long getSyncTimestamp() {
        return syncTimestamp;
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public RealmList<UserSetting> getSettings() {
        if (settings == null) {
            settings = new RealmList<>();
        }
        return settings;
    }

    public RealmList<User> getChildren() {
        if (children == null) {
            children = new RealmList<>();
        }
        return children;
    }

    public boolean isParent() {
        return ROLE_PARENT.equalsIgnoreCase(role);
    }

    public boolean isTeacher() {
        return ROLE_TEACHER.equalsIgnoreCase(role);
    }

    public boolean isStudent() {
        return ROLE_STUDENT.equalsIgnoreCase(role);
    }

    public boolean isOfficer() {
        return ROLE_OFFICER.equalsIgnoreCase(role);
    }

    public boolean isGaurd() {
        return ROLE_GUARD.equalsIgnoreCase(role);
    }

    public boolean isDriver() {
        return ROLE_DRIVER.equalsIgnoreCase(role);
    }

    // Options that come with the user ("1" on, "0" off).

    public String isAddEnable() {
        // Returns the stored text untouched unless null, so a value other than "0" or "1" reaches
        // the caller as it came.
        return flag(addEnable);
    }

    public String isChangePassword() {
        return flag(changePassword);
    }

    public String isUpdateProdilePic() {
        return flag(updateProfilePic);
    }

    public String isShowAllGroupsVisibility() {
        return flag(showAllGroups);
    }

    public String assignmentParentVisibility() {
        return flag(assignmentParent);
    }

    public String currencyName() {
        return currency;
    }

    public String adUnitId() {
        return adUnitId;
    }

    public String adAppId() {
        return adAppId;
    }

    // Apps of the profile: visibility ("0" when the profile does not list the app) and label.

    public String assessmentVisibility() {
        // Unlike the canAccess methods, the visibility getters return the raw value, so a third
        // state such as "2" reaches the caller unchanged.
        return appVisibility(APP_ASSESSMENT);
    }

    public String assessmentName() {
        return appName(APP_ASSESSMENT);
    }

    public String transportVisibility() {
        return appVisibility(APP_TRANSPORT);
    }

    public String groupAppVisibility() {
        return appVisibility(APP_GROUPS);
    }

    public String groupName() {
        return appName(APP_GROUPS);
    }

    public String documentVisibility() {
        return appVisibility(APP_DOCUMENTS);
    }

    public String DocumentName() {
        return appName(APP_DOCUMENTS);
    }

    public String bulletinVisibility() {
        return appVisibility(APP_BULLETIN);
    }

    public String timeTableVisibility() {
        return appVisibility(APP_TIMETABLE);
    }

    public String feeCollectionVisibility() {
        return appVisibility(APP_FEE_COLLECTION);
    }

    public String ReportCardVisibility() {
        return appVisibility(APP_REPORT_CARD);
    }

    public String feeVisibility() {
        return appVisibility(APP_FEE);
    }

    public String virtualVisibility() {
        return appVisibility(APP_VIRTUAL_CLASS);
    }

    public String quizzAppVisibility() {
        return appVisibility(APP_QUIZ);
    }

    public String attendanceVisibility() {
        return appVisibility(APP_ATTENDANCE);
    }

    public String postAssignmentVisibility() {
        return appVisibility(APP_POST_ASSIGNMENT);
    }

    public String calenderVisibility() {
        return appVisibility(APP_CALENDAR);
    }

    public String feedsVisibility() {
        return appVisibility(APP_FEEDS);
    }

    public String messageVisibility() {
        return appVisibility(APP_MESSAGES);
    }

    public boolean canAccessCIA() {
        // Only the exact string "1" grants access; "0", "2", any other value, a null value or an
        // unlisted app all give false.
        return SHOWN.equals(appVisibility(APP_CIA));
    }

    public boolean canAccessDashboard() {
        return SHOWN.equals(appVisibility(APP_DASHBOARD));
    }

    public boolean canAccessEscortCard() {
        return SHOWN.equals(appVisibility(APP_ESCORT_CARD));
    }

    private static String flag(String value) {
        return value == null ? HIDDEN : value;
    }

    private UserSetting app(String key) {
        // A null list means no app is listed, so every lookup falls back to its default.
        if (settings == null) {
            return null;
        }
        for (UserSetting setting : settings) {
            // Null entries are skipped and keys match without regard to case; the scan is linear
            // and runs anew on every visibility or label call.
            if (setting != null && key.equalsIgnoreCase(setting.getKey())) {
                return setting;
            }
        }
        return null;
    }

    private String appVisibility(String key) {
        UserSetting setting = app(key);
        // A listed app with a null value also reads as "0", the same as an unlisted one.
        return setting == null ? HIDDEN : flag(setting.getValue());
    }

    private String appName(String key) {
        UserSetting setting = app(key);
        // Null both when the app is unlisted and when its label is null; callers cannot tell
        // which.
        return setting == null ? null : setting.getName();
    }
}
