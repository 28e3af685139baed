/*
 * Shows the visitors who are currently checked in, fetched from the visitor service, with a search
 * box that filters them locally. Two toggle labels set cardNoSelected and swap styles with each
 * other. The text watcher sends every change either to the card-number filter or to the general
 * filter. The full list stays in visitors, and both filters write only to adapter.visitors.
 * fetchCheckedInUsers runs from onCreateView and again from onResume, rebuilding the adapter each
 * time.
 */
package com.dravolin.ibuzz.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.adapters.SelfCheckInAdapter;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors.CheckedInUsers;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors.CheckedInVisitors;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors.CheckedInVisitorsApiReponse;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors.CheckedInVisitorsResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.interfacea.GenericCallbackInterface;
import com.dravolin.ibuzz.leaveManagement.interfaces.FragmentLifecycle;
import com.dravolin.ibuzz.services.ServiceGenerator;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelfCheckInFragment extends NavigationFragment implements GenericCallbackInterface, FragmentLifecycle {

    ListView checkedInUsersList;

    /**
     * Holds the full list from the last non-refresh fetch; the filters read from it and never
     * change it, so clearing the search can bring back every entry.
     */
    private ArrayList<CheckedInUsers> visitors;
    SelfCheckInAdapter adapter;
    private ProgressBar progressBar;

    private TextView tvCardNo;

    private TextView tvOther;

    EditText etSearch;

    /**
     * allData and data hold the lowercased query of the most recent general and card-number filter
     * passes.
     */
    private String allData;
    private String data;

    /**
     * Starts false, so typing uses the general filter until the card-number label is tapped.
     */
    private Boolean cardNoSelected=false;

    private LinearLayout ll;

    /**
     * Passed only to the adapter. The no-arg constructor, which Android uses when it recreates a
     * fragment, leaves it null.
     */
    private ViewPager viewPager;


    public SelfCheckInFragment(){

    }


    public SelfCheckInFragment(ViewPager viewPager){
        this.viewPager=viewPager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.teacher_select_screen, container, false);
        checkedInUsersList = (ListView) v.findViewById(R.id.list);
        visitors = new ArrayList<>();
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);

        tvCardNo=(TextView)v.findViewById(R.id.tvCardNo);

        tvOther=(TextView)v.findViewById(R.id.tvOther);

        etSearch=(EditText)v.findViewById(R.id.etSearch);

        ll=(LinearLayout)v.findViewById(R.id.ll);
        // Nothing else in this file makes ll visible again.
        ll.setVisibility(View.GONE);

        // onResume fetches again, and each non-refresh fetch replaces the adapter with a new one.
        fetchCheckedInUsers(false, this);

        // Switching mode only restyles the labels; the list is not filtered again until the search
        // text changes.
        tvCardNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardNoSelected=true;
                tvCardNo.setBackground(getResources().getDrawable(R.drawable.bg_visitor_blue));
                tvCardNo.setTextColor(getResources().getColor(R.color.white));

                tvOther.setBackground(getResources().getDrawable(R.drawable.bg_visitor_border_blue));
                tvOther.setTextColor(getResources().getColor(R.color.black));



            }
        });

        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardNoSelected=false;

                tvOther.setBackground(getResources().getDrawable(R.drawable.bg_visitor_blue));
                tvOther.setTextColor(getResources().getColor(R.color.white));

                tvCardNo.setBackground(getResources().getDrawable(R.drawable.bg_visitor_border_blue));
                tvCardNo.setTextColor(getResources().getColor(R.color.black));


            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The mode is read on every keystroke, so each change uses whichever label was
                // tapped last.
                if(!cardNoSelected){
                    filterArray(charSequence);
                }else{
                    filterArrayByCardNo(charSequence);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return v;


    }

    /**
     * The query is lowercased. A visitor matches if its mobile number, in time or out time
     * contains the query as it is, if its lowercased name contains it, or if its lowercased
     * purpose starts with it. The else-if chain adds a visitor at most once. For example, "Ra"
     * becomes "ra" and matches the name "Rahul". An empty query matches every visitor, because
     * contains("") is true. Every field compared must be non-null.
     */
    private void filterArray(CharSequence charSequence) {

        ArrayList<CheckedInUsers> new_array = new ArrayList<>();
        for (int i = 0; i < this.visitors.size(); i++) {
            allData = charSequence.toString().toLowerCase();

            System.out.println("search text " + charSequence + "    mobile number  " + this.visitors.get(i).mobile_number);

            if (this.visitors.get(i).mobile_number.contains(allData)) {
                System.out.println("tttttttttt name  " + this.visitors.get(i).name);
                System.out.println("tttttttttt mobile  " + this.visitors.get(i).mobile_number);

                System.out.println("*********************************");

                new_array.add(this.visitors.get(i));
            } else if (this.visitors.get(i).in_time.contains(allData)) {
                new_array.add(this.visitors.get(i));
            } else if (this.visitors.get(i).name.toLowerCase().contains(allData)) {
                new_array.add(this.visitors.get(i));
            } else if (this.visitors.get(i).out_time.contains(allData)) {
                new_array.add(this.visitors.get(i));
            } else if (this.visitors.get(i).purpose_of_visit.toLowerCase().startsWith(allData)) {
                new_array.add(this.visitors.get(i));
            }


        }
        // The adapter is null until the first response arrives, so typing before then changes
        // nothing.
        if (this.adapter != null) {
            this.adapter.visitors = new_array;
            this.adapter.notifyDataSetChanged();
        }
    }


    /**
     * Matches on a case-insensitive card-number prefix: "ab" matches "AB12" but not "XAB1".
     */
    private void filterArrayByCardNo(CharSequence charSequence) {

        ArrayList<CheckedInUsers> new_array = new ArrayList<>();
        for (int i = 0; i < this.visitors.size(); i++) {
            System.out.println("search text " + charSequence + "    mobile number  " + this.visitors.get(i).mobile_number);
            data = charSequence.toString().toLowerCase();
            if (this.visitors.get(i).card_number.toLowerCase().startsWith(data)) {
                System.out.println("tttttttttt name  " + this.visitors.get(i).name);
                System.out.println("tttttttttt mobile  " + this.visitors.get(i).mobile_number);

                System.out.println("*********************************");

                new_array.add(this.visitors.get(i));
            }
        }
        if (this.adapter != null) {
            this.adapter.visitors = new_array;
            this.adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("checkoutResume","resume");
        fetchCheckedInUsers(false,this);
    }

    /**
     * Requests the list with the argument "1". With isRefresh set, only the existing adapter's
     * list is swapped, so an adapter must already exist. Otherwise visitors is replaced and a new
     * adapter, which is given this fragment and the viewPager, is set on the list, dropping any
     * active filter. Exceptions thrown while setting up the call only hide the progress bar.
     */
    public void fetchCheckedInUsers(boolean isRefresh, SelfCheckInFragment checkoutFragment) {
        showProgress(true);
        try {
            CheckedInVisitors appCheckedInRestService = ServiceGenerator.createService(CheckedInVisitors.class, UserSession.getInstance().getToken());
            Observable<CheckedInVisitorsApiReponse> call = appCheckedInRestService.getdata(String.valueOf(1));
            call.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CheckedInVisitorsApiReponse>() {
                @Override
                public void onCompleted() {
                    Log.i("hello", "Visitors Data fetched!");
                    showProgress(false);

                }

                @Override
                public void onError(Throwable e) {
                    showProgress(false);
                    Log.e("hello", "Visitors Events Fetch Error:checkout1 " + e.getMessage(), e);

                    try {
                        // getString throws when the fragment is no longer attached; the catch
                        // keeps an error that arrives late from crashing the app.
                        Alert.show(getActivity(), getString(R.string.error), e.getMessage());

                    } catch (Exception e1) {

                    }

                }

                @Override
                public void onNext(CheckedInVisitorsApiReponse response) {
                    if (isRefresh) {
                        adapter.visitors = response.getData().checkoutList;
                        adapter.notifyDataSetChanged();
                    } else {
                        visitors = response.getData().checkoutList;
                        adapter = new SelfCheckInAdapter(visitors, getActivity(), checkoutFragment, viewPager);
                        checkedInUsersList.setAdapter(adapter);
                    }

                }
            });
        } catch (IllegalStateException ex) {
            showProgress(false);

        } catch (Exception ex) {
            showProgress(false);

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the context in the field inherited from the parent class.
        this.context = context;
    }

    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onGenericCallBack() {

    }

    /**
     * A true argument sets FLAG_NOT_TOUCHABLE on the activity window, so all touches are ignored.
     * False clears the flag and restores input.
     */
    public void disableUserInteraction(Boolean isEnable) {
        if (isEnable) {
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return null;
    }

    @Override
    public void onResumeFragment() {

    }

    @Override
    public void onPauseFragment() {

    }
}
