/*
 * Fragment that lists the user's children, fetched from the escort card service with the session
 * token. onCreateView finds the views, creates the Gson instance and sets up ads, then registers a
 * row click handler. That handler stores the chosen child as JSON under the preference key
 * "student_details" and opens TimeTableActivity. Every onResume starts a new fetch, and onPause
 * cancels any fetch still running. The list adapter is attached only after data arrives.
 */
package com.dravolin.ibuzz.timetable.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.adapters.EscortChildAdapter;
import com.dravolin.ibuzz.apis.AppEscortCardService;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortCardApiResponse;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortChild;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.revampedFee.adapters.FeeSiblingsAdapter;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.timetable.activity.TimeTableActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimeTableStudentList extends NavigationFragment {
    private ProgressBar progressBar;
    private View loader;
    private FeeSiblingsAdapter siblingAdapter;
    /**
     * Package-visible. fetchData replaces its children list, and the click handler reads that same
     * list by position.
     */
    EscortChildAdapter adapter;
    private ListView rvList;
    private View view;
    /**
     * Latest data payload from the service, assigned on each onNext.
     */
    private EscortResponse response;
    private Gson gson;
    private EscortChild data;
    /**
     * The fetch in progress. It is kept so onPause can unsubscribe, and it is set back to null
     * afterwards.
     */
    private Subscription subscription;

    public TimeTableStudentList() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_leave_student_list, container, false);
        // Order matters: setAds and the click listener use view, which initViews looks up views
        // from. The click handler needs the Gson instance that initVariables creates.
        initViews();
       initVariables();
        setAdapter();
        setAds();
        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Positions match rows because the ListView's adapter is this same adapter, filled
               // in the order of its children list.
               data= adapter.children.get(position);
                String details = gson.toJson(data);
                // Each tap overwrites the single "student_details" preference, so it only ever
                // holds the last child tapped.
                LocalPreferenceManager.getInstance().setPreference("student_details", details);
               Intent intent= new Intent(getActivity(), TimeTableActivity.class);
               startActivity(intent);
            }
        });
        return view;
    }



    /**
     * method to set Ads
     */
    private void setAds() {
        final LinearLayout llAddView = (LinearLayout) view.findViewById(R.id.llAddView);
        // Ads are added only when isAddEnable is "1", compared ignoring case. Any other value
        // hides the ad container.
        if (getActiveUser().isAddEnable().equalsIgnoreCase("1")) {

            LinearLayout lladd = (LinearLayout) view.findViewById(R.id.lladd);
            AdView adsview = ConstantsFile.adview(getActivity());
            lladd.addView(adsview);
            adsview.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {

                    Log.d("adopen", "open");
                }

                @Override
                public void onAdLoaded() {
                    // The container is made visible only in onAdLoaded. The cross button below
                    // hides it again.
                    llAddView.setVisibility(View.VISIBLE);
                    Log.d("adloaded", "loded");
                }

                @Override
                public void onAdClicked() {

                }


            });
            ImageView ivCross = (ImageView) view.findViewById(R.id.ivCross);
            ivCross.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    llAddView.setVisibility(View.GONE);
                }
            });
        } else {
            llAddView.setVisibility(View.GONE);
        }

    }

    private void initVariables() {
        gson = new Gson();
    }

    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets or clears FLAG_NOT_TOUCHABLE on the host activity's window. The flag stays on the
     * window until it is cleared with false.
     */
    public void disableUserInteraction(Boolean disabled) {
        if (disabled)
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        else
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void initViews() {
        rvList =(ListView)view.findViewById(R.id.group_list);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // MULTIPLY tints the spinner's indeterminate drawable with the given color.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#03A9F4"), PorterDuff.Mode.MULTIPLY);

        // Created here, but attached to rvList only in onNext once data has been received.
        adapter =new EscortChildAdapter(getActivity());
    }

    private void setAdapter() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on each resume means the list reloads when the user returns from
        // TimeTableActivity.
        fetchData();
    }

    @Override
    public void onPause() {
        // Unsubscribing stops callbacks from reaching the views after the pause. Clearing the
        // field leaves nothing stale for the next resume.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onPause();
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Leave;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the attached context in the context field, which is not declared in this class.
        this.context = context;
    }

    public void fetchData() {
        showProgress(true);
        // The activity is captured at call time, and onError uses it for the alert.
        final Activity activity = getActivity();
        try {
            // The session token is passed to createService. The request runs on a new thread, and
            // its results are delivered on the main thread.
            subscription = ServiceGenerator.createService(AppEscortCardService.class, UserSession.getInstance().getToken())
                    .getData()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<EscortCardApiResponse>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showProgress(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            showProgress(false);
                            // Any exception from building or showing the alert is caught and
                            // dropped. For example, getString throws once the fragment is
                            // detached.
                            try {
                                Alert.show(activity, getString(R.string.error), e.getMessage());
                            } catch (Exception ex) {}
                        }

                        @Override
                        public void onNext(EscortCardApiResponse Response) {

                            response=Response.getData();
                            // A new list is built on each emission, so fetches replace rows
                            // instead of appending. For example, two resumes returning 3 children
                            // show 3 rows, not 6.
                            adapter.children= new ArrayList<>();
                            for(int i=0;i<Response.getData().Child.size();i++){
                                adapter.children.add(Response.getData().getChild(i));
                            }
                            // The adapter is attached again on every emission, so the list shows
                            // the new children.
                            rvList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    });
        } catch (IllegalStateException e) {
            // Synchronous failures while building the service or subscribing only hide the
            // spinner, and no message is shown.
            showProgress(false);
        } catch (Exception e) {
            showProgress(false);
        }
    }
}
