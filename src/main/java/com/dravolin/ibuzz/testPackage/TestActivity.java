/*
 * Screen whose single button sends a test request: each tap builds a service for App.Test through
 * ServiceGenerator and calls hitTest. The response arrives as a TestModel on the main thread. The
 * screen is locked to portrait when the portrait_only resource flag is true.
 */
package com.dravolin.ibuzz.testPackage;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.services.App;
import com.dravolin.ibuzz.services.ServiceGenerator;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // portrait_only is a resource boolean, so it can differ by resource qualifier. Orientation
        // is forced only where it is true; otherwise the system decides.
        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.e("portraitcheck","true");
        }
        findViewById(R.id.testBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new service and a new request, and the subscription is not
                // stored. subscribeOn runs the call on a new thread, and observeOn delivers the
                // callbacks on the main thread.
                ServiceGenerator.createAppService(App.Test,TestRetroApiInterface.class, null)
                        .hitTest()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<TestModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(TestModel testModel) {
                                testModel.toString();
                            }
                        });
            }
        });
    }
}
