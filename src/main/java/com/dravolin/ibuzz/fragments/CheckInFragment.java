/*
 * Shows a visitor search screen with a search-type dropdown, a text box, a horizontal visitor
 * list, and a date label and clock. A search needs at least three characters. It hides the
 * keyboard, then sends the searchKeys entry at the dropdown's position together with the typed
 * text to the visitor search service. When visitors come back, they fill the grid adapter, and a
 * second call then loads the visit purposes into purposes. Tapping a visitor opens
 * ChoosePurposeScreen with that visitor and the current purposes. The clock timer is started in
 * onCreateView and cancelled in onDestroyView.
 */
package com.dravolin.ibuzz.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.ChoosePurposeScreen;
import com.dravolin.ibuzz.adapters.VisitorSearchGridAdapter;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.APIVisitorSearchService;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.VisitorSearchApiResponse;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.VisitorSearchResponse;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.visitorPurpose.VisitorPurpose;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.visitorPurpose.VisitorPurposeApiResponse;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.visitorPurpose.VisitorPurposeResponse;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.visitorPurpose.VisitorPurposeService;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.leaveManagement.interfaces.FragmentLifecycle;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.views.ClickListener;
import com.dravolin.ibuzz.views.RecyclerTouchListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckInFragment extends NavigationFragment implements FragmentLifecycle {

    RecyclerView visitorsList;
    VisitorSearchGridAdapter adapter;
    EditText searchbox;
    Button searchBtn;
    Spinner seachTypeDropDown;
    TextView dateLabel, timeLabel;
    CountDownTimer newtimer;
    /**
     * Holds the visit purposes loaded after the most recent successful search. It is empty until
     * the first purpose response arrives, and it is sent as the "purpose" extra when a visitor is
     * tapped.
     */
    ArrayList<VisitorPurpose> purposes = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Parallel to searchValues: the dropdown shows searchValues, and fetchVisitors sends the
     * searchKeys entry at the same index. For example, picking "Parent Mobile Number" (position 1)
     * sends "mobile_number". Any change to one list must be mirrored in the other.
     */
    public ArrayList<String> searchKeys = new ArrayList<>(Arrays.asList("admission_number","mobile_number","staff_mobile_number"));
    public ArrayList<String> searchValues = new ArrayList<>(Arrays.asList("Student Admission Number","Parent Mobile Number","Staff Mobile Number"));
    private ProgressBar progressBar;
    /**
     * Keeps the pager this fragment is shown in; the no-argument constructor, which newInstance
     * uses, leaves it null.
     */
    public CheckInFragment(ViewPager viewPager){
          this.viewPager=viewPager;
    }
    public CheckInFragment(){

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("onactivitycreatedchecki","aa");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("oncreatecheckin","aa");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {

        View view = inflater.inflate(R.layout.checkin_large, parent, false);

        searchbox = view.findViewById(R.id.search_box);
        searchBtn = view.findViewById(R.id.searchBtn);
        seachTypeDropDown = view.findViewById(R.id.searchTypeChooser);

        visitorsList = view.findViewById(R.id.visitors_list);
        //progressBar
        progressBar = view.findViewById(R.id.progress_bar);
        visitorsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The field adapter is the visitor grid. The local adapter declared below shadows it for
        // the dropdown, so inside onCreateView the grid must be reached as this.adapter or
        // CheckInFragment.this.adapter.
        this.adapter = new VisitorSearchGridAdapter(getActivity());
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(getActivity(),R.layout.dropdown_item, searchValues);
        seachTypeDropDown.setAdapter(adapter);
        seachTypeDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Clears the box whenever the search type changes, so text typed for one field is
                // not sent under another key.
                searchbox.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        visitorsList.setAdapter(this.adapter);

        dateLabel = view.findViewById(R.id.date);
        timeLabel = view.findViewById(R.id.time);

        // Must run after dateLabel and timeLabel are looked up, because it writes the date at once
        // and the time on every tick.
        setupTimer();

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires more than two characters: "ab" shows the alert and "abc" starts a
                // search. Spaces count toward the length.
                if(searchbox.getText().toString().length()>2) {
                    InputMethodManager inputManager = (InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    CheckInFragment.this.fetchVisitors();
                }else
                    Alert.show(getActivity(),"Alert","Enter minimum three characters to search.");
            }
        });

        visitorsList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), visitorsList, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getActivity(),ChoosePurposeScreen.class);
                intent.putExtra("purpose",purposes);
                // The position indexes adapter.visitors, which holds the list from the last
                // non-empty search response.
                intent.putExtra("result",  CheckInFragment.this.adapter.visitors.get(position));
                startActivity(intent);
            }
        }));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("resumeacheckin","resume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("checkinpause","pause");
    }

    @Override
    public void onDestroyView() {
        // Stops the ticks so they no longer write to the time label of a destroyed view. Clearing
        // the field lets a later setupTimer start a fresh timer.
        if (newtimer != null) {
            newtimer.cancel();
            newtimer = null;
        }
        super.onDestroyView();
    }

    /**
     * The date is written once, so it only changes when the view is recreated. The timer runs for
     * 1,000,000,000 ms, about 11.6 days, ticking each second, and onFinish does nothing, so the
     * clock stops updating after that span.
     */
    private void setupTimer() {
        long date = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM, yyyy");
        String dateString = sdf.format(date);
        dateLabel.setText(dateString);

        newtimer = new CountDownTimer(1000000000, 1000) {
            @Override
            public void onTick(long l) {
                Calendar calendar = Calendar.getInstance();
                int minute = calendar.get(Calendar.MINUTE);
                // Uses 12-hour format: 14:05 is shown as "02:05 PM".
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");

                String currentTime = sdf.format(new Date()).toString();
                Log.d("timee", currentTime);
                timeLabel.setText(currentTime);

            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * The service is built with the session token. Work runs on a new thread and results are
     * delivered on the main thread, so the callbacks can touch the adapter and views. Both
     * onCompleted and onError hide the progress bar.
     */
    private void fetchVisitors() {

        showProgress(true);

        try {
            APIVisitorSearchService apivisitorSearchService = ServiceGenerator.createService(APIVisitorSearchService.class,
                    UserSession.getInstance().getToken());

            // The key is the searchKeys entry at the selected dropdown position, and the value is
            // the raw text of the box.
            apivisitorSearchService.getdata(searchKeys.get(seachTypeDropDown.getSelectedItemPosition()), String.valueOf(CheckInFragment.this.searchbox.getText()))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<VisitorSearchApiResponse>() {
                        // Called when the observable has no more data to emit
                        @Override
                        public void onCompleted() {

                            Log.i("hello", "Visitors Data fetched!");
                            showProgress(false);
                        }

                        // Called when the observable encounters an error
                        @Override
                        public void onError(Throwable e) {
                            showProgress(false);

                            Log.e("hello","Visitors Events Fetch Error checkin frag: " + e.getMessage(), e);
                            // show dialog or toast
                            try {
                                Alert.show(getActivity(), getString(R.string.error),"No Data Found");
                            }catch (Exception ee){

                            }
                        }

                        // Called each time the observable emits data
                        @Override
                        public void onNext(final VisitorSearchApiResponse response) {
                            // A non-empty list replaces the grid's contents and triggers the
                            // purpose fetch. An empty list only shows a toast and leaves the
                            // previous results in the grid.
                            if(response.getData().users_list.size()!=0) {
                                adapter.visitors = response.getData().users_list;
                                adapter.notifyDataSetChanged();
                                // Purposes load only after a search yields visitors, so a tap made
                                // before this call finishes sends the previous or empty purposes.
                                fetchVisitorpurpose();
                            }else{
                                Toast.makeText(getActivity(),"No Data Found",Toast.LENGTH_LONG).show();
                            }
                        }
                    });

        } catch (IllegalStateException ise) {
            showProgress(false);
        } catch (Exception e) {
            showProgress(false);
        }

    }

    /**
     * Follows the same thread and progress pattern as fetchVisitors, but the request has no
     * parameters, and errors show the exception message.
     */
    private void fetchVisitorpurpose() {

        showProgress(true);
        try {
            VisitorPurposeService apivisitorSearchService = ServiceGenerator.createService(VisitorPurposeService.class,
                    UserSession.getInstance().getToken());

            apivisitorSearchService.getdata()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<VisitorPurposeApiResponse>() {
                        // Called when the observable has no more data to emit
                        @Override
                        public void onCompleted() {

                            Log.i("hello",  "Visitors Data fetched!");
                            showProgress(false);
                        }

                        // Called when the observable encounters an error
                        @Override
                        public void onError(Throwable e) {
                            showProgress(false);

                            Log.e("hello","Visitors Events Fetch Error check in frag2: " + e.getMessage(), e);
                            // show dialog or toast
                            try {
                                Alert.show(getActivity(), getString(R.string.error),e.getMessage());
                            }catch (Exception ee){

                            }
                        }

                        // Called each time the observable emits data
                        @Override
                        public void onNext(final VisitorPurposeApiResponse response) {

                            // The old list is emptied, then the field is pointed at the server's
                            // list instead.
                            purposes.clear();
                            purposes = response.getData().visit_purpose;

                        }
                    });

        } catch (IllegalStateException ise) {
            showProgress(false);
        } catch (Exception e) {
           showProgress(false);
        }

    }

    public static CheckInFragment newInstance() {
        return new CheckInFragment();
    }

    /**
     * Relies on progressBar, which is found in onCreateView, so it may only be called once the
     * view exists.
     */
    public void showProgress(boolean show) {
        int visibility = View.GONE;

        if (show) {
            visibility = View.VISIBLE;
        }
        progressBar.setVisibility(visibility);
    }

    /**
     * FLAG_NOT_TOUCHABLE on the activity window blocks touches on the whole window until this is
     * called again with false.
     */
    public void disableUserInteraction(Boolean b){
        if(b)
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        else
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return null;
    }

    @Override
    public void onPauseFragment() {
        // The FragmentLifecycle hooks here only log.
        Log.e("checkinOnpause","pause");
    }

    @Override
    public void onResumeFragment() {

        Log.e("resumeagainnnnn","resume");
    }
}
