/*
 * Runs the signed-in home screen: a navigation drawer whose items are shown or hidden by app
 * flavour, user role, school id and per-user feature flags, with fragments swapped into one
 * container. onCreate registers the in-app update listener, starts a remote-config version check
 * and calls getUserInfo. getUserInfo stores the fetched user in Realm and then calls allDataSet,
 * which builds the menu, binds live unread counters, opens the landing page and routes any
 * push-notification parameters. onResume and the success path of getUserInfo both apply the same
 * feature-flag pass over the menu. The results are published through the static activeUser,
 * schoolId and appType fields.
 */
package com.dravolin.ibuzz.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dravolin.ibuzz.Base.StringResInterface;
import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.CommonMethods;
import com.dravolin.ibuzz.Utilities.ConnectivityChangeReceiver;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.apis.AppEscortCardService;
import com.dravolin.ibuzz.apis.PlatformAuthenticationService;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortCardApiResponse;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortChild;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortResponse;
import com.dravolin.ibuzz.apis.interfaces.sync.DeviceStatus;
import com.dravolin.ibuzz.apis.interfaces.sync.SyncApiResponse;
import com.dravolin.ibuzz.attendance.CheckInstatusModel;
import com.dravolin.ibuzz.attendance.ui.AttendanceActivity;
import com.dravolin.ibuzz.attendance.utils.AttendanceList;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.Message;
import com.dravolin.ibuzz.entities.dravolin.Post;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.entities.dravolin.UserSetting;
import com.dravolin.ibuzz.fragments.AppType;
import com.dravolin.ibuzz.fragments.CalendarNavigationFragment;
import com.dravolin.ibuzz.fragments.FeedsNavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;
import com.dravolin.ibuzz.fragments.SchoolWorkFragment;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.interfacea.GroupsInterface;
import com.dravolin.ibuzz.landingPage.LandingPageInterface;
import com.dravolin.ibuzz.landingPage.model.GroupsDataModel;
import com.dravolin.ibuzz.landingPage.model.UserInfoModel;
import com.dravolin.ibuzz.leaveManagement.adminView.model.StatusModel;
import com.dravolin.ibuzz.leaveManagement.interfaces.StudentList;
import com.dravolin.ibuzz.leaveManagement.parentView.ui.LeaveRequestActivity;
import com.dravolin.ibuzz.quizz.ui.QuizzListActivity;
import com.dravolin.ibuzz.revampedTeacherAttendance.TeacherAttendanceReqHandler;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.services.SyncService;
import com.dravolin.ibuzz.studentAssignment.ui.SchoolWorknewActivity;
import com.dravolin.ibuzz.studentAttendance.model.ResponseDataModel;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Main activity of the app, laid out with a navigation drawer.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener {

    private static final String TAG = "Main";
    /**
     * Remote-config key whose string value is compared with the hard-coded app version in
     * checkVersion.
     */
    private static final String VERSION_KEY = "version";

    /**
     * Remote-config key whose value decides between an immediate and a flexible Play update; only
     * the text "true", in any case, means immediate.
     */
    private static final String FORCE_UPDATE_KEY = "forceUpdate";

    /**
     * Intent extra key, set to true when onItemSelected restarts LoginActivity after the user
     * picks a different saved school.
     */
    public static final String ISORG_KEY = "isorg";

    /**
     * Holds the last Base64 payload built by charts(); it is static, so it outlives this activity
     * instance.
     */
    private static String stringValueBase64Encoded = "";

    /**
     * Set in allDataSet from getActiveUser() and null before that runs. onResume reads the stored
     * user into a local variable instead of using this field.
     */
    public static User activeUser;

    /**
     * Filled in allDataSet and again in openLandingPage. The many per-school menu rules compare it
     * with fixed ids.
     */
    public static String schoolId = "";

    public static int checkOfficer;
    /**
     * Looked up in allDataSet, not in onCreate, so it stays null until getUserInfo has either
     * succeeded or failed offline.
     */
    public NavigationView navigationView;

    private TextView messagesTextView;

    /**
     * Action view of the nav_leave item, cast to TextView. fetchLeaveCountData writes the unseen
     * leave count into it.
     */
    private TextView LeaveTextView;
    private TextView catchUpTextView , tvTitle , tvSend;

    private TextView userNameTextView;
    private TextView userEmailTextView;
    private ImageView userAvatarImageView;

    private String type;
    private ImageView ivAdd , ivInfo , ivCross;


    /**
     * Both listeners are kept as fields so onDestroy can detach exactly the instances attached in
     * allDataSet.
     */
    private RealmChangeListener<RealmResults<Message>> messagesListener;
    private RealmChangeListener<RealmResults<Post>> catchUpListener;

    private boolean canSeeMakePost = false;

    private ProgressBar progressBar;
    private Toolbar toolbar;
    public static AppType appType;


    /**
     * The visibility strings below hold per-user setting values read from User. Most branches
     * treat "1" as shown; post-assignment also uses "0" and "2".
     */
    private String transportVisibility;
    private String assessmentVisibility;
    private String assesName;

    private String postAssignmentVisibility;

    private String bullVis;
    private String timetableVisibility;

    ActionBar actionBar;
    /**
     * Set only when a required update starts. onActivityResult reads it to restart the immediate
     * flow if the user cancels.
     */
    private boolean forceAppUpdate = false;
    /**
     * Holds an AppUpdateType constant chosen in checkUpdate and passed on by startUpdateFlow.
     */
    int updateType = 0;

    private String groupName;
    private String pckgName;

    private String showGroups;
    /**
     * Starts empty and is refreshed from the user in onResume and in getUserInfo.
     * goToNavigationFragment uses it as the Documents screen title instead of the menu item text.
     */
    private String documentName = "";
    private String groupVisibility;


    public ImageView ivDustbin;


    private String attendanceVisibility;

    private String feeVisibility;
    private String reportCardVisibility;

    /**
     * Live Realm query results. They are held as fields so the change listeners stay attached for
     * the activity's lifetime and can be removed in onDestroy.
     */
    private RealmResults<Post> catchUpPosts;
    private RealmResults<Message> messages;
    private FirebaseAnalytics mFirebaseAnalytics;


    private String calenderVisibility;
    private String feedsVisibility;
    private String messageVisibility;
    private String feeCollectionVisibility;

    private static int userIdd;
    private String quizzVisibility;
    private String virtualVisibility;

    /**
     * Filled by fetchData from the escort card response. childData keeps the last child written to
     * preferences.
     */
    private EscortResponse response;
    private Gson gson;
    private EscortChild childData;
    private int childSize;
    private List<EscortChild> data;
    private String currentAppType;


    private Dialog dialog;
    private Window window;
    /**
     * appUpdateurl is set by appType() and opened by the UPDATE button of openScheduleDialog.
     */
    private String appUpdateurl , remainingTime;


    /**
     * Created in initializeRemoteConfig, which must run before fetchRemoteConfigData uses it.
     */
    private FirebaseRemoteConfig remoteConfig;

    private FloatingActionButton fab;

    private LatLng latLng;
    private String documentVisibility;

    private List<String> listIIS;

    public static final int PERMISSION_READ_STATE = 112;

    private String currentDate;

    private CheckInstatusModel data1;
    private FirebaseCrashlytics crashlytics;

    private IBuzzApplication app;
    private String manageId;

    private List<ResponseDataModel> latLonList;

    private boolean booleanValue;
    private ConnectivityChangeReceiver receiver;

    /**
     * Geofence state. geofencingClient is created only by verifyStoragePermissions when the
     * location permission is already granted.
     */
    private ArrayList<Geofence> mGeofenceList;

    private GeofencingClient geofencingClient;
    private GeofencingRequest geofencingRequest;
    private PendingIntent pendingIntent;

    /**
     * Coordinates sent with each attendance mark made by markStudentAttendanceApi.
     */
    private double currentLat , currentLon;

    /**
     * Becomes true when the attendance server answers with data.response true. A false answer
     * leaves it unchanged.
     */
    private boolean markAttendanceBoolean = false;

    private Integer checkOutTime , checkIntime ;
    private String currDate;
    private List<AttendanceList> attendanceList;

    private String markStatus;
    private AdView adView;


    private AppUpdateManager appUpdateManager;
    /**
     * A single request code is used for both immediate and flexible update flows; onActivityResult
     * matches results on it.
     */
    private static final int FLEXIBLE_APP_UPDATE_REQ_CODE = 123;

    /**
     * Last unseen-leave count from the server, shown on the leave menu item.
     */
    private int statusData;

    /**
     * Recorded by goToNavigationFragment before it checks whether a fragment exists. onBackPressed
     * reads it to decide between leaving the app and returning home.
     */
    private NavigationFragmentType fragment_type;

    /**
     * Listens for the progress of a flexible Play update; it is registered in onCreate and removed
     * on INSTALLED or in onDestroy.
     */
    InstallStateUpdatedListener installStateUpdatedListener = state -> {
        // The download has finished but is not yet installed, so the user is offered the Install
        // action.
        if (state.installStatus() == InstallStatus.DOWNLOADED){
            popupSnackBarForCompleteUpdate();
        } else if (state.installStatus() == InstallStatus.INSTALLED){
            // Once installed there is nothing left to track, so the listener detaches itself.
            removeInstallStateUpdateListener();
        } else {
            // Any other status, such as pending or downloading, is only shown as a toast with its
            // numeric code.
            Toast.makeText(getApplicationContext(), "InstallStateUpdatedListener: state: " + state.installStatus(), Toast.LENGTH_LONG).show();

        }
    };


    // Picks the app flavour from the package name
    private void identifyApp() {
        // The first matching substring wins, so the order of checks matters. Package
        // "com.dravolin.ibuzz.sns" gives SNS, and "com.dravolin.ibuzz" matches nothing and falls
        // through to IBUZZ. Every branch assigns appType, so it is never null after this call.
        if (pckgName.contains("rjs")) {
            appType = AppType.RAMJAS;
        } else if (pckgName.contains("abwa")) {
            appType = AppType.ABWA;
        } else if (pckgName.contains("sns")) {
            appType = AppType.SNS;
        } else if (pckgName.contains("pggs")) {
            appType = AppType.PGGS;
        } else if (pckgName.contains("andrews")) {
            appType = AppType.ANDREWS;
        } else if (pckgName.contains("vch")) {
            appType = AppType.VCH;
        } else if (pckgName.contains("sales")) {
            appType = AppType.SALES;
        } else if (pckgName.contains("greenwood")) {
            appType = AppType.GREENWOOD;
        } else if (pckgName.contains("winmore")) {
            appType = AppType.WINMORE;
        } else if (pckgName.contains("lahs")) {
            appType = AppType.LAHS;
        } else if (pckgName.contains("littleangels")) {
            appType = AppType.LAS;
        } else if (pckgName.contains("ghps")) {
            appType = AppType.GHPS;
        } else if (pckgName.contains("jamboree")) {
            appType = AppType.JAMBOREE;
        } else if (pckgName.contains("teachlive")) {
            appType = AppType.TEACHLIVE;
        } else {
            appType = AppType.IBUZZ;
        }
    }

    private void initializeRemoteConfig() {
        // Minimum fetch interval of 10 seconds lets fetchAndActivate contact the server on nearly
        // every launch instead of reusing a cached value.
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(10)
                .build();
        remoteConfig.setConfigSettingsAsync(settings);
        // Defaults from the XML resource apply until a fetch has been activated, so checkVersion
        // always has a value to read.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }




    private void fetchRemoteConfigData() {

        // fetchAndActivate fetches and activates in one step. The listener is bound to this
        // activity, so it is dropped if the activity stops first.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {
                    // The task result is true only when newly fetched values were activated; it is
                    // only logged.
                    if (task.isSuccessful()) {
                        boolean updated = task.getResult();
                        Log.d("Main", "Config params updated: " + updated);

                    }
                    // Runs whether or not the fetch succeeded. On failure the comparison uses the
                    // last activated values or the XML defaults.
                    checkVersion();
                });
    }

    private void checkVersion() {
        // Exact string comparison: remote "1.10.17" and remote "1.10.15" both differ from
        // "1.10.16" and start an update check. Only an identical string skips it.
        String version = remoteConfig.getString(VERSION_KEY);
        String appversion  = "1.10.16";
        if (!version.equals(appversion)){

            // Only "true", in any case, requests an immediate update; any other value, including
            // an empty one, makes it flexible.
            if(remoteConfig.getString(FORCE_UPDATE_KEY).equalsIgnoreCase("true")) {
                checkUpdate(true);
            } else {
                checkUpdate(false);
            }

        }

    }

    private void checkUpdate(boolean required){

        // Asks Play for update information asynchronously. Only a success listener is attached, so
        // a failed lookup does nothing.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {

            // A new version on Play starts the flow. If Play instead reports an already downloaded
            // flexible update, the install prompt is shown again.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE){



                // A required update is IMMEDIATE and blocks the app. forceAppUpdate remembers this
                // for onActivityResult.
                if(required){
                    forceAppUpdate = true;
                    updateType = AppUpdateType.IMMEDIATE;
                }
                else{
                    updateType = AppUpdateType.FLEXIBLE;
                }
                startUpdateFlow(appUpdateInfo);
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED){
                popupSnackBarForCompleteUpdate();
            }
        });
    }

    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            // Play shows its own update UI and reports back to onActivityResult with
            // FLEXIBLE_APP_UPDATE_REQ_CODE for both update types.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateType, this, FLEXIBLE_APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            // If the update intent cannot be sent, the stack trace is printed and nothing retries
            // until the next check.
            e.printStackTrace();
        }
    }


    private void popupSnackBarForCompleteUpdate() {
        // Anchored to the root view of the drawer's NavigationView, which exists once
        // setContentView has run in onCreate. LENGTH_INDEFINITE keeps the bar up until the user
        // acts.
        Snackbar.make(findViewById(R.id.nav_view).getRootView(),
                "New app is ready!",
                Snackbar.LENGTH_INDEFINITE)
                .setAction("Install", view -> {
                    if (appUpdateManager != null){
                        // completeUpdate installs the downloaded update, which restarts the app.
                        // The null check guards a manager that was never created.
                        appUpdateManager.completeUpdate();
                    }
                })

                .setActionTextColor(getResources().getColor(R.color.colorAccent))
                .show();
    }


    /**
     * Called both when the install finishes and from onDestroy, so the same listener may be
     * unregistered twice.
     */
    private void removeInstallStateUpdateListener() {
        if (appUpdateManager != null){
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before anything calls findViewById, including the update snackbar
        // and allDataSet.
        setContentView(R.layout.activity_main);
        // A boolean resource decides per device configuration whether the screen is locked to
        // portrait.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.e("portraitcheck", "true");
        }

        Log.d("insidemain", "abc");


        // The manager is created and its listener registered before any update flow can start, so
        // no install-state change is missed.
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        appUpdateManager.registerListener(installStateUpdatedListener);

        // Remote config must be configured before fetchRemoteConfigData reads it. The version
        // check then runs asynchronously, independent of the user fetch.
        initializeRemoteConfig();
        fetchRemoteConfigData();
        // The drawer is not built here. getUserInfo calls allDataSet only after the server answers
        // or after an offline failure.
        getUserInfo();


    }

    /**
     * Builds the whole screen once user data is available. Both getUserInfo callbacks call it, so
     * it must work from the stored Realm user alone.
     */
    private void allDataSet() {

        // The notification preference is set to "0" only when it is still empty, so a value the
        // user has chosen is never overwritten.
        if(LocalPreferenceManager.getInstance().getStringPreference("is_notification_enable").isEmpty())
        {
            LocalPreferenceManager.getInstance().setPreference("is_notification_enable","0");
            Log.e("notificale","true");
        }

        mGeofenceList = new ArrayList<>();
        // Fixed list of school ids from ConstantsFile. Membership hides fee, groups, feeds,
        // messages and documents further down.
        listIIS = Arrays.asList(ConstantsFile.iis);


        String deviceModel = Build.MODEL;
        String androidVersion = Build.VERSION.RELEASE;

        Log.d("PhoneModel", deviceModel);
        Log.d("AndroidVersion", androidVersion);
        Log.d("phonemanufacturer::", Build.MANUFACTURER);



        // pckgName and appType must be set before forceUpdateData, because createForceUpdtae calls
        // appType(), which switches on appType.
        pckgName = getApplicationContext().getPackageName();
        identifyApp();
        forceUpdateData();
        crashlytics = FirebaseCrashlytics.getInstance();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Tags analytics and crash reports with the session user. Any exception here is turned
        // into a Crashlytics log line and the screen build carries on.
        try{
            String dd = UserSession.getInstance().getUserId();
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Three fixed school ids each log their own analytics event, carrying the school id
            // and user id.
            if (ConstantsFile.getActiveUser().getSchoolId().equalsIgnoreCase("299507")) {
                Bundle bundle = new Bundle();
                bundle.putString("SchoolId", ConstantsFile.getActiveUser().getSchoolId());
                bundle.putString("UserId", dd);
                mFirebaseAnalytics.logEvent("AndroidHasis",bundle);
            }
            if (ConstantsFile.getActiveUser().getSchoolId().equalsIgnoreCase("299639")) {
                Bundle bundle = new Bundle();
                bundle.putString("SchoolId", ConstantsFile.getActiveUser().getSchoolId());
                bundle.putString("UserId", dd);
                mFirebaseAnalytics.logEvent("MSFAndroidEvent",bundle);
            }
            if (ConstantsFile.getActiveUser().getSchoolId().equalsIgnoreCase("299640")) {
                Bundle bundle = new Bundle();
                bundle.putString("SchoolId", ConstantsFile.getActiveUser().getSchoolId());
                bundle.putString("UserId", dd);
                mFirebaseAnalytics.logEvent("MSFSecondAndroidEvent",bundle);
            }



            Realm userRealm = Realm.getDefaultInstance();
            try {
                // findFirst returns null when the session user is not stored, so getName then
                // throws and lands in the catch below. The finally block still closes this
                // separate Realm instance.
                User user = userRealm.where(User.class).equalTo("id", dd).findFirst();
                crashlytics.setUserId(user.getName());
                Log.e("crashlyticsUser", user.getName());
            } finally {
                userRealm.close();
            }
        } catch (Exception e) {

            crashlytics.log("WARNING exception occured while calling querySyncDbForUserId in App onCreate");
        }


        progressBar = findViewById(R.id.progress);
        // Tints the indeterminate spinner blue by multiplying its drawable with the colour.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#03A9F4"), android.graphics.PorterDuff.Mode.MULTIPLY);

        toolbar = findViewById(R.id.toolbar);

        ivDustbin = findViewById(R.id.ivDustbin);
        ivInfo = findViewById(R.id.ivInfo);
        // The toolbar must be the action bar before ActionBarDrawerToggle is attached to it below.
        setSupportActionBar(toolbar);

        // Check any parameters that came while creating this activity
        extractNotificationIntentParams();

        fab=findViewById(R.id.fab);

        // The floating button starts hidden; this method never shows it again.
        fab.setVisibility(View.GONE);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The SALES flavour ignores the button; every other flavour opens the make-post
                // screen.
                if(appType!=AppType.SALES)
                {
                    goToRelevantMakePostActivity();
                }

            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state.
        toggle.syncState();


        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Everything below that reads activeUser depends on this assignment. It is null when no
        // user is stored.
        activeUser = getActiveUser();

        MenuItem item = navigationView.getMenu().findItem(R.id.tools);
        SpannableString mNewTitle = new SpannableString(item.getTitle());
        // The span covers the whole title text, from 0 to its length, so the "tools" section
        // header uses its own text style.
        mNewTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0 , mNewTitle.length(), 0);
        item.setTitle(mNewTitle);

        final Window window = getWindow();
        // Drawing a solid status bar colour needs the translucent flag cleared and the system bar
        // background flag set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.themeGrayColor));

        // Without a stored user the activity hands over to login and stops. The counters,
        // listeners and notification routing below are then never set up.
        if (activeUser == null) {
            goToLoginActivity(true);
            return;
        }

        ivAdd = (ImageView)findViewById(R.id.ivAdd);

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, HelpSupportActivity.class);
                startActivity(intent);
            }
        });

        // The school switcher item appears only for organisation logins, as reported by the
        // application object.
        if(!((IBuzzApplication) getApplicationContext()).isOrg()){
            navigationView.getMenu().findItem(R.id.school_switch).setVisible(false);
        }
        else{
            navigationView.getMenu().findItem(R.id.school_switch).setVisible(true);
        }

        // Add the nav header with user's name and avatar

        View navHeader =  navigationView.getHeaderView(0);
        userNameTextView = navHeader.findViewById(R.id.user_name);
        userEmailTextView = navHeader.findViewById(R.id.user_email);
        userAvatarImageView = navHeader.findViewById(R.id.user_avatar);


        // Header views are null-checked, so a header layout without one of them is tolerated.
        if (userNameTextView != null) {
            userNameTextView.setText(activeUser.getName());
        }

        if (userEmailTextView != null) {
            userEmailTextView.setText(activeUser.getEmail());
        }


        pckgName = getApplicationContext().getPackageName();

        identifyApp();

        // Every optional item is hidden first. From here on only the show helpers and explicit
        // setVisible(true) calls can reveal an item, so showing anything before this point would
        // be undone.
        navigationView.getMenu().findItem(R.id.nav_journaling).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_fee).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_attendance).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_schoolwork).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_bulletin).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_escortcard).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_transport).setVisible(false);

        navigationView.getMenu().findItem(R.id.nav_schoolwork).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_student_record).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_leave).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_ticketing).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_charts).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_reportCard).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_timetable).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_directmsg).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_assessment).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_feeCollection).setVisible(false);
        navigationView.getMenu().findItem(R.id.max).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_teacher_assignment).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_teacher_schoolwork).setVisible(false);
        navigationView.getMenu().findItem(R.id.video_chat).setVisible(false);
        navigationView.getMenu().findItem(R.id.student_schoolwork).setVisible(false);



        navigationView.getMenu().findItem(R.id.nav_leads).setVisible(false);

        navigationView.getMenu().findItem(R.id.quizz).setVisible(false);

        // Refreshes the static schoolId from the user before the per-school rules below compare
        // against it.
        schoolId = activeUser.getSchoolId();

        // Bulletin is turned on by flavour. RAMJAS, ABWA, SALES, GREENWOOD, JAMBOREE and TEACHLIVE
        // do not get it here; ABWA parents get it further down.
        if (appType == AppType.IBUZZ) {
            showBulletin();

        } else if(appType == AppType.GHPS){
            showBulletin();
        } else if(appType == AppType.SNS){
            showBulletin();
        } else if(appType == AppType.WINMORE){
            showBulletin();
        } else if(appType == AppType.LAS){
            showBulletin();
        } else if(appType == AppType.LAHS){
            showBulletin();
        } else if(appType == AppType.ANDREWS){
            showBulletin();
        } else if(appType == AppType.VCH){
            showBulletin();
        } else if(appType == AppType.PGGS){
            showBulletin();
        }

        if (appType == AppType.SALES) {
            showGroups();
        }

        // Shows the escort card when the school id matches any entry of ConstantsFile.rainbow,
        // ignoring case. More than one match just shows it again.
        for(int i=0; i<ConstantsFile.rainbow.length; i++){
            if (ConstantsFile.getActiveUser().getSchoolId().equalsIgnoreCase(ConstantsFile.rainbow[i])) {
                showEscortCard();

            }
        }


        // On the IBUZZ flavour, parents and teachers get the timetable here. The later flag pass
        // in onResume and getUserInfo sets it again from timeTableVisibility.
        if (appType == AppType.IBUZZ) {
            if(activeUser.isParent() || activeUser.isTeacher()) {
                navigationView.getMenu().findItem(R.id.nav_timetable).setVisible(true);
            }
        }

        if (activeUser.isStudent()) {
            getActiveUser().getSchoolId().equalsIgnoreCase("299678");
        }

        // Roles are checked in a chain: a user who is a parent takes only this branch, even if
        // another role check would also be true.
        if (activeUser.isParent()) {
            // The assessment item appears only for the value "1", and it takes its title from the
            // assessment name the server sent.
            assessmentVisibility = activeUser.assessmentVisibility();
            if(assessmentVisibility.equalsIgnoreCase("1"))
            {
                assesName=activeUser.assessmentName();
                Log.d("assessname",assesName.toString());
                showAssessment();
            }
            // Transport follows the user's flag: "1" shows it, anything else hides it.
            transportVisibility = activeUser.transportVisibility();
            if(transportVisibility.equalsIgnoreCase("1")) {
                navigationView.getMenu().findItem(R.id.nav_transport).setVisible(true);
            } else {
                navigationView.getMenu().findItem(R.id.nav_transport).setVisible(false);
            }

            showAttendance();
            // One fixed school id also gets leave requests for parents.
            if ("299584".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId())) {
                showLeave();
            }
            // Each flavour adds its own extras for parents. JAMBOREE adds none, and RAMJAS, SALES
            // and TEACHLIVE match no branch.
            if (appType == AppType.ABWA) {
                showBulletin();
                navigationView.getMenu().findItem(R.id.nav_reportCard).setVisible(false);
            } else if (appType == AppType.JAMBOREE) {
                // No extra apps for Jamboree
            } else if (appType == AppType.SNS) {
                navigationView.getMenu().findItem(R.id.nav_schoolwork).setTitle(R.string.assignments);
                showSchoolWork();
                showEscortCard();
                showStudentRecord();
            } else if (appType == AppType.GREENWOOD) {
                showSchoolWork();
                showEscortCard();
                showDocument();
            } else if(appType == AppType.GHPS){
                showSchoolWork();
            } else if(appType == AppType.IBUZZ){
                showSchoolWork();
                CommonMethods.shouldShowTransportApp();
                // Three school ids get only the assignments item. For the rest, one school id
                // picks each extra: "299595" gets ticketing, and any id not listed gets the
                // assignments item again.
                if (!(schoolId.equals("299372") || schoolId.equals("299373") || schoolId.equals("299258"))) {
                    if (schoolId.equals("299627")) {
                        showEscortCard();
                    } else if (schoolId.equals("299583")) {
                        showEscortCard();
                    } else if (schoolId.equals("299595")) {
                        showTicketing();
                    } else if (schoolId.equals("299657") || schoolId.equals("299658")) {
                        showLeave();
                    } else if (schoolId.equals("299538") || schoolId.equals("299537") || schoolId.equals("299578") || schoolId.equals("299545") ) {
                        showEscortCard();
                    } else {
                        showSchoolWork();
                    }
                }
            } else if(appType == AppType.PGGS){
                showSchoolWork();
            }
            else if(appType == AppType.ANDREWS){
                showSchoolWork();
                showEscortCard();
            }
            else if(appType == AppType.WINMORE){
                navigationView.getMenu().findItem(R.id.nav_schoolwork).setTitle(R.string.assignments);
                showSchoolWork();
                showEscortCard();
            }
            else if(appType == AppType.LAHS){

                navigationView.getMenu().findItem(R.id.nav_schoolwork).setTitle(R.string.assignments);
                showSchoolWork();
            }
            else if(appType == AppType.LAS){

                navigationView.getMenu().findItem(R.id.nav_schoolwork).setTitle(R.string.assignments);
                showSchoolWork();
                showEscortCard();
            }
            else if(appType == AppType.VCH){

                showSchoolWork();
            }

        } else if (activeUser.isStudent()) {

            assessmentVisibility = activeUser.assessmentVisibility();
            if(assessmentVisibility.equalsIgnoreCase("1"))
            {
                assesName=activeUser.assessmentName();
                Log.d("assessname",assesName.toString());
                showAssessment();
            }

            // For two fixed school ids, students lose the bulletin and document items.
            if (schoolId.equalsIgnoreCase("299640") || schoolId.equalsIgnoreCase("299639")) {
                navigationView.getMenu().findItem(R.id.nav_bulletin).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_document).setVisible(false);
            }
        }  else if (activeUser.isTeacher()) {

            showAttendance();
            assessmentVisibility = activeUser.assessmentVisibility();
            if(assessmentVisibility.equalsIgnoreCase("1"))
            {
                assesName=activeUser.assessmentName();
                Log.d("assessname",assesName.toString());
                showAssessment();
            }

            if ("299584".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId())) {
                showLeave();
            }

            if ((schoolId.equals("299657") || schoolId.equals("299658"))) {
                showTicketing();
                showLeave();
            }

            // Unlike the setVisible calls, this deletes the escort card item from the menu, so any
            // later findItem for it returns null for the rest of this activity.
            navigationView.getMenu().removeItem(R.id.nav_escortcard);

            if (schoolId.equalsIgnoreCase("299640") || schoolId.equalsIgnoreCase("299639")) {
                navigationView.getMenu().findItem(R.id.nav_bulletin).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_document).setVisible(false);
            }
        } else {

            assessmentVisibility = activeUser.assessmentVisibility();
            if(assessmentVisibility.equalsIgnoreCase("1"))
            {
                assesName=activeUser.assessmentName();
                Log.d("assessname",assesName.toString());
                showAssessment();
            }


        }

        // The per-school overrides below run after the role rules, so they win here. They last
        // only until the flag pass in onResume or getUserInfo sets nav_fee and nav_reportCard from
        // the user's flags.
        if("299632".equalsIgnoreCase(schoolId) && activeUser.isParent()) {
            navigationView.getMenu().findItem(R.id.nav_fee).setVisible(false);
        }

        // JAMBOREE hides fee, document and report card for every role.
        if(appType == AppType.JAMBOREE) {
            navigationView.getMenu().findItem(R.id.nav_fee).setVisible(false) ;
            navigationView.getMenu().findItem(R.id.nav_document).setVisible(false) ;
            navigationView.getMenu().findItem(R.id.nav_reportCard).setVisible(false) ;
        }


        if("299656".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId())||
                "299655".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId())) {
            navigationView.getMenu().findItem(R.id.nav_fee).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_reportCard).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_schoolwork).setVisible(false);
        }

        if("299610".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId())) {
            Log.d("srisschooliddd", ConstantsFile.getActiveUser().getSchoolId());
            navigationView.getMenu().findItem(R.id.nav_fee).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_reportCard).setVisible(false);
        }

        if("299649".equalsIgnoreCase(ConstantsFile.getActiveUser().getSchoolId())) {
            Log.d("srisschooliddd", ConstantsFile.getActiveUser().getSchoolId());
            navigationView.getMenu().findItem(R.id.nav_fee).setVisible(false);
        }

        if(ConstantsFile.getActiveUser().getSchoolId().equalsIgnoreCase("299639")||ConstantsFile.getActiveUser().getSchoolId().equalsIgnoreCase("299640")) {
            navigationView.getMenu().findItem(R.id.nav_fee).setVisible(false);
        }

        if(ConstantsFile.getActiveUser().getSchoolId().equalsIgnoreCase("299635")) {
            navigationView.getMenu().findItem(R.id.nav_fee).setVisible(false);
        }

        // Schools in listIIS keep none of the fee, groups, feeds, messages or document items.
        if(listIIS.contains(ConstantsFile.getActiveUser().getSchoolId())){
            navigationView.getMenu().findItem(R.id.nav_fee).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_groups).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_feeds).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_messages).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_document).setVisible(false);
        }


        // Display the number of unread messages
        messagesTextView = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_messages));
        // The menu items' action views are cast to TextView, so their action layouts must be
        // TextViews for the counters to work.
        LeaveTextView = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_leave));
        catchUpTextView = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_catchup));

        // Realm calls this whenever the query's results change, so the badge follows new and read
        // messages without polling.
        messagesListener = new RealmChangeListener<RealmResults<Message>>() {
            @Override
            public void onChange(RealmResults<Message> messages) {
                Log.i(TAG, "Messages: " + messages.size());
                updateMessagesCount(messages);
            }
        };

        // Uses the realm field inherited from the base activity. The query keeps only unread
        // messages addressed to this user.
        messages = realm.where(Message.class)
                .equalTo("receiverId", activeUser.getId())
                .equalTo("status", "unread")
                .findAll();

        messages.addChangeListener(messagesListener);
        // The listener reports only later changes, so the current count is drawn once by hand.
        updateMessagesCount(messages);

        catchUpListener = new RealmChangeListener<RealmResults<Post>>() {
            @Override
            public void onChange(RealmResults<Post> posts) {
                Log.i(TAG, "Posts: " + posts.size());
                updateCatchUpCount(posts);
            }
        };

        // Posts addressed to this user that are not yet read feed the catch-up badge in the same
        // way as messages.
        catchUpPosts = realm.where(Post.class)
                .equalTo("read", false)
                .equalTo("againstUserId", activeUser.getId())
                .findAll();
        catchUpPosts.addChangeListener(catchUpListener);
        updateCatchUpCount(catchUpPosts);

        if (!activeUser.canAccessCIA()) {
            navigationView.getMenu().findItem(R.id.nav_cia).setVisible(false);
        } else {
            navigationView.getMenu().findItem(R.id.nav_cia).setVisible(true);
        }



        // Users without dashboard access lose the charts item entirely. The next check shows it
        // only for users who have access.
        if (!activeUser.canAccessDashboard()) {
            navigationView.getMenu().removeItem(R.id.nav_charts);
        }


        if (activeUser.canAccessDashboard()) {
            navigationView.getMenu().findItem(R.id.nav_charts).setVisible(true);
        }



        // Home first, so the screen a notification names, opened below, stays on top of it.
        openLandingPage();
        // Logs the parameters extracted from the launching intent; they are null when the activity
        // was not started from a notification.
        ConstantsFile.print("notification params ", "test " + notificationParams);

        if (notificationParams != null) {
            if(notificationParams.containsKey("entity_type")) {
                // ignoreSync holds only when the key is present and its value is exactly "Yes".
                boolean ignoreSync = notificationParams.containsKey("ignoreSync")
                        && notificationParams.get("ignoreSync").equals("Yes");

                // Attendance opens its own activity. The child id comes from entity_id, or from
                // child_id when entity_id is absent, and is passed through AttendanceActivity's
                // public static fields rather than intent extras.
                if (notificationParams.get("entity_type").equals("attendance")) {
                    Intent intent = new Intent(this, AttendanceActivity.class);
                    if(notificationParams.containsKey("entity_id")){
                        AttendanceActivity.clickedSiblingId = notificationParams.get("entity_id");
                    }
                    else
                        AttendanceActivity.clickedSiblingId  = notificationParams.get("child_id");

                    AttendanceActivity.childName =  notificationParams.get("child_name");
                    AttendanceActivity.className =  notificationParams.get("child_className");

                    if (notificationParams.containsKey("child_image"))
                        AttendanceActivity.profile =  notificationParams.get("child_image");
                    startActivity(intent);
                } else if (notificationParams.get("entity_type").equals("event")) {

                    // The event date is placed in a static field of the calendar fragment before
                    // the calendar item is selected like a tap.
                    CalendarNavigationFragment.alarmDate = notificationParams.get("date");
                    onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_calendar));
                } else if (notificationParams.get("entity_type").equals("schoolwork")) {

                    // The student id and date are set on SchoolWorkFragment statics, then the
                    // schoolwork item is opened.
                    SchoolWorkFragment.student_id = notificationParams.get("entity_id");
                    SchoolWorkFragment.homeworkDate = notificationParams.get("date");
                    onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_schoolwork));
                }else if (notificationParams.get("entity_type").equalsIgnoreCase("assignment")) {


                    // An assignment a student can submit ("can_submit" is "1") opens the student
                    // schoolwork fragment. A parent with the same flag gets SchoolWorknewActivity,
                    // and every other case gets SchoolWorkActivity in student mode.
                    if(activeUser.isStudent() && (notificationParams.get("can_submit").equalsIgnoreCase("1") )){
                        onNavigationItemSelected(navigationView.getMenu().findItem(R.id.student_schoolwork));

                    }else if(activeUser.isParent() &&(notificationParams.get("can_submit").equalsIgnoreCase("1"))){
                        Intent intent = new Intent(this, SchoolWorknewActivity.class);
                        intent.putExtra("childNamee",notificationParams.get("student_name").toString());
                        SchoolWorknewActivity.studentId = notificationParams.get("student_id");
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(this, SchoolWorkActivity.class);
                        intent.putExtra("childNamee",notificationParams.get("student_name").toString());
                        SchoolWorkActivity.studentId = notificationParams.get("student_id");
                        SchoolWorkActivity.isStudent = "1";
                        startActivity(intent);
                    }
                }else if (notificationParams.get("entity_type").equals("lead")) {
                    onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_leads));
                }else if (notificationParams.get("entity_type").equals("quiz")) {
                    // A quiz opens only when it can be submitted. The group is rebuilt from the
                    // push fields and passed through QuizzListActivity's static fields.
                    if (notificationParams.get("can_submit").equalsIgnoreCase("1")) {
                        GroupsDataModel model = new GroupsDataModel();
                        User arrayList = new User();
                        arrayList.setFirstName(notificationParams.get("group_owner"));
                        List<User> list = new ArrayList<>();
                        list.add(arrayList);

                        model.setBygroupId(notificationParams.get("entity_id"));
                        model.setName(notificationParams.get("group_name"));

                        model.setGroupType(notificationParams.get("group_type"));
                        model.setGroupAbbr(notificationParams.get("group_abbr"));
                        Intent intent = new Intent(this, QuizzListActivity.class);
                        QuizzListActivity.group = model;
                        QuizzListActivity.studentId = notificationParams.get("student_id");

                        startActivity(intent);
                    }

                }else if (notificationParams.get("entity_type").equals("leave")) {

                    // Leave notifications open LeaveRequestActivity with the child details from
                    // the push.
                    openLeave();
                } else {

                    if(!notificationParams.get("entity_type").equals("leave")) {
                        // Go to entity activity, after a sync unless the push says the store has it
                        if (ignoreSync)
                            goToEntityActivity(notificationParams.get("entity_type"), notificationParams.get("entity_id"));
                        else
                            goToEntityActivityAfterSync(notificationParams.get("entity_type"), notificationParams.get("entity_id"));
                    }
                    else if(notificationParams.get("entity_type").equals("leave")){
                        openLeave();
                    }


                    else {
                        goToEntityActivityAfterSync(notificationParams.get("entity_type"), notificationParams.get("entity_id"));
                    }

                }
            }
        }

        // Officers and guards lose the app items after all other rules, including the landing page
        // already opened above.
        if(activeUser.isOfficer()) {
            hideAllApps();
        }

        if(activeUser.isGaurd()) {
            hideAllApps();

        }

        // TSNS builds hide catch-up, bulletin and fee last, so these three stay hidden until the
        // next flag pass.
        if (CommonMethods.isTSNS()) {
            removeSpecifiedAppsFromNavMenu();
        }
    }

    /**
     * Reads notificationParams directly, so it must only be called while they are set, as the
     * notification routing does. Missing keys pass null extras.
     */
    public void openLeave() {

        Intent intent = new Intent(this,LeaveRequestActivity.class);
        intent.putExtra("leave_request_type_boolean",true);
        intent.putExtra("leave_is_showing",true);
        intent.putExtra("leave_seen_status","UnseenLeave");
        intent.putExtra("leave_id",notificationParams.get("entity_id"));
        intent.putExtra("student_id",notificationParams.get("child_id"));
        intent.putExtra("student_name",notificationParams.get("child_name"));
        intent.putExtra("student_image",notificationParams.get("child_image"));
        intent.putExtra("student_class",notificationParams.get("child_className"));
        startActivity(intent);

    }

    /*
        This method hides the given menu items for TSNS app.
     */

    private void removeSpecifiedAppsFromNavMenu(){
        // Only hides items, so they come back if a later flag pass sets them visible again.
        Menu navMenu = navigationView.getMenu();
        (navMenu.findItem(R.id.nav_catchup)).setVisible(false);
        (navMenu.findItem(R.id.nav_bulletin)).setVisible(false);
        (navMenu.findItem(R.id.nav_fee)).setVisible(false);
    }


    private void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the spinner takes no layout space while hidden.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The show helpers below each only reveal one item; none of them hides anything, so hiding is
     * left to the callers.
     */
    private void showBulletin() {
        navigationView.getMenu().findItem(R.id.nav_bulletin).setVisible(true);
    }


    private void showAssessment() {
        // Uses assesName as the title, so callers set assesName first, as every call in allDataSet
        // does.
        navigationView.getMenu().findItem(R.id.nav_assessment).setVisible(true);
        navigationView.getMenu().findItem(R.id.nav_assessment).setTitle(assesName);
    }

    private void showAttendance() {
    }

    private void showReportCard() {
        navigationView.getMenu().findItem(R.id.nav_reportCard).setVisible(true);
    }

    private void showStudentRecord() {
        navigationView.getMenu().findItem(R.id.nav_student_record).setVisible(true);
    }

    private void showLeave() {
        navigationView.getMenu().findItem(R.id.nav_leave).setVisible(true);
    }

    private void showSchoolWork() {
        navigationView.getMenu().findItem(R.id.nav_schoolwork).setVisible(true);
        // Also renames the item to the assignments string, replacing any title set earlier.
        navigationView.getMenu().findItem(R.id.nav_schoolwork).setTitle(R.string.assignments);
    }

    private void showFee() {
        navigationView.getMenu().findItem(R.id.nav_fee).setVisible(true);
    }

    private void showJournalling() {
        navigationView.getMenu().findItem(R.id.nav_journaling).setVisible(true);
    }

    private void showDocument() {
        navigationView.getMenu().findItem(R.id.nav_document).setVisible(true);
    }

    private void showEscortCard() {
        navigationView.getMenu().findItem(R.id.nav_escortcard).setVisible(true);
    }

    private void showTransport() {
        navigationView.getMenu().findItem(R.id.nav_transport).setVisible(true);
    }

    private void showTicketing() {
        navigationView.getMenu().findItem(R.id.nav_ticketing).setVisible(true);
    }

    private void showGroups() {
        navigationView.getMenu().findItem(R.id.nav_groups).setVisible(true);
    }

    private void showCharts() {
        navigationView.getMenu().findItem(R.id.nav_charts).setVisible(true);
    }

    /**
     * Hides fifteen items. Home, settings, logout, CIA, charts, leave, timetable and the
     * assignment items are left as they were.
     */
    private void hideAllApps() {
        navigationView.getMenu().findItem(R.id.nav_journaling).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_fee).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_catchup).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_calendar).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_schoolwork).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_attendance).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_bulletin).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_groups).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_feeds).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_messages).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_document).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_escortcard).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_transport).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_student_record).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_ticketing).setVisible(false);
    }


    public void transport() {

        try {
            // Only one fixed school id opens an external store page; for every other school the
            // call does nothing.
            if(activeUser.getSchoolId().equalsIgnoreCase("299595")) {

                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.yellow.live")));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public void assessment() {

        try {
            // The session token is sent in the query string of the assessment page opened in the
            // browser. Any failure, such as no activity to open it, is only printed.
            String token =  UserSession.getInstance().getToken();

            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://apps.school-portal.example/assessmentV2.php?auth_token="+token)));

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public void charts() {

        try {
            // A user id that is not numeric throws NumberFormatException, which the catch below
            // prints; no page is opened then.
            userIdd=Integer.parseInt(activeUser.getId());
            JsonObject params = new JsonObject();
            params.addProperty("login_id",userIdd);

            // The parameters are serialized to JSON and Base64-encoded without line breaks. For
            // user id 42 the JSON is {"login_id":42} and the encoded text is eyJsb2dpbl9pZCI6NDJ9,
            // which is appended after the "?" of the dashboard URL.
            stringValueBase64Encoded = Base64.encodeToString(params.toString().getBytes("UTF-8"), Base64.NO_WRAP);
            Log.d("chartsss",stringValueBase64Encoded);
            Log.d("useriddd",activeUser.getId());

            if(!stringValueBase64Encoded.isEmpty())
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://dashboard.school-portal.example/login?"+stringValueBase64Encoded)));
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public void ticketing() {

        try {
            // Ticketing is a separate web-view activity; a failure to start it is only printed.
            startActivity(new Intent(this, WebviewTicketingActivity.class));

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public static void rateUs() {
        try {
            // Static, so it starts the store page through the application context held by
            // IBuzzApplication. Any exception is printed and swallowed.
            Intent rate = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.dravolin.ibuzz&hl=en"));
            IBuzzApplication.context.startActivity(rate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void FwssFee()  {

        try {
            // One fixed school id goes to the fee page of the web portal. Any other caller, which
            // in onNavigationItemSelected is one other school id, goes to an external store page.
            if(schoolId.equalsIgnoreCase("299595")) {
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://apps.school-portal.example/login?redirect_back_to=/app/fee")));
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.indivar.eduboldapp586711")));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    protected void setTextViewCount(TextView textView, int count) {
        // The badge text stays empty for zero or negative counts. For example, 7 shows "7", 99
        // shows "99", and 150 shows "99+".
        String countString = "";

        if (count > 0) {
            if (count > 99) {
                countString = "99+";
            } else {
                countString = "" + count;
            }
        }

        // Style is reapplied on every call, so every badge looks the same whichever view it is
        // drawn on.
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextColor(ContextCompat.getColor(this, R.color.accent));

        textView.setText(countString);
    }

    protected void updateCatchUpCount(RealmResults<Post> posts) {
        // Called once by hand in allDataSet and afterwards by catchUpListener on every change.
        int count = posts.size();

        setTextViewCount(catchUpTextView, count);

    }

    protected void updateMessagesCount(RealmResults<Message> messages) {
        int count = messages.size();
        setTextViewCount(messagesTextView, count);
    }

    @Override
    protected void onDestroy() {
        // Both queries are null-checked because onDestroy can run before allDataSet created them,
        // for example while getUserInfo is still pending.
        if (messages != null)
            messages.removeChangeListener(messagesListener);

        if (catchUpPosts != null)
            catchUpPosts.removeChangeListener(catchUpListener);

        // Listeners are detached before super.onDestroy so no callback reaches a destroyed
        // activity.
        removeInstallStateUpdateListener();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // ivDustbin is null until allDataSet has run, so hiding it is wrapped to ignore that case.
        try{
            ivDustbin.setVisibility(View.GONE);

        } catch (Exception e){
            e.printStackTrace();
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes back presses first; only a closed drawer lets back move between
        // screens.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            boolean isFeedsFragment = getSupportFragmentManager().findFragmentById(R.id.container) instanceof FeedsNavigationFragment;

            // On the home screen back closes every activity of the task through finishAffinity. A
            // guard never leaves this way, and fragment_type is null before the first navigation,
            // so that case is treated as not home.
            if (fragment_type == NavigationFragmentType.Landing && !activeUser.isGaurd()) {
                finishAffinity();
            } else {
                // From any other screen back goes to the landing fragment instead of popping the
                // fragment back stack. Guards stay where they are.
                if (getActiveUser() == null || !getActiveUser().isGaurd()) {
                    goToNavigationFragment(NavigationFragmentType.Landing, getResources().getString(R.string.home));
                }
            }
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, yet returning true still lets the options menu be displayed, empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            goToNavigationFragment(NavigationFragmentType.Settings, getResources().getString(R.string.settings));
            return true;
        } else if (id == R.id.action_sync) {
            Log.i(TAG, "Sync Requested!");

            Toast.makeText(this, "Sync Requested...", Toast.LENGTH_SHORT).show();

            // Runs the sync on a new thread and reports on the main thread. Only completion and
            // errors are shown as toasts; each response value is ignored.
            SyncService.performSync()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SyncApiResponse>() {
                        @Override
                        public void onCompleted() {
                            Toast.makeText(MainActivity.this, "Sync Complete.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Throwable e) {

                            Toast.makeText(MainActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onNext(SyncApiResponse data) {
                        }
                    });

            return true;

        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        NavigationFragmentType fragmentType = null;

        int id = item.getItemId();

        // Each drawer item id maps to one NavigationFragmentType. An id not listed here leaves
        // fragmentType null.
        switch (id) {
            case R.id.nav_assessment:
                fragmentType = NavigationFragmentType.Assessment;
                break;
            case R.id.nav_reportCard:
                fragmentType = NavigationFragmentType.ReportCard;
                break;
            case R.id.nav_transport:
                fragmentType = NavigationFragmentType.Transport;
                break;
            case R.id.nav_journaling:
                fragmentType = NavigationFragmentType.Journaling;
                break;
            case R.id.nav_fee:
                fragmentType = NavigationFragmentType.Fee;
                break;
            case R.id.nav_schoolwork:
                fragmentType = NavigationFragmentType.SchoolWork;
                break;
            case R.id.nav_document:
                fragmentType = NavigationFragmentType.Documents;
                break;
            case R.id.nav_calendar:
                fragmentType = NavigationFragmentType.Calendar;
                break;
            case R.id.nav_escortcard:
                fragmentType = NavigationFragmentType.Escort;
                break;
            case R.id.nav_catchup:
                fragmentType = NavigationFragmentType.CatchUp;
                break;
            case R.id.nav_teacher_assignment:
                fragmentType = NavigationFragmentType.TeacherPostAssignment;
                break;
            case R.id.student_schoolwork:
                fragmentType = NavigationFragmentType.StudentSchoolWork;
                break;
            case R.id.nav_teacher_schoolwork:
                fragmentType = NavigationFragmentType.TeacherSchoolWork;
                break;
            case R.id.nav_feeds:
                fragmentType = NavigationFragmentType.Feeds;
                break;
            case R.id.nav_groups:
                fragmentType = NavigationFragmentType.Groups;
                break;
            case R.id.nav_messages:
                fragmentType = NavigationFragmentType.Messages;
                break;
            case R.id.nav_student_record:
                fragmentType = NavigationFragmentType.StudentRecord;
                break;
            case R.id.nav_attendance:
                // Attendance depends on flavour and role: a package containing "rjs" gets
                // AttendanceC, teachers get TeacherAttendance, everyone else gets Attendance.
                if (pckgName.contains("rjs")) {
                    fragmentType = NavigationFragmentType.AttendanceC;
                } else {
                    if (activeUser.isTeacher()) {
                        fragmentType = NavigationFragmentType.TeacherAttendance;
                    } else {
                        fragmentType = NavigationFragmentType.Attendance;
                    }
                }
                break;
            case R.id.video_chat:
                fragmentType = NavigationFragmentType.VirtualClass;
                break;
            case R.id.nav_settings:
                fragmentType = NavigationFragmentType.Settings;
                break;
            case R.id.nav_cia:
                fragmentType = NavigationFragmentType.CIA;
                break;
            case R.id.nav_logout:
                fragmentType = NavigationFragmentType.LogOut;
                break;
            case R.id.nav_ticketing:
                fragmentType = NavigationFragmentType.Ticketing;
                break;
            case R.id.nav_charts:
                fragmentType = NavigationFragmentType.Charts;
                break;
            case R.id.nav_timetable:
                fragmentType = NavigationFragmentType.TimeTable;
                break;
            case R.id.nav_leave:
                fragmentType = NavigationFragmentType.Leave;
                break;
            case R.id.nav_directmsg:
                fragmentType = NavigationFragmentType.DirectMsg;
                break;
            case R.id.nav_feeCollection:
                fragmentType = NavigationFragmentType.FeeCollection;
                break;

            case R.id.quizz:
                fragmentType = NavigationFragmentType.QuizzApp;
                break;
            case  R.id.nav_leads:
                fragmentType = NavigationFragmentType.Leads;
                break;
            case R.id.nav_home:
                fragmentType = NavigationFragmentType.Landing;
                break;
            case R.id.school_switch:
                fragmentType = NavigationFragmentType.SwitchSchool;
                break;

            case R.id.max:
                fragmentType = NavigationFragmentType.MAX;
                break;
            case R.id.nav_bulletin:
                fragmentType = NavigationFragmentType.Bulletin;
                break;


        }

        Log.i(TAG, "Activating Navigation Fragment: " + item.getTitle());

        // For four school ids the ticketing item also opens the web ticketing activity. This does
        // not return, so the chain below still opens the Ticketing fragment as well.
        if ((activeUser.getSchoolId().equalsIgnoreCase("299595") || activeUser.getSchoolId().equalsIgnoreCase("299657") || activeUser.getSchoolId().equalsIgnoreCase("299658") || activeUser.getSchoolId().equalsIgnoreCase("290176"))&& id == R.id.nav_ticketing ) {

            ticketing();
        }

        // Charts and assessment open their web pages in the browser, and the chain below also
        // opens their fragments.
        if ( id == R.id.nav_charts && activeUser.canAccessDashboard()) {
            charts();
        } else if(id == R.id.nav_assessment && activeUser.assessmentVisibility().equalsIgnoreCase("1")){
            assessment();
        }

        // Transport for one school, and fee for two schools, open external pages only. No fragment
        // is created, and the drawer is then closed.
        if ( activeUser.getSchoolId().equalsIgnoreCase("299595") && id == R.id.nav_transport) {

            transport();
        }else if ((activeUser.getSchoolId().equalsIgnoreCase("299595") || activeUser.getSchoolId().equalsIgnoreCase("299584")) && id == R.id.nav_fee) {

            FwssFee();
        }else if (appType==AppType.SNS)
        {
            // When no fragment exists for the type, the method returns at once and the drawer
            // stays open. The SNS branch and the general branch do the same.
            if (!goToNavigationFragment(fragmentType, item.getTitle().toString())) {
                return true;

            }

        }

        else {
            if (!goToNavigationFragment(fragmentType, item.getTitle().toString())) {
                return true;
            }
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Closing the drawer last means it shuts only after a fragment, or an external page, has
        // been started.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The spinner compares school names, so selecting the school that is already active does
        // nothing. This also absorbs the callback Android makes when the spinner first gets its
        // selection.
        String old_school_name = ((IBuzzApplication) getApplication()).getSelectedSchool();
        String selected_school_name = ((IBuzzApplication) getApplication()).getSavedSchool().get(position).school_name;

        ConstantsFile.print("old : " + old_school_name, "new " + selected_school_name);


        if (!selected_school_name.equals(old_school_name)) {
            ((IBuzzApplication) getApplication()).changeSelectedSchool(selected_school_name);
            // The old session is invalidated before a new one is saved from the chosen school
            // entry, and login then runs in organisation mode.
            UserSession.invalidate();

            UserSession.initializeAndSaveSession(((IBuzzApplication) getApplication()).getSavedSchool().get(position), getApplicationContext());
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra(ISORG_KEY, true);
            this.startActivity(intent);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public boolean goToNavigationFragment(NavigationFragmentType navigationFragmentType, String title) {
        // fragment_type is recorded even when the factory returns null, so onBackPressed sees the
        // requested type rather than the screen actually showing.
        NavigationFragment fragment = NavigationFragment.getFragmentInstance(navigationFragmentType);

        fragment_type = navigationFragmentType;
        ConstantsFile.print("nav test ", "double " +  navigationFragmentType);

        if (fragment == null) {
            Log.e(MainActivity.class.getName(), "No fragment to create against: " + title);
            return false;
        }

        setTitle(title);

        try{
            ivDustbin.setVisibility(View.GONE);

        } catch (Exception e){
            e.printStackTrace();
        }


        try{
            // The assessment screen hides the toolbar; every other screen shows it again, so
            // leaving assessment restores it.
            if(fragment_type == NavigationFragmentType.Assessment){

                toolbar.setVisibility(View.GONE);
            }else {
                toolbar.setVisibility(View.VISIBLE);

            }
        }catch (Exception e){
            e.printStackTrace();
        }





        // The Documents screen is titled with the user's document name, replacing the title passed
        // in.
        if(fragment_type == NavigationFragmentType.Documents){

            setTitle(documentName);

        }


        // On GREENWOOD every navigation shows the document item and hides the bulletin item again.
        if (appType == AppType.GREENWOOD) {

            navigationView.getMenu().findItem(R.id.nav_document).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_bulletin).setVisible(false);

        }
        // Add to the back stack so the user can always go back from fragment to fragment
        this.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
        return true;
    }



    /**
     * Fetches the escort card data with the session token. Errors are shown in an alert, and the
     * alert call is guarded in case the activity can no longer show dialogs.
     */
    public void fetchData() {

        gson = new Gson();

        try {
            AppEscortCardService service = ServiceGenerator.createService(AppEscortCardService.class, UserSession.getInstance().getToken());
            Observable<EscortCardApiResponse> dataObservable = service.getData();

            dataObservable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<EscortCardApiResponse>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            try {
                                Alert.show(MainActivity.this, getString(R.string.error), e.getMessage());
                            } catch (Exception ee) {
                                // Could happen. Continue!
                            }
                        }

                        @Override
                        public void onNext(EscortCardApiResponse apiResponse) {

                            response = apiResponse.getData();
                            childSize = apiResponse.getData().Child.size();

                            // Child details are saved only when there is exactly one child. With
                            // two or more nothing is written, and any earlier "student_details"
                            // value stays.
                            if (childSize == 1) {
                                data = apiResponse.getData().Child;
                                for (int i = 0; i < data.size(); i++) {

                                    childData = data.get(i);
                                    String studentDetails = gson.toJson(childData);
                                    LocalPreferenceManager.getInstance().setPreference("student_details", studentDetails);

                                }
                            }
                        }
                    });

        } catch (Exception e) {
            // Could happen. Continue!
        }
    }

    /**
     * The button is disabled and the spinner shown so the logout request cannot be sent twice
     * while it is pending.
     */
    public void performLogOut(View view) {
        Log.i(TAG, "Logging Out!");
        Button logOutButton = (Button) view;
        logOutButton.setEnabled(false);
        showProgress(true);

        // The token is read into the service before UserSession.invalidate() runs at the end of
        // this method, so the logout request still carries it even though the local session is
        // cleared at once.
        PlatformAuthenticationService service = ServiceGenerator.createService(PlatformAuthenticationService.class, UserSession.getInstance().getToken());
        Observable<APIResponse<String>> observable = service.invalidateToken();
        Log.i(TAG, "Invalidating Session on Platform...");
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<String>>() {
                    @Override
                    public void onCompleted() {

                        ((IBuzzApplication) getApplication()).updateLoginStatus(false);
                        showProgress(false);
                        // The login screen opens only after the server call completes. On error
                        // only a toast appears and the user stays here.
                        goToLoginActivity(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgress(false);
                        Toast.makeText(MainActivity.this, "Unable to Logout", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onNext(APIResponse<String> data) {
                        Log.d("logoutsuccessfully", data.toString());
                        // Remove the FCM instance ID.
                        try {
                            // Deleting the Firebase instance id blocks on network I/O, so it runs
                            // on its own thread instead of the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        FirebaseInstanceId.getInstance().deleteInstanceId();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ((IBuzzApplication) getApplication()).updateLoginStatus(false);
                        LocalPreferenceManager.getInstance().setPreference("is_college", "0");
                        LocalPreferenceManager.getInstance().setPreference("college_feature_enable", "0");
                        showProgress(false);
                        // Drivers keep their stored data; every other role has the whole default
                        // Realm wiped on logout.
                        if (!(activeUser.isDriver())) {
                            Realm realm = Realm.getDefaultInstance();
                            realm.beginTransaction();
                            realm.deleteAll();
                            realm.commitTransaction();
                            realm.close();
                        }

                        ((IBuzzApplication) getApplication()).savePreferenceStatus(false);
                        Log.i(TAG, "Invalidated session on server: " + data.getData());
                    }
                });

        // invalidate session on client anyway!
        UserSession.invalidate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // is_app_update is set when the user taps UPDATE in openScheduleDialog. It is cleared only
        // by a successful addVersionData, so the report is retried on each resume until it
        // succeeds.
        boolean is_app_update = LocalPreferenceManager.getInstance().getBooleanPreference("is_app_update");
        if(is_app_update){

            addVersionData();
        }

        User activeUser = getActiveUser();
        // Any exception in this block is swallowed. This covers a resume before allDataSet has
        // bound navigationView, after which getUserInfo's success path applies the same flags.
        try {
             groupName = activeUser.groupName();
             documentName = activeUser.DocumentName();
            LocalPreferenceManager.getInstance().setPreference("document_name",documentName);



            if (groupName != null) {
                navigationView.getMenu().findItem(R.id.nav_groups).setTitle(groupName);
            }


            // The whole feature-flag pass sits inside this check, so it runs only after allDataSet
            // has bound the header views and the menu.
            if (userAvatarImageView != null) {
                // Set avatar if it exists
                if (activeUser.hasAvatar()) {
                    Picasso.get()
                            .load(activeUser.getAvatarUrl())
                            .placeholder(R.drawable.default_avatar)
                            .resize(80, 80)
                            .centerCrop()
                            .into(userAvatarImageView);
                    Log.i(TAG, "User Avatar: " + activeUser.getAvatarUrl());
                }


                    showGroups =  activeUser.isShowAllGroupsVisibility();
                    LocalPreferenceManager.getInstance().setPreference("show_groups",showGroups);
                    bullVis = activeUser.bulletinVisibility();
                    timetableVisibility = activeUser.timeTableVisibility();
                    feeCollectionVisibility = activeUser.feeCollectionVisibility();
                     reportCardVisibility = activeUser.ReportCardVisibility();
                    feeVisibility = activeUser.feeVisibility();
                    documentVisibility=activeUser.documentVisibility();
                    virtualVisibility = activeUser.virtualVisibility();
                    quizzVisibility = activeUser.quizzAppVisibility();
                    attendanceVisibility = activeUser.attendanceVisibility();
                    postAssignmentVisibility = activeUser.postAssignmentVisibility();
                     groupVisibility = activeUser.groupAppVisibility();
                    calenderVisibility = activeUser.calenderVisibility();
                     feedsVisibility = activeUser.feedsVisibility();
                     messageVisibility = activeUser.messageVisibility();

                      // Each flag of "1" shows its item and any other value hides it. This
                      // overrides earlier per-school choices, for example a school-specific hidden
                      // fee item comes back when feeVisibility is "1".
                      if(feedsVisibility.equalsIgnoreCase("1")){

                            navigationView.getMenu().findItem(R.id.nav_feeds).setVisible(true);
                        } else {

                            navigationView.getMenu().findItem(R.id.nav_feeds).setVisible(false);
                        }

                        if(messageVisibility.equalsIgnoreCase("1")){

                            navigationView.getMenu().findItem(R.id.nav_messages).setVisible(true);
                        } else {

                            navigationView.getMenu().findItem(R.id.nav_messages).setVisible(false);
                        }


                    if(calenderVisibility.equalsIgnoreCase("1")){

                        navigationView.getMenu().findItem(R.id.nav_calendar).setVisible(true);
                    } else {

                        navigationView.getMenu().findItem(R.id.nav_calendar).setVisible(false);
                    }


                    if(calenderVisibility.equalsIgnoreCase("1")){

                        navigationView.getMenu().findItem(R.id.nav_calendar).setVisible(true);
                    } else {

                        navigationView.getMenu().findItem(R.id.nav_calendar).setVisible(false);
                    }


                    if(virtualVisibility.equalsIgnoreCase("1")){

                        navigationView.getMenu().findItem(R.id.video_chat).setVisible(true);
                    } else {

                        navigationView.getMenu().findItem(R.id.video_chat).setVisible(false);
                    }

                    if(quizzVisibility.equalsIgnoreCase("1")){

                        navigationView.getMenu().findItem(R.id.quizz).setVisible(true);
                    } else {

                        navigationView.getMenu().findItem(R.id.quizz).setVisible(false);
                    }





                    // For parents and students, only "2" hides the schoolwork item; "0", "1" or
                    // any other value shows it.
                    if (activeUser.isParent() || activeUser.isStudent()) {
                        if (postAssignmentVisibility.equalsIgnoreCase("2")) {

                            navigationView.getMenu().findItem(R.id.nav_schoolwork).setVisible(false);

                        } else {

                            navigationView.getMenu().findItem(R.id.nav_schoolwork).setVisible(true);
                        }
                    } else if (activeUser.isTeacher()) {
                        // For teachers, "1" shows the teacher schoolwork item and "0" the teacher
                        // assignment item; any other value hides both.
                        if (postAssignmentVisibility.equalsIgnoreCase("1")) {

                            navigationView.getMenu().findItem(R.id.nav_teacher_schoolwork).setVisible(true);

                        } else if (postAssignmentVisibility.equalsIgnoreCase("0")) {

                            navigationView.getMenu().findItem(R.id.nav_teacher_assignment).setVisible(true);
                        }else {
                            navigationView.getMenu().findItem(R.id.nav_teacher_assignment).setVisible(false);
                            navigationView.getMenu().findItem(R.id.nav_teacher_schoolwork).setVisible(false);
                        }
                    } else {
                        if (postAssignmentVisibility.equalsIgnoreCase("1")) {

                            navigationView.getMenu().findItem(R.id.nav_teacher_schoolwork).setVisible(true);

                        } else if (postAssignmentVisibility.equalsIgnoreCase("0")) {

                            navigationView.getMenu().findItem(R.id.nav_teacher_assignment).setVisible(true);
                        }else {
                            navigationView.getMenu().findItem(R.id.nav_teacher_assignment).setVisible(false);
                            navigationView.getMenu().findItem(R.id.nav_teacher_schoolwork).setVisible(false);
                        }
                    }

                        // Bulletin is hidden for "0". Any other value shows it except for guards,
                        // whose bulletin visibility is left as it was.
                        if (bullVis.equalsIgnoreCase("0")) {
                            navigationView.getMenu().findItem(R.id.nav_bulletin).setVisible(false);
                        } else if (!activeUser.isGaurd()) {
                            navigationView.getMenu().findItem(R.id.nav_bulletin).setVisible(true);
                        } if(timetableVisibility.equalsIgnoreCase("1")){

                            navigationView.getMenu().findItem(R.id.nav_timetable).setVisible(true);
                        } else {

                            navigationView.getMenu().findItem(R.id.nav_timetable).setVisible(false);
                        } if(feeVisibility.equalsIgnoreCase("1")){
                            Log.d("feevisibile","fee");
                            navigationView.getMenu().findItem(R.id.nav_fee).setVisible(true);
                        } else {

                            navigationView.getMenu().findItem(R.id.nav_fee).setVisible(false);
                        } if(reportCardVisibility.equalsIgnoreCase("1")){
                        Log.d("reportvisibile","report");
                        navigationView.getMenu().findItem(R.id.nav_reportCard).setVisible(true);
                    } else {

                        navigationView.getMenu().findItem(R.id.nav_reportCard).setVisible(false);
                    } if(documentVisibility.equalsIgnoreCase("1") && documentName !=null ){

                        navigationView.getMenu().findItem(R.id.nav_document).setVisible(true);
                        navigationView.getMenu().findItem(R.id.nav_document).setTitle(documentName);
                    } else {

                        navigationView.getMenu().findItem(R.id.nav_document).setVisible(false);
                    } if(feeCollectionVisibility.equalsIgnoreCase("1")){

                        navigationView.getMenu().findItem(R.id.nav_feeCollection).setVisible(true);
                    } else {

                        navigationView.getMenu().findItem(R.id.nav_feeCollection).setVisible(false);
                    } if(groupVisibility.equalsIgnoreCase("1")){

                        navigationView.getMenu().findItem(R.id.nav_groups).setVisible(true);
                    } else {

                        navigationView.getMenu().findItem(R.id.nav_groups).setVisible(false);
                    } if(attendanceVisibility.equalsIgnoreCase("1")){

                        navigationView.getMenu().findItem(R.id.nav_attendance).setVisible(true);
                    } else {

                        navigationView.getMenu().findItem(R.id.nav_attendance).setVisible(false);
                    }
                    // Teachers also refresh the leave badge. The flag is read again here: a value
                    // of "3" first hides both teacher items above, then this block shows the
                    // teacher assignment item, because only "1" and "2" are handled before the
                    // final else.
                    if (activeUser.isTeacher()){

                        fetchLeaveCountData();
                        postAssignmentVisibility = activeUser.postAssignmentVisibility();
                        if (postAssignmentVisibility.equalsIgnoreCase("1")) {

                            navigationView.getMenu().findItem(R.id.nav_teacher_schoolwork).setVisible(true);

                        }
                        else if (postAssignmentVisibility.equalsIgnoreCase("2")) {

                            navigationView.getMenu().findItem(R.id.nav_teacher_assignment).setVisible(false);
                            navigationView.getMenu().findItem(R.id.nav_teacher_schoolwork).setVisible(false);

                        }

                        else {

                            navigationView.getMenu().findItem(R.id.nav_teacher_assignment).setVisible(true);
                        }



                    }
                }

        } catch (Exception ex) {

        }
    }

    private void fetchLeaveCountData() {

        try {
            // A separate leave-service endpoint with the session token returns the unseen leave
            // count.
            StudentList service = ServiceGenerator.createLeaveService(StudentList.class, UserSession.getInstance().getToken());

            Observable<StatusModel> dataObservable = service.getUnseenCount();

            dataObservable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<StatusModel>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                        }

                        @Override
                        public void onNext(StatusModel data) {
                            // The count nested in the response is written to the leave badge
                            // through the same 99+ formatting as the other counters.
                            statusData = data.getResponse().getData();
                            Log.d("aaaaaa", statusData + "");

                            setTextViewCount(LeaveTextView,statusData);
                        }
                    });

        } catch (Exception e) {
            // Could happen. Continue!
        }
    }


    public boolean verifyStoragePermissions(Activity activity) {
        // Check if we have the fine location permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (writePermission == PackageManager.PERMISSION_GRANTED) {
            geofencingClient = LocationServices.getGeofencingClient(this);
            return true;
        } else {
            return false;
        }
    }

    private void markStudentAttendanceApi(String status, String manage_id, String checkType) {

        // The progress dialog stays visible until the server callback runs.
        showPd(true);
        TeacherAttendanceReqHandler requestHandler = new TeacherAttendanceReqHandler();
        // Marks attendance for the current user with the stored date, coordinates and the given
        // status, manage id and check type.
        requestHandler.markonMapAttendanceStudent(MainActivity.this, "", activeUser.getId(), 1, currDate, false, status, manage_id, checkType, currentLat, currentLon, "",
                new StringResInterface() {
                    @Override
                    public void response(String response) {

                        showPd(false);
                        JSONObject dataObject;

                        if (response != null) {
                            try {
                                // Expects {"response":{"data":{"response":true|false}}}. A missing
                                // key or wrong type throws JSONException, which is only printed.
                                JSONObject firstObject = new JSONObject(response);

                                JSONObject afterResponse = firstObject.getJSONObject("response");

                                dataObject = afterResponse.getJSONObject("data");

                                Boolean attendanceStatus = dataObject.getBoolean("response");
                                Log.d("attendanceStatus", String.valueOf(attendanceStatus));
                                if (attendanceStatus) {

                                    markAttendanceBoolean = true;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else
                            Toast.makeText(context, "Could'nt connect to the server.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Inner, not static, so it can read manageId and call markStudentAttendanceApi on the
     * enclosing activity.
     */
    public class MyWebRequestReceiver extends BroadcastReceiver {

        public static final String PROCESS_RESPONSE = "com.as400samplecode.intent.action.PROCESS_RESPONSE";

        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // The boolean "geofencing" preference picks the direction: true sends a check-in,
                // false a check-out, both with status "P".
                booleanValue = LocalPreferenceManager.getInstance().getBooleanPreference("geofencing");
                if (booleanValue) {
                    markStudentAttendanceApi("P", manageId, "checkin");
                    Toast.makeText(MainActivity.this, "checkin", Toast.LENGTH_SHORT).show();
                } else {
                    markStudentAttendanceApi("P", manageId, "checkout");
                    Toast.makeText(MainActivity.this, "checkout", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {

            }
        }
    }
    /**
     * Reports the app version and flavour to the server through a service created without a
     * session token. The spinner is hidden when the call completes or fails.
     */
    private void forceUpdateData() {

        showPd(true);
        try {
            String versionName = "1.10.16";
            Log.d("versionName", versionName);
            // Needs appType to be set, which allDataSet does through identifyApp just before
            // calling this.
            GroupsInterface service = ServiceGenerator.createServiceForgot(GroupsInterface.class);

            Observable<APIResponse<String>> dataObservable = service.getForceUpdate(createForceUpdtae(versionName));
            dataObservable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<String>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<String> data) {
                            if (data != null) {
                                data.response.data.equalsIgnoreCase("1001");
                            }
                        }
                    });

        } catch (IllegalStateException e) {
            showPd(false);
        } catch (Exception e) {
            showPd(false);
        }
    }
    /**
     * Reports the installed version with the session token once after an update. A failed call
     * leaves is_app_update set, so the next onResume tries again.
     */
    private void addVersionData() {

        showPd(true);
        try {
            String deviceModel = Build.MODEL;
            String androidVersion = Build.VERSION.RELEASE;
            String versionName = "1.10.16";
            Log.d("versionName", versionName);
            Log.d("phonemanufacturer::", Build.MANUFACTURER);
            Log.d("PhoneModel", deviceModel);
            Log.d("AndroidVersion", androidVersion);
            GroupsInterface service = ServiceGenerator.createService(GroupsInterface.class, UserSession.getInstance().getToken());

            Observable<APIResponse<String>> dataObservable = service.hitVersionData(versionName);
            dataObservable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<String>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<String> data) {
                            if (data != null) {
                                // Clearing the flag on any non-null reply makes the report happen
                                // once per update.
                                LocalPreferenceManager.getInstance().setPreference("is_app_update",false);
                                Toast.makeText(MainActivity.this, "version updated", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

        } catch (IllegalStateException e) {
            showPd(false);
        } catch (Exception e) {
            showPd(false);
        }
    }

    /**
     * Builds a two-button dialog asking the user to update. UPDATE opens appUpdateurl, which
     * appType() has to have set for this flavour.
     */
    public void openScheduleDialog() {
        dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.common_dialog);
        window = dialog.getWindow();

        tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText("You are using the older version of the app. Please update to the latest version.");
        tvSend = (TextView) dialog.findViewById(R.id.tvSend);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        tvSend.setText("UPDATE");

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The flag is set before leaving for the store, so the next onResume reports the
                // new version through addVersionData.
                LocalPreferenceManager.getInstance().setPreference("is_app_update",true);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUpdateurl));
                startActivity(intent);

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });

        // The dialog is stretched to full width and sized to its content in height before it is
        // shown.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    public Map<String, String> createForceUpdtae(String versionName) {

        // Must run first so currentAppType is set. For IBUZZ the value is
        // "Anroide/13.0.0/1.10.16/ibuzz"; for a flavour with no case in appType(), such as RAMJAS,
        // Java string concatenation gives "Anroide/13.0.0/1.10.16/null".
        appType();
        Map<String, String> pairs = new HashMap<>();
        pairs.put("client_vesion", "Anroide/13.0.0" + "/" + versionName + "/" + currentAppType);
        return pairs;

    }

    public void appType() {
        // Switching on an enum throws NullPointerException when it is null, so identifyApp must
        // run before this. Flavours with no case leave appUpdateurl and currentAppType unchanged.
        AppType app = appType;
        switch (app) {
            case TEACHLIVE:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.teachliveu";
                currentAppType = "teachlive";
                break;
            case IBUZZ:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz";
                currentAppType = "ibuzz";
                break;
            case SNS:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.sns";
                currentAppType = "sns";
                break;
            case LAS:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.littleangels";
                currentAppType = "las";
                break;
            case LAHS:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.lahs";
                currentAppType = "lahs";
                break;
            case GHPS:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.ghps";
                currentAppType = "ghps";
                break;
            case PGGS:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.pggs.app";
                currentAppType = "pggs";
                break;
            case ANDREWS:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.andrews";
                currentAppType = "andrews";
                break;
            case WINMORE:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.winmore.debug";
                currentAppType = "winmore";
                break;
            case JAMBOREE:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.jamboree";
                currentAppType = "jamb";
                break;
            case GREENWOOD:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.greenwoods";
                currentAppType = "greenwood";
                break;
            case ABWA:
                appUpdateurl = "https://play.google.com/store/apps/details?id=com.dravolin.ibuzz.abwabuzz";
                currentAppType = "abwa";
                break;
            default:
                break;

        }

    }
    /**
     * Fetches the user profile, stores it and then builds the screen. The Realm opened here is
     * closed on every path: in onNext's finally, in both onError outcomes, and in the catches
     * below.
     */
    private void getUserInfo() {
        DeviceStatus deviceStatus;
        Realm realm = Realm.getDefaultInstance();
        showPd(true);
        try {

            // The device status is serialized to JSON and sent as the request payload.
            deviceStatus = DeviceStatus.prepare();
            String payload = deviceStatus.asJson();
            boolean initial = deviceStatus.isInitial();

            Log.d(TAG, "Device Status = " + payload);

            LandingPageInterface service = ServiceGenerator.createService(LandingPageInterface.class, UserSession.getInstance().getToken());

            Observable<APIResponse<UserInfoModel>> dataObservable = service.getUserData(payload);
            // observeOn the main thread keeps every callback on the thread that opened realm,
            // which Realm requires before the transaction in onNext can use it.
            dataObservable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<UserInfoModel>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            // A network I/O failure is treated as offline: the screen is built
                            // from stored data. Any other error, such as a server rejection, ends
                            // the session below.
                            if (e instanceof IOException) {
                                // No connection: keep the stored session and data.
                                showPd(false);
                                if (!realm.isClosed()) realm.close();
                                allDataSet();
                                return;
                            }
                            try {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            FirebaseInstanceId.getInstance().deleteInstanceId();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                                ((IBuzzApplication) getApplicationContext()).updateLoginStatus(false);

                                ((IBuzzApplication) getApplicationContext()).updateLoginStatus(false);
                                LocalPreferenceManager.getInstance().setPreference("is_college", "0");
                                LocalPreferenceManager.getInstance().setPreference("college_feature_enable", "0");
                                // The stored user of the session: the static activeUser is not set yet on a cold start.
                                User storedUser = getActiveUser();
                                // If no user is stored, or the stored user is not a driver, the
                                // whole default Realm is wiped; drivers keep theirs.
                                if (storedUser == null || !(storedUser.isDriver())) {
                                    Realm realm = Realm.getDefaultInstance();
                                    realm.beginTransaction();
                                    realm.deleteAll();
                                    realm.commitTransaction();
                                    realm.close();
                                }

                                ((IBuzzApplication) getApplicationContext()).savePreferenceStatus(false);
                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                startActivity(intent);
                                // finish removes this activity so back does not return to a screen
                                // without a session.
                                finish();
                            } catch (Exception ee) {
                            }
                            showPd(false);
                            if (!realm.isClosed()) realm.close();

                        }

                        @Override
                        public void onNext(APIResponse<UserInfoModel> data) {

                            Log.d("responseData", data.toString());
                            // The college flag is saved before the transaction so it is in place
                            // even if storing the user fails.
                            LocalPreferenceManager.getInstance().setPreference("is_college", data.getData().getIs_college());

                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        User currentuser = data.getData().getCurrentuser();

                                        List<User> children = data.getData().getChildren();

                                        List<UserSetting> userSettings = data.getData().getApps();
                                        for (UserSetting setting : userSettings) {
                                            // Each setting's id is set to its key, so
                                            // copyToRealmOrUpdate below merges settings by key
                                            // instead of adding copies on every fetch.
                                            setting.setId(setting.getKey());
                                            currentuser.getSettings().add(setting);
                                        }

                                        for (User child : children) {
                                            currentuser.getChildren().add(child);
                                        }

                                        // Inserts the user with its settings and children, or
                                        // updates the stored one, inside a single transaction.
                                        realm.copyToRealmOrUpdate(currentuser);


                                    }
                                });
                            } finally {
                                if (realm != null) {
                                    realm.close();
                                }
                            }

                            // Runs after the write, so allDataSet reads the fresh user through
                            // getActiveUser and the static activeUser field.
                            allDataSet();
                            try {
                                groupName = activeUser.groupName();
                                documentName = activeUser.DocumentName();
                                LocalPreferenceManager.getInstance().setPreference("document_name", documentName);
                                // Ad unit and ad app ids from the user are saved to preferences
                                // for later use.
                                LocalPreferenceManager.getInstance().setPreference("ad_unit_id", activeUser.adUnitId());
                                LocalPreferenceManager.getInstance().setPreference("ad_app_id", activeUser.adAppId());

                                if (groupName != null) {
                                    navigationView.getMenu().findItem(R.id.nav_groups).setTitle(groupName);
                                }


                                if (userAvatarImageView != null) {
                                    // Set avatar if it exists
                                    if (activeUser.hasAvatar()) {
                                        Picasso.get()
                                                .load(activeUser.getAvatarUrl())
                                                .placeholder(R.drawable.default_avatar)
                                                .resize(80, 80)
                                                .centerCrop()
                                                .into(userAvatarImageView);
                                        Log.i(TAG, "User Avatar: " + activeUser.getAvatarUrl());
                                    }


                                        // Same feature-flag pass as in onResume. It runs here
                                        // because the first onResume may come before the menu
                                        // exists.
                                        showGroups = activeUser.isShowAllGroupsVisibility();
                                        LocalPreferenceManager.getInstance().setPreference("show_groups", showGroups);
                                        bullVis = activeUser.bulletinVisibility();
                                        timetableVisibility = activeUser.timeTableVisibility();
                                        feeCollectionVisibility = activeUser.feeCollectionVisibility();
                                        reportCardVisibility = activeUser.ReportCardVisibility();
                                        feeVisibility = activeUser.feeVisibility();
                                        documentVisibility = activeUser.documentVisibility();
                                        virtualVisibility = activeUser.virtualVisibility();
                                        quizzVisibility = activeUser.quizzAppVisibility();
                                        attendanceVisibility = activeUser.attendanceVisibility();
                                        postAssignmentVisibility = activeUser.postAssignmentVisibility();
                                        groupVisibility = activeUser.groupAppVisibility();
                                        calenderVisibility = activeUser.calenderVisibility();
                                        feedsVisibility = activeUser.feedsVisibility();
                                        messageVisibility = activeUser.messageVisibility();

                                        if (feedsVisibility.equalsIgnoreCase("1")) {

                                            navigationView.getMenu().findItem(R.id.nav_feeds).setVisible(true);
                                        } else {

                                            navigationView.getMenu().findItem(R.id.nav_feeds).setVisible(false);
                                        }

                                        if (messageVisibility.equalsIgnoreCase("1")) {

                                            navigationView.getMenu().findItem(R.id.nav_messages).setVisible(true);
                                        } else {

                                            navigationView.getMenu().findItem(R.id.nav_messages).setVisible(false);
                                        }


                                        if (calenderVisibility.equalsIgnoreCase("1")) {

                                            navigationView.getMenu().findItem(R.id.nav_calendar).setVisible(true);
                                        } else {

                                            navigationView.getMenu().findItem(R.id.nav_calendar).setVisible(false);
                                        }


                                        if (virtualVisibility.equalsIgnoreCase("1")) {

                                            navigationView.getMenu().findItem(R.id.video_chat).setVisible(true);
                                        } else {

                                            navigationView.getMenu().findItem(R.id.video_chat).setVisible(false);
                                        }

                                        if (quizzVisibility.equalsIgnoreCase("1")) {

                                            navigationView.getMenu().findItem(R.id.quizz).setVisible(true);
                                        } else {

                                            navigationView.getMenu().findItem(R.id.quizz).setVisible(false);
                                        }


                                        if (activeUser.isParent() || activeUser.isStudent()) {
                                            if (postAssignmentVisibility.equalsIgnoreCase("2")) {

                                                navigationView.getMenu().findItem(R.id.nav_schoolwork).setVisible(false);

                                            } else {

                                                navigationView.getMenu().findItem(R.id.nav_schoolwork).setVisible(true);
                                            }
                                        } else if (activeUser.isTeacher()) {
                                            if (postAssignmentVisibility.equalsIgnoreCase("1")) {

                                                navigationView.getMenu().findItem(R.id.nav_teacher_schoolwork).setVisible(true);

                                            } else if (postAssignmentVisibility.equalsIgnoreCase("0")) {

                                                navigationView.getMenu().findItem(R.id.nav_teacher_assignment).setVisible(true);
                                            } else {
                                                navigationView.getMenu().findItem(R.id.nav_teacher_assignment).setVisible(false);
                                                navigationView.getMenu().findItem(R.id.nav_teacher_schoolwork).setVisible(false);
                                            }
                                        } else {
                                            if (postAssignmentVisibility.equalsIgnoreCase("1")) {

                                                navigationView.getMenu().findItem(R.id.nav_teacher_schoolwork).setVisible(true);

                                            } else if (postAssignmentVisibility.equalsIgnoreCase("0")) {

                                                navigationView.getMenu().findItem(R.id.nav_teacher_assignment).setVisible(true);
                                            } else {
                                                navigationView.getMenu().findItem(R.id.nav_teacher_assignment).setVisible(false);
                                                navigationView.getMenu().findItem(R.id.nav_teacher_schoolwork).setVisible(false);
                                            }
                                        }

                                        if (bullVis.equalsIgnoreCase("0")) {
                                            navigationView.getMenu().findItem(R.id.nav_bulletin).setVisible(false);
                                        } else if (!activeUser.isGaurd()) {
                                            navigationView.getMenu().findItem(R.id.nav_bulletin).setVisible(true);
                                        }
                                        if (timetableVisibility.equalsIgnoreCase("1")) {

                                            navigationView.getMenu().findItem(R.id.nav_timetable).setVisible(true);
                                        } else {

                                            navigationView.getMenu().findItem(R.id.nav_timetable).setVisible(false);
                                        }
                                        if (feeVisibility.equalsIgnoreCase("1")) {
                                            Log.d("feevisibile", "fee");
                                            navigationView.getMenu().findItem(R.id.nav_fee).setVisible(true);
                                        } else {

                                            navigationView.getMenu().findItem(R.id.nav_fee).setVisible(false);
                                        }
                                        if (reportCardVisibility.equalsIgnoreCase("1")) {
                                            Log.d("reportvisibile", "report");
                                            navigationView.getMenu().findItem(R.id.nav_reportCard).setVisible(true);
                                        } else {

                                            navigationView.getMenu().findItem(R.id.nav_reportCard).setVisible(false);
                                        }
                                        if (documentVisibility.equalsIgnoreCase("1") && documentName != null) {

                                            navigationView.getMenu().findItem(R.id.nav_document).setVisible(true);
                                            navigationView.getMenu().findItem(R.id.nav_document).setTitle(documentName);
                                        } else {

                                            navigationView.getMenu().findItem(R.id.nav_document).setVisible(false);
                                        }
                                        if (feeCollectionVisibility.equalsIgnoreCase("1")) {

                                            navigationView.getMenu().findItem(R.id.nav_feeCollection).setVisible(true);
                                        } else {

                                            navigationView.getMenu().findItem(R.id.nav_feeCollection).setVisible(false);
                                        }
                                        if (groupVisibility.equalsIgnoreCase("1")) {

                                            navigationView.getMenu().findItem(R.id.nav_groups).setVisible(true);
                                        } else {

                                            navigationView.getMenu().findItem(R.id.nav_groups).setVisible(false);
                                        }
                                        if (attendanceVisibility.equalsIgnoreCase("1")) {

                                            navigationView.getMenu().findItem(R.id.nav_attendance).setVisible(true);
                                        } else {

                                            navigationView.getMenu().findItem(R.id.nav_attendance).setVisible(false);
                                        }
                                        // As in onResume, teachers re-read the post-assignment
                                        // flag: "1" shows teacher schoolwork, "2" hides both
                                        // teacher items, and any other value shows the teacher
                                        // assignment item.
                                        if (activeUser.isTeacher()) {

                                            fetchLeaveCountData();
                                            postAssignmentVisibility = activeUser.postAssignmentVisibility();
                                            if (postAssignmentVisibility.equalsIgnoreCase("1")) {

                                                navigationView.getMenu().findItem(R.id.nav_teacher_schoolwork).setVisible(true);

                                            } else if (postAssignmentVisibility.equalsIgnoreCase("2")) {

                                                navigationView.getMenu().findItem(R.id.nav_teacher_assignment).setVisible(false);
                                                navigationView.getMenu().findItem(R.id.nav_teacher_schoolwork).setVisible(false);

                                            } else {

                                                navigationView.getMenu().findItem(R.id.nav_teacher_assignment).setVisible(true);
                                            }


                                        }
                                }

                            } catch (Exception ex) {

                            }


                        }
                    });

        } catch (IllegalStateException e) {
            // A failure while building the request still closes the Realm and hides the spinner.
            // allDataSet is then never called, so the menu is not built.
            showPd(false);
            if (!realm.isClosed()) realm.close();
        } catch (Exception e) {
            showPd(false);
            if (!realm.isClosed()) realm.close();
        }
    }


    private void openLandingPage() {
        // One fixed school id runs in the "ar" locale and every other school in English. The
        // locale is set before home opens so its titles use it.
        schoolId = activeUser.getSchoolId();
        if (schoolId.equalsIgnoreCase("299658")) {
            changeLocale("ar");
        } else {
            changeLocale("en");
        }
        // Selects whatever item is first in the drawer menu, through the same path as a tap.
        MenuItem homeItem = navigationView.getMenu().getItem(0);
        onNavigationItemSelected(homeItem);
    }

    public void changeLocale(String lang) {


        Locale myLocale = new Locale(lang);
        // Both the default Locale and the resources configuration are changed, and later resource
        // lookups in this activity use the new language.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        // The locale is read back from the resources and stored as a boolean "locale" preference:
        // true for Arabic, false otherwise.
        Locale locale = getResources().getConfiguration().locale;

        if (locale.getLanguage().equals("ar")) {
            LocalPreferenceManager.getInstance().setPreference("locale", true);
        } else {
            LocalPreferenceManager.getInstance().setPreference("locale", false);
        }


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Both update types use the same request code, so every update result arrives here.
        if (requestCode == FLEXIBLE_APP_UPDATE_REQ_CODE)
        {
            if (resultCode == RESULT_CANCELED)
            {
                // Cancelling a required update restarts the immediate check, so the user cannot
                // keep the old version. Cancelling a flexible update does nothing.
                if (forceAppUpdate) {
                    checkUpdate(true);
                }
            }
            else
                checkUpdate(false);
        }
    }
}
