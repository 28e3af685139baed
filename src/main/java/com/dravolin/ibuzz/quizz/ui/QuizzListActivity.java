/*
 * Lists the quiz chapters of one group and submits stored quiz answers when the adapter calls
 * back. The group arrives through the static field group, which setToolBar reads in onCreate to
 * fill the title, type badge and moderator line, so the caller must set it before starting the
 * activity. Every onResume fetches the chapter list again for the student and group and rebuilds
 * the adapter. submit merges saved answers with QuizzSingleton values and posts them through
 * hitSubmitApi, which clears the stored quiz preferences and closes the screen on success.
 */
package com.dravolin.ibuzz.quizz.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.landingPage.model.GroupsDataModel;
import com.dravolin.ibuzz.landingPage.model.Moderator;
import com.dravolin.ibuzz.quizz.QuizzInterface;
import com.dravolin.ibuzz.quizz.QuizzSingleton;
import com.dravolin.ibuzz.quizz.adapter.QuizzListAdapter;
import com.dravolin.ibuzz.quizz.model.QuizzChapterListModel;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements QuizzListAdapter.refreshList so that the adapter can trigger submit.
 */
public class QuizzListActivity extends StandaloneActivity implements View.OnClickListener, QuizzListAdapter.refreshList {

    private ImageView ivBack;
    private RecyclerView rvData;
    /**
     * Set by the opening screen before this activity starts; read by setToolBar and getDetailsApi.
     */
    public static GroupsDataModel group;
    /**
     * Read by getDetailsApi as the student id when the active user is not a student.
     */
    public static String studentId;
    private QuizzListAdapter quizzListAdapter;
    /**
     * Replaced whole by each list response and handed to a new adapter.
     */
    private ArrayList<QuizzChapterListModel> listData;
    private TextView identity;
    private TextView tvOwner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quizz_list);
        initViews();
        initVariables();
        setToolBar();
        // Must come after setToolBar, which looks up the ivBack view used here.
        setListeners();
        setAds();
        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.themeGrayColor));
    }

    private void setAds() {
        final  LinearLayout llAddView =  findViewById(R.id.llAddView);
        // Ads are shown only when the active user's flag equals "1", compared case-insensitively;
        // any other value hides the ad container.
        if( getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
            LinearLayout ll_add = findViewById(R.id.lladd);
            AdView mAdView = ConstantsFile.adview(this);
            ll_add.addView(mAdView);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    llAddView.setVisibility(View.VISIBLE);
                    Log.d("adloaded","loded");
                }

                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdOpened() {
                    Log.d("adopen","open");
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdClicked() {

                }
            });
            ImageView ivCross = findViewById(R.id.ivCross);
            ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llAddView.setVisibility(View.GONE);
                }
            });
        }
        else
        {
            llAddView.setVisibility(View.GONE);
        }
    }

    private void setToolBar() {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvOwner = (TextView) findViewById(R.id.tvOwner);
        identity=findViewById(R.id.identity);
        identity.setText(group.getGroupAbbr());
        if(group.getGroupType()!=null) {
            // The badge background depends on group type: "subjectwise" and "classwise" get their
            // own dots and any other non-null type gets the school dot; a null type keeps the
            // layout's background.
            if (group.getGroupType().equals("subjectwise")) {
                identity.setBackground(context.getResources().getDrawable(R.drawable.subjectwise_dot));
            } else if (group.getGroupType().equals("classwise")) {
                identity.setBackground(context.getResources().getDrawable(R.drawable.classwise_dot));
            } else {
                identity.setBackground(context.getResources().getDrawable(R.drawable.schoolwise_dot));
            }
        }
        if(group.getModerators()!=null) {
            String groupname = "";
            // Joins moderator names with commas: names A and B build "A,B,", and the trailing
            // comma is then cut to give "A,B".
            for (Moderator moderator : group.getModerators()) {
                groupname = groupname + moderator.getName();
                groupname = groupname + ",";
            }
            if (groupname.endsWith(",")) {
                groupname = groupname.substring(0, groupname.length() - 1);
            }
            // An empty moderator list still shows "By " with no names; a null list leaves the text
            // as laid out.
            tvOwner.setText("By " + groupname);
        }
        ivBack = (ImageView) findViewById(R.id.ivBack);

        tvTitle.setText(group.getName());
    }

    private void setAdapter(){
         // A new adapter is built on every response, using the active user's id, and the layout
         // manager is set again each time.
         quizzListAdapter=new QuizzListAdapter(this,listData,getActiveUser().getId());
         rvData.setLayoutManager(new LinearLayoutManager(this));
         rvData.setAdapter(quizzListAdapter);
    }

    private void initViews() {
        rvData=findViewById(R.id.rvData);
    }

    private void initVariables() {
    }

    private void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
    private void getDetailsApi() {
        // The dialog is hidden in onCompleted or onError, or in the catches below if the request
        // cannot be set up.
        showPd(true);
        Log.d("groupid",group.getBygroupId());
        try {
            String studentId;
            // Students fetch their own quizzes; other users use the static studentId.
            if(getActiveUser().isStudent()){
                studentId = getActiveUser().getId();
                Log.d("studentid",studentId);
            }else {
                studentId = QuizzListActivity.studentId;
            }
            Log.d("studentid",studentId);
            ServiceGenerator.createServiceQuizz(QuizzInterface.class, UserSession.getInstance().getToken())
                    .getQuizzListData(studentId,group.getBygroupId())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<ArrayList<QuizzChapterListModel>>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<ArrayList<QuizzChapterListModel>> response) {
                            // The dialog is not hidden here; onCompleted, which follows, hides it.
                            listData = response.getData();
                            setAdapter();
                        }
                    });
        } catch (IllegalStateException ex) {
            showPd(false);
        } catch (Exception e) {
            showPd(false);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the list whenever the user returns from a screen
        // opened from here.
        getDetailsApi();
    }

    /**
     * Posts the answer map; on success it clears the stored "quizzlist" and "quizid" preferences
     * so that a later submit finds nothing to send, then shows a toast and finishes.
     */
    private void hitSubmitApi(HashMap<String, Object> stringStringHashMap) {
        showPd(true);
        try {
            ServiceGenerator.createServiceQuizz(QuizzInterface.class, UserSession.getInstance().getToken())
                    .addSubmit(stringStringHashMap)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<String>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<String> response) {
                            LocalPreferenceManager.getInstance().setPreference("quizzlist", "");

                            Toast.makeText(context, "Test submitted Successfully", Toast.LENGTH_LONG).show();
                            LocalPreferenceManager.getInstance().setPreference("quizid", "");
                            finish();

                        }
                    });
        } catch (Exception ex) {

        }
    }


    @Override
    public void submit() {
        QuizzSingleton quizzSingleton = QuizzSingleton.getInstance();
        // Saved answers are stored as a JSON object string under "quizzlist"; an empty string
        // means there is nothing to submit.
        String quizzlist = LocalPreferenceManager.getInstance().getStringPreference("quizzlist");
        String quizzlistmc = LocalPreferenceManager.getInstance().getStringPreference("quizzlistsa");
        Log.d("outsideehahsmap","inside");
        if(!quizzlist.equalsIgnoreCase("")) {
            Log.d("insidehahsmap","inside");
            java.lang.reflect.Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            // Gson fills an Object-valued map by JSON type: strings stay strings, numbers become
            // Double and nested objects become maps.
            HashMap<String, Object> map = new Gson().fromJson(quizzlist, type);


                // Values from QuizzSingleton overwrite only keys that are already in the saved
                // map: saved {k1:a, k2:b} with singleton {k2:x, k3:y} submits {k1:a, k2:x}.
                HashMap<String, Object> hashMap =quizzSingleton.getSa_type();
                if(hashMap != null) {
                    for (Map.Entry<String, Object> entry : hashMap.entrySet()
                    ) {
                        System.out.println(entry.getKey() + " = " + entry.getValue());
                        if (map.containsKey(entry.getKey())) {
                            map.replace(entry.getKey().toString(), entry.getValue());
                        }
                    }
                }

            if(map!=null){
                hitSubmitApi(map);
            }


        }

    }
}
