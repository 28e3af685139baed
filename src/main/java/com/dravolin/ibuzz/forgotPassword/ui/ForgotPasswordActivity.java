/*
 * Sends the typed address to the reset endpoint and reports the outcome. The click handler trims
 * the address and either shows a local message or calls sendEmail. sendEmail shows a progress
 * dialog and posts the address on a new thread. The server's text or an error message then comes
 * back on the main thread through showAnswer, which skips the alert once the activity is
 * finishing.
 */
package com.dravolin.ibuzz.forgotPassword.ui;

import android.os.Bundle;
import android.view.View;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.databinding.ActivityForgotPasswordBinding;
import com.dravolin.ibuzz.forgotPassword.forgotPassInterface.ForgotPasswordInterface;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.ServiceError;
import com.dravolin.ibuzz.services.ServiceGenerator;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Forgot-password form, opened from the login screen: the e-mail address goes to the server,
 * which sends a reset link to a known address and refuses an unknown one. Each answer is shown in
 * an alert.
 */
public class ForgotPasswordActivity extends StandaloneActivity {

    private ActivityForgotPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.label_forgot_password);

        binding.etSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes an address of only spaces count as empty, so it never reaches the
                // server.
                String email = binding.etMail.getText().toString().trim();
                if (email.isEmpty()) {
                    showAnswer(getString(R.string.forgot_password_empty));
                } else {
                    sendEmail(email);
                }
            }
        });
    }

    private void sendEmail(String email) {
        // The dialog is turned off in onCompleted or onError, since an Rx subscription ends with
        // one of the two.
        showPd(true);
        // The request runs on its own thread, and the observer runs on the main thread so it can
        // touch views and show alerts.
        ServiceGenerator.createServiceForgot(ForgotPasswordInterface.class).forgotPassword(email)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<String>>() {
                    @Override
                    public void onCompleted() {
                        showPd(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showPd(false);
                        // ServiceError.message can give null here, and then the generic network
                        // hint is shown instead.
                        String message = ServiceError.message(e);
                        showAnswer(message != null ? message : getString(R.string.check_network));
                    }

                    @Override
                    public void onNext(APIResponse<String> response) {
                        // The server's data string is shown as it is, with no local wording.
                        showAnswer(response.getData());
                    }
                });
    }

    private void showAnswer(String message) {
        // The answer can arrive after the user has closed the screen; no alert is shown then.
        if (!isFinishing()) {
            Alert.show(this, getString(R.string.label_forgot_password), message);
        }
    }
}
