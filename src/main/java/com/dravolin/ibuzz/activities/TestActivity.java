/*
 * Opens the test layout, then starts the login screen right away, and logs each lifecycle step
 * with the class name as the tag. Because it does not finish itself, this activity stays on the
 * back stack under the login screen.
 */
package com.dravolin.ibuzz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.dravolin.ibuzz.R;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);

        Log.d(this.getClass().toString(), "onCreate");

        // Started from onCreate, so each new creation of this activity, a re-creation included,
        // launches the login screen again.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logged after super.onDestroy, unlike the other callbacks, which log after their own
        // super calls at verbose level.
        Log.d(this.getClass().toString(), "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v(this.getClass().toString(), "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v(this.getClass().toString(), "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.v(this.getClass().toString(), "onStart");
    }
}
