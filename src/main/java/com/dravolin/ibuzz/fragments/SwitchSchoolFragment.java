/*
 * Lists the schools saved in the application object and lets the user switch to one. Picking a row
 * in SwitchSchoolAdapter calls back CourseSpinnerClick, which marks that school as selected,
 * replaces the session with one built from the school and opens LoginActivity with "isorg" set to
 * true. The skip label pops the fragment back stack instead.
 */
package com.dravolin.ibuzz.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.LoginActivity;
import com.dravolin.ibuzz.adapters.SwitchSchoolAdapter;
import com.dravolin.ibuzz.apis.interfaces.organizational.SchoolModal;
import com.dravolin.ibuzz.entities.UserSession;

import java.util.ArrayList;

public class SwitchSchoolFragment extends NavigationFragment implements SwitchSchoolAdapter.OnClickCourseSpinner {

    private View v;

    private TextView tvSkip;
    private RecyclerView rvData;

    /**
     * Replaced by the application's saved list in initVariables, which may be null.
     */
    private ArrayList<SchoolModal> schoolList =  new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.nav_switch_school, container, false);

        // initViews must run first, since setAdapter uses rvData.
        initViews();
        initVariables();
        return v;
    }

    private void initVariables() {
        schoolList = ((IBuzzApplication)getActivity().getApplication()).getSavedSchool();
        // With a null or empty list the RecyclerView gets no layout manager or adapter and stays
        // blank.
        if (schoolList != null && schoolList.size() != 0){
            setAdapter();
        }
    }

    private void setAdapter(){
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        SwitchSchoolAdapter switchSchoolAdapter = new SwitchSchoolAdapter(getActivity(), schoolList, this);
        rvData.setAdapter(switchSchoolAdapter);
    }

    private void initViews(){
        rvData = (RecyclerView)v.findViewById(R.id.rvData);
        tvSkip = v.findViewById(R.id.tvSkip);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the activity's fragment back stack, which holds this screen.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void CourseSpinnerClick(SchoolModal model) {
        ((IBuzzApplication)getActivity().getApplication()).changeSelectedSchool(model.school_name);
        UserSession.invalidate();
        UserSession.initializeAndSaveSession(model, getActivity());
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        loginIntent.putExtra("isorg",true);
        startActivity(loginIntent);
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return null;
    }
}
