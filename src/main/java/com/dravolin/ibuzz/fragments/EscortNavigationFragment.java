/*
 * Lists the parent's children for escort cards in the leave module's student-list layout, with its
 * add row hidden. Each onResume fetches the data again. onNext keeps the whole response and
 * rebuilds the adapter's children from it in index order. An item click then uses its position to
 * take the child, the edit, icon and barcode flags, and all child ids from that stored response
 * into EscortCardActivity.
 */
package com.dravolin.ibuzz.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.EscortCardActivity;
import com.dravolin.ibuzz.adapters.EscortChildAdapter;
import com.dravolin.ibuzz.apis.AppEscortCardService;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortCardApiResponse;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.ServiceGenerator;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Escort card section (drawer item Escort): the parent's children from the escort card service;
 * tapping a child opens its escort card.
 */
public class EscortNavigationFragment extends NavigationFragment {

    private ListView list;
    private ProgressBar progressBar;
    private EscortChildAdapter adapter;
    private EscortResponse response;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The leave screen's list layout is reused; only its list, progress bar and add row are
        // used here.
        View view = inflater.inflate(R.layout.fragment_leave_student_list, container, false);
        list = view.findViewById(R.id.group_list);
        progressBar = view.findViewById(R.id.progress_bar);
        // Children cannot be added from this section, so the add row is hidden.
        view.findViewById(R.id.llAddView).setVisibility(View.GONE);
        adapter = new EscortChildAdapter(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                Intent intent = new Intent(getActivity(), EscortCardActivity.class);
                // Row n was filled from response.getChild(n), so the position picks the same child
                // from the stored response.
                intent.putExtra("child", response.getChild(position));
                intent.putExtra("canEditEscort", response.canEditEscort);
                intent.putExtra("SchoolIconUrl", response.schoolIconUrl);
                intent.putExtra("isBarcode", response.isBarCode);
                // The ids of every child go along with the one that was tapped.
                intent.putExtra("childIds", response.getChildIds());
                startActivity(intent);
            }
        });
        return view;
    }

    /** Fetched on every resume, so a card saved meanwhile shows its new details. */
    @Override
    public void onResume() {
        super.onResume();
        fetchData();
    }

    private void fetchData() {
        progressBar.setVisibility(View.VISIBLE);
        // The activity is captured when the request starts, and the error alert uses it.
        final Activity activity = getActivity();
        ServiceGenerator.createService(AppEscortCardService.class, UserSession.getInstance().getToken())
                .getData()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EscortCardApiResponse>() {
                    @Override
                    public void onCompleted() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("EscortNavigation", "Escort data fetch error: " + e.getMessage(), e);
                        progressBar.setVisibility(View.GONE);
                        // getString throws once the fragment is detached, so a late error would
                        // otherwise crash; it is dropped and only logged above.
                        try {
                            Alert.show(activity, getString(R.string.error), e.getMessage());
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onNext(EscortCardApiResponse apiResponse) {
                        response = apiResponse.getData();
                        // A fresh list each time means repeated resumes replace the children
                        // rather than appending duplicates.
                        adapter.children = new ArrayList<>();
                        // Copies every entry of response.Child through getChild(i), keeping the
                        // order the click handler relies on.
                        for (int i = 0; i < response.Child.size(); i++) {
                            adapter.children.add(response.getChild(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Escort;
    }
}
