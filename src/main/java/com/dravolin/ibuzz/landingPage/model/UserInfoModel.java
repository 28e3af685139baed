package com.dravolin.ibuzz.landingPage.model;

import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.entities.dravolin.UserSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile loaded at start-up: the user, the user's children, and the apps (feature flags) the
 * user may use, which MainActivity stores as the user's settings.
 */
public class UserInfoModel {

    private String is_college;
    private User currentuser;
    private List<User> children = new ArrayList<>();
    private List<UserSetting> apps = new ArrayList<>();

    public String getIs_college() {
        return is_college;
    }

    public User getCurrentuser() {
        return currentuser;
    }

    public List<User> getChildren() {
        return children == null ? new ArrayList<User>() : children;
    }

    public List<UserSetting> getApps() {
        return apps == null ? new ArrayList<UserSetting>() : apps;
    }
}
