package com.dravolin.ibuzz.forgotPassword.ui;

import android.os.Bundle;
import android.view.View;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.databinding.ActivityForgotPasswordBinding;
import com.dravolin.ibuzz.helpers.Alert;

/**
 * Forgot-password form, opened from the login screen: an email field and a submit button. The
 * app has no service method for a password reset, so submitting only says that the request
 * cannot be sent.
 */
public class ForgotPasswordActivity extends StandaloneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityForgotPasswordBinding binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.label_forgot_password);

        binding.etSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Alert.show(ForgotPasswordActivity.this, getString(R.string.label_forgot_password),
                        getString(R.string.act2_no_service));
            }
        });
    }
}
