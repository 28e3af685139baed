/*
 * Shows a class list from ClassListAdapter in the activity's list view. Tapping any row opens
 * StudentsJournalActivity with a slide-from-right transition, whichever row is tapped, and no row
 * data is passed on. The fragment reports itself as the Journaling navigation section.
 */
package com.dravolin.ibuzz.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.StudentsJournalActivity;
import com.dravolin.ibuzz.adapters.ClassListAdapter;
import com.dravolin.ibuzz.adapters.SubAttendanceAdapter;
import com.dravolin.ibuzz.apis.interfaces.attendance.AttendanceUserData;
import com.dravolin.ibuzz.entities.dravolin.User;

import java.util.ArrayList;
import java.util.List;

public class JounralingBaseFragment extends NavigationFragment implements
		AdapterView.OnItemClickListener {
	User activeUser;
	protected ListView childListView;
	protected ClassListAdapter childListAdapter;
	private ProgressBar progressBar;
	protected SubAttendanceAdapter subAttendanceAdapter;
	List<AttendanceUserData> studentAttedanceData = new ArrayList<>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activeUser = getActiveUser();
		// The list is looked up on the host activity rather than on the inflated journaling
		// layout, so the activity must provide R.id.list.
		childListView = (ListView) getActivity().findViewById(R.id.list);
		childListAdapter = new ClassListAdapter(getActivity());
		childListView.setAdapter(childListAdapter);
		childListView.setOnItemClickListener(this);
	}

	private void showProgress(final boolean show) {
		progressBar.setVisibility(show ? View.VISIBLE : View.GONE);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.journaling_layout, container, false);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// The clicked position and row are not read, so every row leads to the same screen.
		startActivity(new Intent(getActivity(), StudentsJournalActivity.class));
		getActivity().overridePendingTransition(R.anim.slide_from_right,
				R.anim.slide_to_left);
	}

	@Override
	public NavigationFragmentType getFragmentType() {
		return NavigationFragmentType.Journaling;
	}

}
