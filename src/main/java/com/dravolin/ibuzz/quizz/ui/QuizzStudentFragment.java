/*
 * Lists the signed-in user's children, loaded from the escort card service, and opens the group
 * list screen for the child that is tapped. onCreateView inflates the layout, binds the list and
 * progress bar, creates an empty adapter, sets up an optional ad banner and installs the tap
 * handler. Each onResume starts a fetch on a new thread whose onNext replaces the adapter's
 * children on the main thread and attaches the adapter to the list, and onPause cancels that
 * fetch. A tap writes the child's user_id to local preferences and to static fields on
 * GroupListActivity and QuizzListActivity, all before startActivity runs.
 */
package com.dravolin.ibuzz.quizz.ui;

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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuizzStudentFragment extends NavigationFragment {
    EscortChildAdapter adapter;
    private Gson gson;
    private ProgressBar progressBar;
    private FeeSiblingsAdapter siblingAdapter;
    private EscortResponse response;
    private ListView rvList;
    private EscortChild data;
    private View view;
    private View loader;
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_leave_student_list, container, false);
        initViews();
        initVariables();
        setAdapter();
        setAds();
        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list only gets the adapter in onNext, so a tap can only happen after
                // children is filled and position indexes it directly.
                data = adapter.children.get(position);
                gson.toJson(data);
                // The raw user_id is stored under "student_details", not a JSON form of the child.
                LocalPreferenceManager.getInstance().setPreference("student_details", data.user_id);
                Intent intent = new Intent(getActivity(), GroupListActivity.class);
                // Static fields pass the choice on: isb on GroupListActivity becomes true and
                // QuizzListActivity.studentId gets the child's id, both set before the intent
                // starts.
                GroupListActivity.isb=true;
                QuizzListActivity.studentId=data.user_id;
                startActivity(intent);

            }
        });
        return view;
    }
    /**
     * The banner is built only when the active user's isAddEnable() equals "1", ignoring case; in
     * every other case the whole llAddView container is hidden and no AdView is created.
     */
    private void setAds() {
        LinearLayout llAddView=(LinearLayout)view.findViewById(R.id.llAddView);
        if (getActiveUser().isAddEnable().equalsIgnoreCase("1")) {

            LinearLayout adContainerView = (LinearLayout) view.findViewById(R.id.lladd);


            // ConstantsFile.adview builds the AdView from the host activity, so this needs the
            // fragment to be attached when onCreateView runs.
            final AdView adView=ConstantsFile.adview(getActivity());
            adContainerView.addView(adView);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                    Log.d("adopen","open");

                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdLoaded() {
                    // The container is made visible only once an ad has loaded, so a failed load
                    // leaves it at whatever visibility the layout gives it.
                    llAddView.setVisibility(View.VISIBLE);

                    Log.d("adloaded","loded");
                }
            });

            ImageView ivCross=(ImageView) view.findViewById(R.id.ivCross);

            ivCross.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    // Tapping the cross hides the container, but the AdView stays attached inside
                    // lladd.
                    llAddView.setVisibility(View.GONE);

                }

            });


        }else{
            llAddView.setVisibility(View.GONE);
        }


    }

    private void initVariables() {
        gson = new Gson();
    }

    private void showProgress(boolean shouldShow) {
        progressBar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets or clears FLAG_NOT_TOUCHABLE on the host activity's window, so touches are blocked for
     * the whole screen, not only this fragment; getActivity() must not be null.
     */
    @SuppressWarnings("SameParameterValue")
    public void disableUserInteraction(Boolean yes) {
        if (yes)
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        else
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Must run after the layout is inflated into view, because every lookup here goes through it.
     */
    private void initViews() {
        rvList = (ListView) view.findViewById(R.id.group_list);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // Tints the spinner's indeterminate drawable by multiplying it with the given colour.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#03A9F4"), PorterDuff.Mode.MULTIPLY);
        adapter = new EscortChildAdapter(getActivity());
    }

    /**
     * Fetching on every resume reloads the list when the user comes back from the screen opened by
     * a tap.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing stops any late callback from touching the list or progress bar after the
        // fragment pauses; clearing the field lets the next resume start fresh.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void setAdapter() {

    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Leave;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the context on the field inherited from NavigationFragment.
        this.context = context;

    }

    private void fetchData() {
        showProgress(true);
        // The activity is captured before the request so the error alert uses the activity that
        // was attached when the fetch began.
        final Activity activity = getActivity();
        try {
            // The session token is passed when the service is built; the request runs on a new
            // thread and callbacks arrive on the main thread.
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
                            // onCompleted is not called after an error, so hide the progress here
                            showProgress(false);
                            // getString throws IllegalStateException on a detached fragment, so a
                            // failure here is swallowed rather than crashing the error path.
                            try {
                                Alert.show(activity,
                                        getString(R.string.error),
                                        e.getMessage());
                            } catch (Exception ignored) {
                            }

                        }

                        @Override
                        public void onNext(EscortCardApiResponse response) {
                            QuizzStudentFragment.this.response = response.getData();

                            // A new list each time makes a refetch replace rows instead of
                            // appending: 3 children, then a reply with 2, shows 2 rows.
                            adapter.children = new ArrayList<>();
                            // Copies each child by index through getChild; an empty Child list
                            // leaves the adapter empty.
                            for (int iterator = 0; iterator < response.getData().Child.size(); ++iterator) {
                                adapter.children.add(response.getData().getChild(iterator));
                            }


                            rvList.setAdapter(adapter);


                            adapter.notifyDataSetChanged();
                        }
                    });
        } catch (IllegalStateException ignored) {
            showProgress(false);
        } catch (Exception e) {
            showProgress(false);
        }
    }


}
