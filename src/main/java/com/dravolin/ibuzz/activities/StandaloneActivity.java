package com.dravolin.ibuzz.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.helpers.Alert;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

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

    /** A vertical page with the screen's padding, for screens that build their views in code. */
    protected LinearLayout paddedPage() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        return root;
    }

    /**
     * Ends the page with a list and sets it as the content, then shows what the call answers in the list
     * (through the adapter that the caller makes of it), or the empty text when it answers nothing.
     */
    protected <T> void showListOf(LinearLayout page, int emptyText, Observable<APIResponse<List<T>>> call,
                                  final Func1<List<T>, RecyclerView.Adapter<?>> adapter) {
        final TextView empty = new TextView(this);
        empty.setText(emptyText);
        empty.setVisibility(View.GONE);
        page.addView(empty);
        final RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        page.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(page);

        showPd(true);
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<List<T>>>() {
                    @Override
                    public void onCompleted() {
                        showPd(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showPd(false);
                        Alert.show(StandaloneActivity.this, getString(R.string.error), e.getMessage());
                    }

                    @Override
                    public void onNext(APIResponse<List<T>> response) {
                        List<T> items = response.getData() == null ? new ArrayList<T>() : response.getData();
                        empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                        list.setAdapter(adapter.call(items));
                    }
                });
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
        if (realm != null && !realm.isClosed())
            realm.close();
        super.onDestroy();
    }
}
