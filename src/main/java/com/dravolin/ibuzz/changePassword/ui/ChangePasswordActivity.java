/*
 * Checks the three fields locally and only then sends the current and new passwords to the server
 * with the session token; replies come back on the main thread. A successful reply clears the
 * fields and saves the new password in the application. Failures and local checks all end in
 * showAnswer, which skips the alert once the activity is finishing.
 */
package com.dravolin.ibuzz.changePassword.ui;

import android.os.Bundle;
import android.view.View;

import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.changePassword.changePassInterface.ChangePasswordInterface;
import com.dravolin.ibuzz.databinding.ActivityChangePasswordBinding;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.ServiceError;
import com.dravolin.ibuzz.services.ServiceGenerator;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Change-password form, opened from the settings: current, new and confirmed password. The new
 * password must equal its confirmation; the server checks the current one and stores the new one.
 * Each answer is shown in an alert.
 */
public class ChangePasswordActivity extends StandaloneActivity {

    private ActivityChangePasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.settings_change_password);

        binding.etSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String current = binding.etCurrentPass.getText().toString();
                String newPassword = binding.etNewPass.getText().toString();
                String confirm = binding.etConfirmPass.getText().toString();
                // Empty fields are checked before the match, so three empty fields report
                // emptiness rather than a mismatch; no request is sent unless both checks pass.
                if (current.isEmpty() || newPassword.isEmpty() || confirm.isEmpty()) {
                    showAnswer(getString(R.string.change_password_empty));
                } else if (!newPassword.equals(confirm)) {
                    showAnswer(getString(R.string.change_password_mismatch));
                } else {
                    changePassword(current, newPassword);
                }
            }
        });
    }

    /**
     * newPassword is final because the observer saves it after success.
     */
    private void changePassword(String current, final String newPassword) {
        showPd(true);
        ServiceGenerator.createService(ChangePasswordInterface.class, UserSession.getInstance().getToken())
                .changePassword(current, newPassword)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<String>>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so the spinner hides after the success alert
                        // is raised.
                        showPd(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showPd(false);
                        // When ServiceError.message gives null, the generic network hint is shown
                        // instead.
                        String message = ServiceError.message(e);
                        showAnswer(message != null ? message : getString(R.string.check_network));
                    }

                    @Override
                    public void onNext(APIResponse<String> response) {
                        // The login screen offers the kept password next time, so it keeps the new one.
                        ((IBuzzApplication) getApplication()).savePassword(newPassword);
                        // Fields are cleared only after success, so a failed attempt keeps the
                        // typed values for a retry.
                        binding.etCurrentPass.setText("");
                        binding.etNewPass.setText("");
                        binding.etConfirmPass.setText("");
                        // The server's own text becomes the alert body.
                        showAnswer(response.getData());
                    }
                });
    }

    private void showAnswer(String message) {
        // A reply that arrives after the screen began finishing shows no alert.
        if (!isFinishing()) {
            Alert.show(this, getString(R.string.settings_change_password), message);
        }
    }
}
