package com.dravolin.ibuzz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import android.util.Log;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.sync.SyncApiResponse;
import com.dravolin.ibuzz.databinding.ActivitySplashBinding;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.services.SyncService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shown while the app starts for a signed-in user (and when a notification is tapped without a
 * session). After a short moment it syncs the local store and opens the main screen when the session
 * is valid, else the login screen; the notification payload on the intent is handed on either way.
 */
public class SplashActivity extends BaseActivity {

    private static final long SPLASH_DELAY_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable proceed = new Runnable() {
        @Override
        public void run() {
            openNextScreen();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        hideStatusBar();

        binding.tagLine.setText(R.string.app_name);
        binding.loadingText.setText(R.string.pd_loading);

        extractNotificationIntentParams(false);
        handler.postDelayed(proceed, SPLASH_DELAY_MS);
    }

    private void openNextScreen() {
        if (UserSession.isValid()) {
            // The local store is brought up to date first; the main screen opens after a failed sync too.
            SyncService.performSync()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SyncApiResponse>() {
                        @Override
                        public void onCompleted() {
                            goToMainActivity(notificationParams);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("SplashActivity", "Sync on start failed: " + e.getMessage(), e);
                            goToMainActivity(notificationParams);
                        }

                        @Override
                        public void onNext(SyncApiResponse syncApiResponse) {
                        }
                    });
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtras(getIntent());
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(proceed);
        super.onDestroy();
    }
}
