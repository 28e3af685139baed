/*
 * Drives sign-in for the app: restores remembered credentials and the previously chosen school's
 * name and logo, then on Sign In sends the trimmed username and password to the authentication
 * service through RxJava, with network work on a new thread and results on the main thread. A
 * successful login wipes the local Realm store, starts a UserSession, and fetches organization
 * data with the returned token. If the user has no linked schools the app syncs right away;
 * otherwise a dialog makes the user pick one school and the session is rebuilt for it before
 * syncing. After the sync completes, the login state is saved and the main activity opens. Every
 * failure path shows an alert and calls showLoginControls so the user can try again.
 */
package com.dravolin.ibuzz.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.SchoolListModel;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.Utilities.SocketSingleton;
import com.dravolin.ibuzz.apis.PlatformAuthenticationService;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.login.LoginApiResponse;
import com.dravolin.ibuzz.apis.interfaces.organizational.OrganizationService;
import com.dravolin.ibuzz.apis.interfaces.organizational.OrganizationalApiResponse;
import com.dravolin.ibuzz.apis.interfaces.organizational.OrganizationalResponse;
import com.dravolin.ibuzz.apis.interfaces.organizational.SchoolModal;
import com.dravolin.ibuzz.apis.interfaces.sync.SyncApiResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.AttendanceLocalDBModel;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.forgotPassword.ui.ForgotPasswordActivity;
import com.dravolin.ibuzz.fragments.AppType;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.helpers.Utilities;
import com.dravolin.ibuzz.interfacea.SchoolListInterface;
import com.dravolin.ibuzz.services.ServiceError;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.services.SyncService;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is itself the Observer for the login call, so subscribe(this) in onSignInClick
 * sends the result to onNext, onError and onCompleted below.
 */
public class LoginActivity extends BaseActivity implements rx.Observer<LoginApiResponse> {
    private static final String TAG = "Login";
    private EditText userNameText;
    private EditText passwordText;
    private ImageView schoolLogo;
    private ImageView ivEye;
    private LinearLayout signinControlsLayout;
    private Button signInBtn;
    private TextView signingInTextView;
    private TextView forgotPassword;
    /**
     * Set in onNext from the login response and read by getOrg, so getOrg depends on onNext having
     * run first.
     */
    private String loginToken;
    private IBuzzApplication app = (IBuzzApplication) getApplication();
    private TextView tagline;
    private Button backBtn;
    private String checkLocale;
    private String appName;
    private String schoolId;
    /**
     * Filled from ConstantsFile.rainbow in SetAttendanceLocalDB; here only its length is logged.
     */
    private String[] rainb;
    private TextView attendance;
    private Realm realm;
    private AttendanceLocalDBModel attendanceLocalDBModel;
    /**
     * True while the password is shown as plain text; the eye click handler flips it.
     */
    private Boolean eyeSelect = false;
    private Socket mSocket;
    AppType app_type;
    /**
     * Activity-scoped preferences from getPreferences, where the first_open flag is written;
     * editor below edits this file, not prefs.
     */
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    /**
     * The "MyPref" file that holds the chosen school's name, logo URL and selected flag; written
     * in onActivityResult and read in onCreate.
     */
    SharedPreferences prefs;
    /**
     * Filled by hitSchoolListApi when the school list request returns status "200".
     */
    private ArrayList<SchoolListModel> listData;
    /**
     * A sync error whose message equals this string gets the "account is not set up" alert in
     * performSync instead of the generic server error.
     */
    public static final String SIZE_ZERO_PACKAGE_FROM_SERVER = "SIZE_ZERO_PACKAGE_FROM_SERVER";
    public static AppType appType;

    /**
     * Both this list and schoolImagess hold 64 entries, so one index reaches a school name here
     * and a drawable at the same position there.
     */
    public ArrayList<String> schoolNamess = new ArrayList<>(Arrays.asList("A'soud Global School",
            "Study Mate",
            "Indus World School",
            "Delhi Public School, Noida",
            "Darshan Academy",
            "Horizon Kids International School",
            "South Point School",
            "Saraf Public School",
            "Al Ain Juniors British School",
            "Al Ain Juniors Indian School",
            "Al Ain Juniors Nursery",
            "Zakher Private School",
            "English Garden Nursery",
            "Al Shola American School",
            "Indian Public High School",
            "Scholastic Early English",
            "Adarsh World School",
            "Tagore Senior Secondary School",
            "Birla Open Minds Preschool",
            "Birla Open Minds International School",
            "Gopi Birla Memorial School",
            "Educational Age International School",
            "Hay Al Sharooq International School",
            "Utpal Shanghvi Global School",
            "Tagore Shiksha Niketan",
            "Sachdeva Public School,Rohini",
            "Nahar International School",
            "Bal Bhavan International School",
            "The Pinnacle School",
            "Guru Harkrishan public school",
            "Him International School",
            "Yadavindra Public School,Patiala",
            "Dynasty International School Faridabad",
            "Foundation World School",
            "Rainbow Pre Schools",
            "Victorious Kidss Educares",
            "The Lexicon Schools, Pune",
            "Koala Pre Schools",
            "Angels Paradise Academy",
            "Credence High School, Dubai",
            "Saai Memorial Girls School",
            "Prometheus School",
            "Rainbow International Schools",
            "Max Skills First",
            "Jain International Residential School",
            "Ingraham Institute English School",
            "India International School",
            "The Elite American Private School",
            "ASPAM Pre-School",
            "Sri Ram International School",
            "Laxmi Public School",
            "MCPS Junior School",
            "Riyadh Educational Schools",
            "ثانوية 39 للبنات",
            "Bahan International Science Academy",
            "Nay Pyi Taw International Science Academy",
            "Mandalay International Science Academy",
            "SKT International College",
            "Venkateshwara World School Meerut",
            "Lucknow Christian College School",
            "Shivneri School & Jr. College",
            "Jigyaasa International Preschool and Day Care",
            "Our Lady of Fatima Senior Secondary School, Aligarh",
            "Indus International School,Bangalore"));

    /**
     * Drawable resource ids whose positions line up with the 64 names in schoolNamess.
     */
    public ArrayList<Integer> schoolImagess = new ArrayList<>(Arrays.asList(R.drawable.ags,
            R.drawable.sm,
            R.drawable.iw,
            R.drawable.dps,
            R.drawable.def,
            R.drawable.hkin,
            R.drawable.sps,
            R.drawable.saraf,
            R.drawable.ajb,
            R.drawable.aji,
            R.drawable.ajn,
            R.drawable.zps,
            R.drawable.egn,
            R.drawable.sas,
            R.drawable.iphs,
            R.drawable.elc,
            R.drawable.awsd,
            R.drawable.tt,
            R.drawable.bomps,
            R.drawable.bomis,
            R.drawable.gbms,
            R.drawable.eais_logo,
            R.drawable.hasis_logo,
            R.drawable.usgs_logo,
            R.drawable.tsns_logo,
            R.drawable.sps_logo_150,
            R.drawable.nis_log,
            R.drawable.bbis_logo,
            R.drawable.pins_logo,
            R.drawable.ghps_logo,
            R.drawable.hims_logo,
            R.drawable.yps,
            R.drawable.disf,
            R.drawable.fws,
            R.drawable.rainbow,
            R.drawable.vkes,
            R.drawable.lexi,
            R.drawable.koala,
            R.drawable.apa,
            R.drawable.credence,
            R.drawable.sngs,
            R.drawable.psn,
            R.drawable.ris,
            R.drawable.msf,
            R.drawable.jis,
            R.drawable.iies,
            R.drawable.iis,
            R.drawable.eas,
            R.drawable.aspam,
            R.drawable.sris,
            R.drawable.lis,
            R.drawable.mcps,
            R.drawable.tetco,
            R.drawable.tetco,
            R.drawable.bik_senior,
            R.drawable.nik_senior,
            R.drawable.mis_senior,
            R.drawable.skt_senior,
            R.drawable.vwms,
            R.drawable.lccs,
            R.drawable.shivneri,
            R.drawable.jigyaasa,
            R.drawable.olfsss,
            R.drawable.indus));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_login);

        // The socket comes from the shared SocketSingleton, so this screen uses the same
        // connection object as other callers of that singleton.
        mSocket = SocketSingleton.getinstance().initsocket(this);
        // The Realm opened here is used by the driver lookup, by SetAttendanceLocalDB and by
        // onNext, and is closed in onDestroy.
        this.realm = Realm.getDefaultInstance();

        // Reads the first stored user with role "driver". The data is left over from the last
        // session because onNext clears Realm only on a new login. The result decides whether the
        // attendance button is shown.
        User user = realm.where(User.class).equalTo("role", "driver").findFirst();

        if (getResources().getBoolean(R.bool.portrait_only)) {
            Log.e("portraitcheck", "true");
        }

        // The token fetch runs asynchronously; the token is written to preferences later in a
        // callback, not before the rest of onCreate runs.
        fetchAndSaveFirebseTokenToPref();
        // These keys must match the literal keys that onActivityResult writes, or a chosen school
        // would not be restored here.
        final String shared_pref_name = "MyPref";
        final String school_name = "school_name";
        final String school_image = "school_image";
        final String is_school_selected = "is_school_selected";
        prefs = getSharedPreferences(shared_pref_name, MODE_PRIVATE);

        hideStatusBar();

        sharedPref = getPreferences(Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        this.extractNotificationIntentParams(false);

        KenBurnsView mKenBurns = (KenBurnsView) findViewById(R.id.bg_login);

        AccelerateDecelerateInterpolator sAccelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        // RandomTransitionGenerator takes the transition duration in milliseconds, so 40000 means
        // each pan and zoom lasts 40 seconds.
        RandomTransitionGenerator generator = new RandomTransitionGenerator(40000, sAccelerateDecelerateInterpolator);

        tagline = (TextView) findViewById(R.id.tag_line);
        forgotPassword = (TextView) findViewById(R.id.forgotPassword);
        schoolLogo = (ImageView) findViewById(R.id.logo);

        signingInTextView = (TextView) findViewById(R.id.signing_in_text);

        signInBtn = (Button) findViewById(R.id.sign_in_btn);
        userNameText = (EditText) findViewById(R.id.user_name);
        passwordText = (EditText) findViewById(R.id.password);
        ivEye = (ImageView) findViewById(R.id.ivEye);
        signinControlsLayout = (LinearLayout) findViewById(R.id.sign_in_controls1);
        backBtn = (Button) findViewById(R.id.backBtn);

        attendance = findViewById(R.id.attendance);
        // The attendance scanner entry is shown only when a stored driver user exists; with no
        // user, or a non-driver user, it is removed from the layout.
        if (user != null && user.isDriver()) {
            attendance.setVisibility(View.VISIBLE);
        } else
            attendance.setVisibility(View.GONE);

        // Must run after the attendance view is found above, because it attaches that view's click
        // listener.
        SetAttendanceLocalDB();

        // The language code of the current resources; "ar" makes both input fields right-to-left,
        // every other language left-to-right.
        checkLocale = getResources().getConfiguration().locale.getLanguage();

        if (checkLocale.equalsIgnoreCase("ar")) {
            userNameText.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            userNameText.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        if (checkLocale.equalsIgnoreCase("ar")) {
            passwordText.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            passwordText.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        // Credentials are put back only when the app's save flag is set. Any exception here is
        // swallowed and the fields keep their layout defaults.
        try {
            if (((IBuzzApplication) getApplication()).isSavePref()) {
                userNameText.setText(((IBuzzApplication) getApplication()).getUserName());
                passwordText.setText(((IBuzzApplication) getApplication()).getPassword());
            } else {
                userNameText.setText("");
                passwordText.setText("");
            }
        } catch (Exception e) {

        }


        // When a school was picked earlier, its stored logo URL and name are shown; Picasso shows
        // default_avatar until the image loads or if it fails.
        if (Boolean.valueOf(prefs.getBoolean(is_school_selected, false))) {
            try {
                String aa = prefs.getString(school_name, "");
                String ab = prefs.getString(school_image, "");
                Picasso.get().load(ab).placeholder(R.drawable.default_avatar).into(schoolLogo);
                tagline.setText(aa);

                if (tagline.getText().toString().equalsIgnoreCase("Indian School Ras Al Khaimah")) {
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

        // Returns to the school chooser: if that screen is already in the back stack, finishing
        // reveals it; otherwise a new chooser is started.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                if (ChooseSchoolScreen.isChooseScoolInStack) {
                    finish();
                } else {
                    Intent intent = new Intent(LoginActivity.this, ChooseSchoolScreen.class);
                    startActivity(intent);
                    finish();
                }


            }
        });

        // The back button is hidden while signing in; manageBackBtnVisibility brings it back on
        // every path that returns to the input state.
        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backBtn.setVisibility(View.GONE);
                onSignInClick();
            }
        });

        // The toggle does nothing while the password is empty. After each switch the cursor is set
        // to the end of the text, because changing the transformation method can move it.
        ivEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!passwordText.getText().toString().isEmpty()) {
                    if (eyeSelect) {
                        eyeSelect = false;
                        ivEye.setImageResource(R.drawable.hide);
                        passwordText.setTransformationMethod(new PasswordTransformationMethod());
                        passwordText.setSelection(passwordText.getText().length());
                    } else {
                        eyeSelect = true;
                        ivEye.setImageResource(R.drawable.eye);
                        passwordText.setTransformationMethod(null);
                        passwordText.setSelection(passwordText.getText().length());
                    }
                }
            }
        });

        // The app type must be read before manageBackBtnVisibility, which decides the back button
        // from it.
        app_type = ((IBuzzApplication) getApplication()).getAppType();
        manageBackBtnVisibility();

        ConstantsFile.print("no hold", " no hold");

        // With the "isorg" extra the screen opens already in the signing-in state. If the stored
        // session is valid, it saves the login and goes straight to the main activity without
        // syncing; if not, the inputs stay hidden.
        if (getIntent().getBooleanExtra("isorg", false)) {
            ConstantsFile.print("hold", "hold");
            signInControlsVisible(false);
            signningInProgressVisible(true);
            if (UserSession.isValid()) {
                // The ignoreSync marker is added only when notification parameters exist and are
                // non-empty; a null or empty map is passed on unchanged.
                if (this.notificationParams != null && !this.notificationParams.isEmpty()) {
                    this.notificationParams.put("notification.ignoreSync", "Yes");
                }
                editor.putInt(getString(R.string.first_open), 1);

                editor.commit();
                editor.apply();


                ((IBuzzApplication) getApplication()).updateLoginStatus(true);
                ((IBuzzApplication) getApplication()).savePreferenceStatus(true);
                ((IBuzzApplication) getApplication()).saveUserName(userNameText.getText().toString());
                ((IBuzzApplication) getApplication()).savePassword(passwordText.getText().toString());
                // The saved username and password come from the fields, which at this point hold
                // only what was restored above.
                goToMainActivity(this.notificationParams);
            }
        }
    }

    /**
     * Connects the attendance button to the barcode scanner screen and logs how many attendance
     * records are stored in Realm. The model object it creates is kept in attendanceLocalDBModel.
     */
    private void SetAttendanceLocalDB() {

        LoginActivity.this.rainb = ConstantsFile.rainbow;
        Log.d("rainbow", rainb.length + "");

        attendanceLocalDBModel = new AttendanceLocalDBModel();

        attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ScanBarCodeActivity.class);
                startActivity(intent);
            }
        });

        Log.d("localdbdata", realm.where(AttendanceLocalDBModel.class).findAll().size() + "");

    }

    /**
     * The back button is shown only for the IBUZZ app type. For other types it becomes INVISIBLE,
     * so it keeps its space in the layout.
     */
    public void manageBackBtnVisibility() {
        if (app_type == AppType.IBUZZ) {
            backBtn.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so hiding the inputs during sign-in does not shift the rest
     * of the layout.
     */
    public void signInControlsVisible(boolean visible) {
        signinControlsLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void signningInProgressVisible(boolean visible) {
        findViewById(R.id.signing_in).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Fetches the organization data for the logged-in user with loginToken from onNext. The
     * request runs on a new thread and its callbacks run on the main thread. Any exception thrown
     * while building the request is swallowed.
     */
    public void getOrg() {
        Log.d("orgToken::", UserSession.getInstance().getToken() != null ? "present" : "missing");
        Log.d("loginToken::", loginToken != null ? "present" : "missing");

        try {
            ServiceGenerator.createService(OrganizationService.class, loginToken).getData()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<OrganizationalApiResponse>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Organization Data fetched!");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed fetch shows an alert and returns the screen to the input
                            // state; an exception thrown by the alert itself is ignored.
                            Log.e("hello", "Organization Events Fetch Error: " + e.getMessage(), e);
                            try {
                                Alert.show(LoginActivity.this, getString(R.string.error), "Not able to reach server. Please try again after some time. ");
                            } catch (Exception ex) {
                            }
                            showLoginControls();
                        }

                        @Override
                        public void onNext(OrganizationalApiResponse orgApiResponse) {
                            OrganizationalResponse orgResp = orgApiResponse.getData();

                            final ArrayList<SchoolModal> schools = orgResp.school_parents;
                            // An empty school_parents list means there is no school to choose
                            // from: the org flag is cleared and, if the session is valid, the
                            // login is saved and syncing starts at once.
                            if (schools.size() == 0) {

                                ((IBuzzApplication) getApplication()).updateOrg(false);

                                if (UserSession.isValid()) {
                                    if (notificationParams != null && !notificationParams.isEmpty()) {
                                        notificationParams.put("notification.ignoreSync", "Yes");
                                    }
                                    editor.putInt(getString(R.string.first_open), 1);

                                    editor.commit();
                                    editor.apply();

                                    ((IBuzzApplication) getApplication()).updateLoginStatus(true);
                                    ((IBuzzApplication) getApplication()).savePreferenceStatus(true);
                                    ((IBuzzApplication) getApplication()).saveUserName(userNameText.getText().toString());
                                    ((IBuzzApplication) getApplication()).savePassword(passwordText.getText().toString());
                                    performSync();

                                }

                            } else {

                                ((IBuzzApplication) getApplication()).updateOrg(true);

                                // The names are added in the same order as schools, so the
                                // dialog's which index points to the matching SchoolModal; tapping
                                // the second name gives which = 1 and schools.get(1).
                                ArrayList<String> names = new ArrayList<String>();

                                for (SchoolModal school : schools) {
                                    names.add(school.school_name);

                                }
                                final String list[] = names.toArray(new String[0]);

                                // The login session is cleared until a school is chosen, and the
                                // dialog cannot be cancelled, so the only way forward is to pick a
                                // school.
                                UserSession.invalidate();

                                final AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                                builder.setTitle("Pick a School");
                                builder.setCancelable(false);
                                builder.setItems(list, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((IBuzzApplication) getApplication()).saveSchools(schools);

                                        ((IBuzzApplication) getApplication()).changeSelectedSchool(schools.get(which).school_name);
                                        // Builds and saves a new session from the chosen school.
                                        // Only if that session is valid does it save the login and
                                        // run the sync.
                                        UserSession.initializeAndSaveSession(schools.get(which), getApplicationContext());

                                        if (UserSession.isValid()) {
                                            if (notificationParams != null && !notificationParams.isEmpty()) {
                                                notificationParams.put("notification.ignoreSync", "Yes");
                                            }
                                            editor.putInt(getString(R.string.first_open), 1);

                                            editor.commit();
                                            editor.apply();

                                            ((IBuzzApplication) getApplication()).updateLoginStatus(true);
                                            ((IBuzzApplication) getApplication()).savePreferenceStatus(true);
                                            ((IBuzzApplication) getApplication()).saveUserName(userNameText.getText().toString());
                                            ((IBuzzApplication) getApplication()).savePassword(passwordText.getText().toString());
                                            performSync();

                                        }

                                    }
                                });
                                builder.show();


                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * A labelRes of 0 means the label is a literal string, so nonLocalizedLabel is used; otherwise
     * the label resource is looked up through the context.
     */
    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    // Switches the app resources to the given language and stores whether it is Arabic
    public void changeLocale(String language) {

        // Locale.setDefault also changes the process-wide default locale, not only this activity's
        // resources.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // Reads the language back from the updated resources rather than from the argument, so the
        // stored flag matches what was actually applied.
        if (getResources().getConfiguration().locale.getLanguage().equals("ar")) {
            LocalPreferenceManager.getInstance().setPreference("locale", true);
        } else {
            LocalPreferenceManager.getInstance().setPreference("locale", false);

        }
    }

    /**
     * Checks the inputs, switches the screen to the signing-in state and starts the login request,
     * whose result arrives at this class's Observer methods.
     */
    public void onSignInClick() {

        try {
            appName = getString(R.string.app_name);

        } catch (Exception e) {

        }
        Log.e("appName", appName);

        closeKeyboard();

        // Both values are trimmed before the check, so input made only of whitespace counts as
        // empty.
        String userName = userNameText.getText().toString().trim();
        String password = passwordText.getText().toString().trim();

        Log.v(TAG, "Received Username: " + userName);
        Log.v(TAG, "Firebase: " + FirebaseInstanceId.getInstance().getToken());

        // With either field empty, nothing is sent: the back button hidden by the click handler
        // comes back and an alert is shown.
        if (userName.length() == 0 || password.length() == 0) {
            Log.v(TAG, "Username or Password not provided.");

            manageBackBtnVisibility();
            Alert.show(this, getString(R.string.error), getString(R.string.no_username_or_password_msg));
        } else {
            Log.v(TAG, "Hiding the sign-in controls");
            signInControlsVisible(false);
            signningInProgressVisible(true);
            // The connectivity check runs before any request. When offline, the alert is shown and
            // the inputs come back without a network call.
            if (Utilities.isNetworkConnected(this)) {
                // The credentials are given when the service is created; login() itself takes no
                // arguments.
                ServiceGenerator.createService(PlatformAuthenticationService.class, userName, password).login()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this);
            } else {
                Alert.show(this, getString(R.string.error), getString(R.string.check_network));
                showLoginControls();
            }
        }
    }

    /**
     * Runs the data sync after login. onNext sets the locale from the active user's school, and
     * onCompleted then saves the login and opens the main activity. Since onNext comes before
     * onCompleted, the main activity starts with the new locale in place.
     */
    public void performSync() {

        signingInTextView.setText(R.string.synchronizing_dots);
        try {
            SyncService.performSync()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SyncApiResponse>() {

                        @Override
                        public void onCompleted() {

                            // If the session is no longer valid when the sync finishes, nothing is
                            // saved and no navigation happens.
                            if(UserSession.isValid()) {
                                if (notificationParams != null && !notificationParams.isEmpty()) {
                                    notificationParams.put("notification.ignoreSync", "Yes");
                                }
                                editor.putInt(getString(R.string.first_open), 1);

                                editor.commit();
                                editor.apply();

                                ((IBuzzApplication) getApplication()).updateLoginStatus(true);
                                ((IBuzzApplication) getApplication()).savePreferenceStatus(true);
                                ((IBuzzApplication) getApplication()).saveUserName(userNameText.getText().toString());
                                ((IBuzzApplication) getApplication()).savePassword(passwordText.getText().toString());
                                goToMainActivity(notificationParams);
                            }


                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("syncUnableto", e.toString() + "");

                            try {
                                final String finalMsg;
                                // Only an error whose message equals SIZE_ZERO_PACKAGE_FROM_SERVER
                                // gets the account-setup message; every other error, including one
                                // with a null message, gets the server-unreachable text.
                                if(SIZE_ZERO_PACKAGE_FROM_SERVER.equals(e.getMessage())) {
                                    finalMsg="Your account is not set up. Please contact the school.";
                                }
                                else{
                                    finalMsg="Not able to reach server. Please try again after some time.";

                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Alert.show(LoginActivity.this, getString(R.string.error), finalMsg);
                                        showLoginControls();
                                    }
                                });
                            } catch (Exception ex) {
                            }

                        }

                        @Override
                        public void onNext(SyncApiResponse syncApiResponse) {
                            Log.i(TAG, "Sync Complete");

                            // the school id decides the app locale
                            User activeUser = getActiveUser();
                            schoolId = activeUser.getSchoolId();
                            // One specific school id switches the app to Arabic; every other id
                            // switches it to English.
                            if (schoolId.equalsIgnoreCase("299658")) {
                                changeLocale("ar");
                            } else {
                                changeLocale("en");
                            }


                        }
                    });
        } catch (Exception e) {
            // Reached only if building the sync request throws right away; errors that happen
            // later go to onError above.
            Alert.show(this, getString(R.string.error), "Unable to complete request.");
            showLoginControls();
        }
    }

    /**
     * Puts the screen back in the input state; every failure path in the login, org and sync flows
     * ends here.
     */
    protected void showLoginControls() {

        manageBackBtnVisibility();

        signInControlsVisible(true);
        signningInProgressVisible(false);
    }

    /**
     * Left empty because all the login handling is done in onNext.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(final Throwable e) {
        try {

            // An HttpException means the server replied with an error status, which is reported as
            // invalid credentials. Any other throwable, such as an I/O failure, is reported as the
            // server being unreachable.
            if (e instanceof HttpException) {

                ServiceError error = ServiceError.getError((HttpException) e);
                Log.d("httpexception", "exc");

                Alert.show(this, getString(R.string.error), "Invalid User Credentials");
            } else {
                Log.d("httpexceptionnot", "exc");
                Alert.show(this, getString(R.string.error), "Not able to reach server. Please try again after some time.");

            }

            // The inputs come back on the UI thread after the alert; any exception in this handler
            // is swallowed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "Unable to Login", e);
                    showLoginControls();
                }
            });

        } catch (Exception ex) {
        }
    }

    @Override
    public void onNext(LoginApiResponse loginApiResponse) {
        Log.i(TAG, "Logged In UserId: " + loginApiResponse.getUserId());
        // Clears the whole Realm store, including stored users and attendance records, so the new
        // account's data does not mix with the last account's.
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        UserSession.initialize(loginApiResponse);
        // Kept for getOrg, which builds the organization service with this token.
        loginToken = loginApiResponse.getToken();
        UserSession.getInstance().saveSession(getApplicationContext());
        // An invalid session returns the inputs without an alert; a valid one moves on to the
        // organization fetch.
        if (!UserSession.isValid()) {
            showLoginControls();
        } else {

            getOrg();

        }
    }

    @Override
    protected void onDestroy() {
        // The isClosed check avoids closing the Realm opened in onCreate a second time.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, finishAffinity closes every activity in the task if the
        // school chooser is in the stack. Otherwise System.exit ends the whole process.
        if (ChooseSchoolScreen.isChooseScoolInStack) {
            finishAffinity();
        } else {
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result with RESULT_OK is treated as a school pick and must carry a SchoolListModel
        // under the "result" extra.
        if (resultCode == RESULT_OK) {
            SchoolListModel schoolListModel = (SchoolListModel) data.getSerializableExtra("result");

            String tagName = schoolListModel.getSchoolName();
            String image = schoolListModel.getSchoolImage();
            Picasso.get().load(image).placeholder(R.drawable.default_avatar).into(schoolLogo);
            tagline.setText(schoolListModel.getSchoolName());

            // The attendance button appears only for one specific school name, compared without
            // regard to case.
            if (tagline.getText().toString().equalsIgnoreCase("Indian School Ras Al Khaimah")) {

                attendance.setVisibility(View.VISIBLE);
            } else {
                attendance.setVisibility(View.GONE);
            }

            // Written under the same keys onCreate reads, so the chosen school is shown again next
            // time; apply writes to disk asynchronously.
            SharedPreferences.Editor schoolEditor = prefs.edit();
            schoolEditor.putString("school_name", tagName);
            schoolEditor.putString("school_image", image);
            schoolEditor.putBoolean("is_school_selected", true);
            schoolEditor.apply();

            String aa = prefs.getString("school_name", "");


        }
    }

    /**
     * Requests the messaging instance id asynchronously. On failure it only logs a warning and
     * saves nothing; on success the token is stored under "KEY_FB_TOKEN".
     */
    private void fetchAndSaveFirebseTokenToPref() {

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w("FB_TOKEN", "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        LocalPreferenceManager.getInstance().setPreference("KEY_FB_TOKEN",
                                token);
                        Log.d("FB_TOKEN : ", token);
                        String fb_token = FirebaseInstanceId.getInstance().getToken();
                        Log.d("FB_TOKEN_OLD : ", fb_token);
                    }
                });
    }

    /**
     * Loads the full school list without user credentials. When the response status is "200", it
     * loads the logo of each entry whose name matches selectedSchoolName, ignoring case. If
     * several entries match, the later Picasso load into the same view takes the place of the
     * earlier one. Request errors are only logged.
     */
    private void hitSchoolListApi(final String selectedSchoolName) {
        try {
            ServiceGenerator.createServiceForgot(SchoolListInterface.class)
                    .getSchoolList()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<ArrayList<SchoolListModel>>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                        }

                        @Override
                        public void onNext(APIResponse<ArrayList<SchoolListModel>> response) {
                            Log.d("responseData", response.toString());
                            if (response.status.equalsIgnoreCase("200")) {
                                listData = response.getData();


                                for (int i = 0; i < listData.size(); i++) {
                                    if (listData.get(i).getSchoolName().equalsIgnoreCase(selectedSchoolName)) {
                                        Log.d("dataaaaa", "this");
                                        Picasso.get().load(listData.get(i).getSchoolImage()).placeholder(R.drawable.default_avatar).into(schoolLogo);
                                    }
                                }


                            }


                        }
                    });
        } catch (IllegalStateException e) {
            // Any exception thrown while building the request ends in showPd(false).
            showPd(false);
        } catch (Exception e) {
            showPd(false);
        }
    }
}
