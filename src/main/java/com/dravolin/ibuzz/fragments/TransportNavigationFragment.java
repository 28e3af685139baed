/*
 * Fetches the transport rides once per created view and shows them in a RecyclerView. The answer
 * is dropped if the fragment has been detached. A null data list is treated as empty, which raises
 * an info alert and still installs an empty adapter. Each ride is a raw JSON object, read field by
 * field through text(). The fields are split over the two lines of a TwoLineAdapter row using
 * formatted string resources.
 */
package com.dravolin.ibuzz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.adapters.TwoLineAdapter;
import com.dravolin.ibuzz.apis.interfaces.Transport.AppTransportService;
import com.dravolin.ibuzz.apis.interfaces.Transport.TransportApiResponse;
import com.dravolin.ibuzz.databinding.NavFragmentTransportBinding;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Transport section: each of the parent's children that rides a school vehicle, with the vehicle, the route,
 * the pick-up point and times and the driver, from the transport service.
 */
public class TransportNavigationFragment extends NavigationFragment {

    private NavFragmentTransportBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NavFragmentTransportBinding.inflate(inflater, container, false);
        // The list needs a layout manager before an adapter can lay out rows.
        binding.children.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Called from onCreateView, so returning to a kept view does not refresh the rides.
        fetchData();
        return binding.getRoot();
    }

    private void fetchData() {
        binding.progressBar.setVisibility(View.VISIBLE);
        ServiceGenerator.createService(AppTransportService.class, UserSession.getInstance().getToken())
                .getData()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TransportApiResponse>() {
                    @Override
                    public void onCompleted() {
                        binding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        binding.progressBar.setVisibility(View.GONE);
                        // getString needs an attached fragment, so a late error only hides the
                        // progress bar.
                        if (isAdded())
                            Alert.show(getActivity(), getString(R.string.error), e.getMessage());
                    }

                    @Override
                    public void onNext(TransportApiResponse response) {
                        // A user who left the section before the answer came sees nothing of it.
                        if (!isAdded())
                            return;
                        // Null data becomes an empty list, so the user sees the none message and
                        // an empty adapter replaces any earlier rows.
                        List<JsonObject> rides = response.getData() == null ? new ArrayList<>() : response.getData();
                        if (rides.isEmpty()) {
                            Alert.show(getActivity(), getString(R.string.transport), getString(R.string.transport_none));
                        }
                        // A new adapter is set on each answer; the lambda fills the two text views
                        // of each row from one ride.
                        binding.children.setAdapter(new TwoLineAdapter<>(rides, (ride, first, second) -> {
                            // The first line is name and class, then on a new line the vehicle
                            // string built from the vehicle and route numbers.
                            first.setText(text(ride, "student_name") + ", " + text(ride, "class_name") + "\n"
                                    + getString(R.string.transport_vehicle, text(ride, "vehicle_no"), text(ride, "route_no")));
                            // The second line passes five fields in the order the transport_times
                            // resource expects them.
                            second.setText(getString(R.string.transport_times, text(ride, "pickup_time"), text(ride, "pickup_point"),
                                    text(ride, "drop_time"), text(ride, "driver_name"), text(ride, "driver_mobile")));
                        }, null));
                    }
                });
    }

    /**
     * A missing key or a JSON null gives "", so a sparse ride still formats; a number such as 12
     * comes back as "12".
     */
    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Transport;
    }
}
