/*
 * Shows a fragment with one RecyclerView listing courses through CourseListAdapter, which is given
 * only the host activity. onCreateView inflates the layout, finds the list, then attaches a
 * vertical LinearLayoutManager and the adapter; initVariables and setListeners do nothing.
 * getFragmentType returns null.
 */
package com.dravolin.ibuzz.PostAssignment.schoolwork.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.PostAssignment.schoolwork.adapter.CourseListAdapter;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;

public class CourseListFragment extends NavigationFragment {

    private View view;
    private RecyclerView rvData;
    private Context context;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.course_list, container, false);

        // initViews must run before setAdapter, which uses rvData.
        initViews();
        setListeners();
        initVariables();
       setAdapter();
        return view;
    }


    private void setAdapter() {

        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));

         rvData.setAdapter(new CourseListAdapter(getActivity()));

    }





    private void initViews() {

        rvData = (RecyclerView) view.findViewById(R.id.rvData);

    }

    private void initVariables() {

    }

    private void setListeners() {


    }




    @Override
    public NavigationFragmentType getFragmentType() {
        return null;
    }
}
