/*
 * Builds a snapshot of this device and the signed-in user for sync, then serialises it with Gson.
 * prepare fills fixed app identifiers and Build values, takes a Firebase token from local
 * preferences or from FirebaseInstanceId, and then reads the matching User from the default Realm
 * for sync timestamp, notification flag, name and role. asJson writes every field, with timeStamp
 * under "ts", and a timestamp of zero marks an initial sync.
 */
package com.dravolin.ibuzz.apis.interfaces.sync;

import android.os.Build;
import android.util.Log;

import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.Message;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;

import java.util.List;

public class DeviceStatus {

    public static final String TAG = "DeviceStatus";



    /**
     * Stays 0 when no User matches the session id or the Realm read fails, which makes isInitial
     * return true.
     */
    @SerializedName("ts")
    private long timeStamp = 0L;
    private String poweredFor;
    private String app_version;
    private String app_name;
    private String device_manufacturer;
    private String device_model;
    private String device_os;
    private String device_os_version;
    private String firebaseToken;


    private boolean notificationsEnabled;
    // JSON I/O
    @SerializedName("messages")
    private List<String> messageIds;
    /**
     * prepare never fills this or messageIds, so Gson leaves both null fields out of the JSON by
     * default.
     */
    @SerializedName("groups")
    private JsonObject groupsMap;
    private String username;
    private String user_role;


    public static DeviceStatus prepare() {

        DeviceStatus deviceStatus = new DeviceStatus();
        String userId = UserSession.getInstance().getUserId();

        deviceStatus.poweredFor = "teach_live";
        deviceStatus.app_version= "1.10.16";
        deviceStatus.app_name="teach_live";
        deviceStatus.device_manufacturer= Build.MANUFACTURER;
        deviceStatus.device_model= Build.MODEL;
        deviceStatus.device_os="Android";
        deviceStatus.device_os_version= Build.VERSION.RELEASE;
        try{
            LocalPreferenceManager userPreferencesManager = LocalPreferenceManager.getInstance();
            deviceStatus.firebaseToken = userPreferencesManager.getStringPreference("KEY_FB_TOKEN");
             // A missing or empty stored token falls back to asking Firebase directly.
             if(deviceStatus.firebaseToken==null || deviceStatus.firebaseToken.length()==0)
                deviceStatus.firebaseToken= FirebaseInstanceId.getInstance().getToken();

        }catch (NullPointerException e){
            // Reached when the preference lookup throws NullPointerException; the token is then
            // taken from Firebase instead.
            deviceStatus.firebaseToken= FirebaseInstanceId.getInstance().getToken();
        }
// Default kept when no User row is found; otherwise replaced by the stored flag below.
deviceStatus.notificationsEnabled = true;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();

            User currentUser = realm.where(User.class).equalTo("id", UserSession.getInstance().getUserId()).findFirst();
            if (currentUser != null) {
                deviceStatus.timeStamp = currentUser.getSyncTimestamp();
                deviceStatus.notificationsEnabled = currentUser.isNotificationsEnabled();
                deviceStatus.username = currentUser.getName();
                deviceStatus.user_role = currentUser.getRole();
                Log.d("userrole",currentUser.getRole());

            }

            realm.where(Message.class)
                    .equalTo("receiverId", userId)
                    .findAll();


        } catch (Exception e) {
            Log.e(TAG, "Error preparing device status", e);
        } finally {
            // Closing in finally releases the Realm even when a query throws; the exception is
            // only logged and the partly filled status is still returned.
            if (realm != null)
                realm.close();
        }
        return deviceStatus;
    }

    public String asJson() {
        return new Gson().toJson(this);
    }

    public String getPoweredFor() {
        return poweredFor;
    }


    public List<String> getMessageIds() {
        return messageIds;
    }


    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * True when the timestamp is still the default 0, e.g. no matching User was found.
     */
    public boolean isInitial() {
        return getTimeStamp() == 0L;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }
}
