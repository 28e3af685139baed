/*
 * Checks in a visitor. onCreate reads the visitor and the offered purposes from the starting
 * intent, shows them with the current date and time, and fills visitor and purposeList, which
 * checkIn reads later. The list view's checked position is used directly as an index into
 * purposeList. checkIn posts a map of the visit to the visitor service off the main thread and
 * handles the answer on the main thread: a failure re-enables the button and shows the error, and
 * a success shows the visitor's name and closes the screen.
 */
package com.dravolin.ibuzz.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.VisitorSearchResponse;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkIn.VisitorCheckInService;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors.CheckedInUsers;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.visitorPurpose.VisitorPurpose;
import com.dravolin.ibuzz.databinding.ActivityChoosePurposeScreenBinding;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.ServiceError;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Check-in of a visitor picked on the check-in search. Extras: "purpose", the visit purposes
 * (ArrayList of VisitorPurpose), and "result", the visitor. It shows the visitor, today's date and
 * time, and the purposes to choose from. The check-in button sends the visitor, the chosen purpose,
 * the card number and the description to the server, which stores the visit, and then closes.
 */
public class ChoosePurposeScreen extends StandaloneActivity {

    /**
     * Inflated once in onCreate; the click handler and the request callbacks all reach the views
     * through it.
     */
    private ActivityChoosePurposeScreenBinding binding;
    /**
     * Stays null unless the "result" extra is a VisitorSearchResponse.Visitor, and checkIn refuses
     * to send while it is null.
     */
    private VisitorSearchResponse.Visitor visitor;
    /**
     * Filled in the same order as the adapter's names, so a checked list position is also the
     * index of its purpose here.
     */
    private final List<VisitorPurpose> purposeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChoosePurposeScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.progressBar.setVisibility(View.GONE);

        Serializable result = getIntent().getSerializableExtra("result");
        // Any other non-null Serializable is only shown as the name; visitor stays null, so the
        // check-in button then only shows the choose-purpose alert.
        if (result instanceof VisitorSearchResponse.Visitor) {
            visitor = (VisitorSearchResponse.Visitor) result;
            binding.visitorName.setText(visitor.name);
            binding.relationship.setText(visitor.mobile_number);
            // A missing or empty image address keeps the layout's own picture instead of starting
            // a Picasso load.
            if (visitor.profile_image != null && !visitor.profile_image.isEmpty())
                Picasso.get().load(visitor.profile_image).into(binding.profile);
        } else if (result != null) {
            binding.visitorName.setText(String.valueOf(result));
        }

        Date now = new Date();
        binding.date.setText(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(now));
        binding.time.setText(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(now));
        binding.textView21.setText(R.string.label_purpose);

        List<String> purposeNames = new ArrayList<>();
        Serializable purposes = getIntent().getSerializableExtra("purpose");
        // Items that are not VisitorPurpose are skipped for both lists at once, keeping them
        // aligned: an extra holding [A, x, B] gives names [A, B], and positions 0 and 1 map to A
        // and B.
        if (purposes instanceof List) {
            for (Object purpose : (List<?>) purposes) {
                if (purpose instanceof VisitorPurpose) {
                    purposeList.add((VisitorPurpose) purpose);
                    purposeNames.add(((VisitorPurpose) purpose).purpose);
                }
            }
        }
        // Single choice mode is what lets checkIn read the one chosen row with
        // getCheckedItemPosition.
        binding.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.listView.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_single_choice, purposeNames));

        binding.checkIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkIn();
            }
        });
    }

    /** Sends the check-in; a purpose must be chosen first. */
    private void checkIn() {
        int chosen = binding.listView.getCheckedItemPosition();
        // INVALID_POSITION means no row is checked; the size check guards the purposeList lookup
        // below.
        if (visitor == null || chosen == ListView.INVALID_POSITION || chosen >= purposeList.size()) {
            Alert.show(this, getString(R.string.label_check_in), getString(R.string.visitor_choose_purpose));
            return;
        }
        Map<String, Object> visit = new HashMap<>();
        visit.put("visitor_id", visitor.id);
        visit.put("purpose_id", purposeList.get(chosen).id);
        // The card number and the description are sent trimmed and may be empty strings; nothing
        // here requires them.
        visit.put("card_number", binding.etCardno.getText().toString().trim());
        visit.put("description", binding.etDesc.getText().toString().trim());
        binding.progressBar.setVisibility(View.VISIBLE);
        // Disabling the button stops a second check-in while one is in flight; onError enables it
        // again, while onNext does not because the screen closes.
        binding.checkIn.setEnabled(false);
        // The service is built with the current session token on every check-in, so a token
        // changed since onCreate is still used.
        ServiceGenerator.createVisitorService(VisitorCheckInService.class, UserSession.getInstance().getToken())
                .checkIn(visit)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<CheckedInUsers>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ChoosePurposeScreen", "Check-in failed: " + e.getMessage(), e);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.checkIn.setEnabled(true);
                        Alert.show(ChoosePurposeScreen.this, getString(R.string.error), ServiceError.messageOf(e));
                    }

                    @Override
                    public void onNext(APIResponse<CheckedInUsers> response) {
                        binding.progressBar.setVisibility(View.GONE);
                        Toast.makeText(ChoosePurposeScreen.this,
                                getString(R.string.visitor_checked_in, response.getData().name), Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
    }
}
