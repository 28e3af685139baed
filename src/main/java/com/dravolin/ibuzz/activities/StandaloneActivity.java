package com.dravolin.ibuzz.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;

import io.realm.Realm;

/**
 * Base of the app's screens. It opens the default Realm for the screen, keeps the screen itself
 * as {@link #context}, looks up the signed-in user and shows a shared progress dialog.
 */
public class StandaloneActivity extends AppCompatActivity {

    protected Realm realm;
    protected Context context;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        realm = Realm.getDefaultInstance();
    }

    /**
     * The user of the current session, read from a fresh Realm instance so it works after a
     * subclass has closed {@link #realm}. Null when there is no session or no such user.
     */
    public User getActiveUser() {
        if (UserSession.getInstance() == null)
            return null;

        String activeUserId = UserSession.getInstance().getUserId();
        return Realm.getDefaultInstance().where(User.class).equalTo("id", activeUserId).findFirst();
    }

    /**
     * Shows or dismisses the screen's progress dialog. The dialog is built on first use.
     */
    protected void showPd(boolean show) {
        if (pd == null) {
            if (!show)
                return;
            pd = new ProgressDialog(this);
            pd.setTitle(getString(R.string.pd_please_wait));
            pd.setMessage(getString(R.string.pd_loading));
            pd.setCancelable(false);
        }

        if (show) {
            if (!isFinishing())
                pd.show();
        } else if (pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * While disabled, the window takes no touch events.
     */
    protected void disableUserInteraction(Boolean disable) {
        if (disable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (pd != null && pd.isShowing())
            pd.dismiss();
        super.onDestroy();
    }
}
