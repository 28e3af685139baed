/*
 * Entry screen that decides where the app starts and then closes itself. onCreate opens Realm and
 * looks up the first stored user whose role is "driver"; onResume routes a logged-in user to
 * SplashActivity, and otherwise the driver user or the app type chooses between the login and
 * school selection screens.
 */
package com.dravolin.ibuzz.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.fragments.AppType;

import io.realm.Realm;

public class LauncherActivity extends StandaloneActivity {

    Realm realm;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // The Realm stays open for the life of the activity because the managed user object is
        // read later in onResume, and it is closed in onDestroy.
        realm = Realm.getDefaultInstance();
        user= realm.where(User.class).equalTo("role","driver").findFirst();
        if (getResources().getBoolean(R.bool.portrait_only)) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            catch (Exception ex) {
            }
            Log.e("portraitcheck", "true");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IBuzzApplication application = (IBuzzApplication) getApplication();
        // Routing happens in onResume, so it runs each time this screen comes to the front, not
        // only when it is created.
        if (application.isloggedIn()){
            openScreen(SplashActivity.class);
        }
        else {
            notLoggedInHandling();
        }
    }

    private void notLoggedInHandling() {
        IBuzzApplication application = (IBuzzApplication) getApplication();
        AppType appType = application.getAppType();
        // A stored driver always goes to login, before the app type is checked; with no driver, an
        // IBUZZ build goes to school selection and any other app type goes to login.
        if (user!=null&&user.isDriver()){
            openScreen(LoginActivity.class);
        }
        else if(appType == AppType.IBUZZ) {
            openScreen(ChooseSchoolScreen.class);
        }
        else {
            openScreen(LoginActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

    private void openScreen(Class<?> className) {
        Intent intent = new Intent(this, className);
        startActivity(intent);
        // finish removes the launcher from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }
}
