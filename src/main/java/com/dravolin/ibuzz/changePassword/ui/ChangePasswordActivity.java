package com.dravolin.ibuzz.changePassword.ui;

import android.os.Bundle;
import android.view.View;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.databinding.ActivityChangePasswordBinding;
import com.dravolin.ibuzz.helpers.Alert;

/**
 * Change-password form, opened from the settings: current, new and confirmed password. The app
 * has no service method for a password change, so submitting only says that the request cannot
 * be sent.
 */
public class ChangePasswordActivity extends StandaloneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityChangePasswordBinding binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.etSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Alert.show(ChangePasswordActivity.this, getString(R.string.error),
                        getString(R.string.act2_no_service));
            }
        });
    }
}
