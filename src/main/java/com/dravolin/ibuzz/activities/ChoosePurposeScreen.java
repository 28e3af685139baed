package com.dravolin.ibuzz.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.VisitorSearchResponse;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.visitorPurpose.VisitorPurpose;
import com.dravolin.ibuzz.databinding.ActivityChoosePurposeScreenBinding;
import com.dravolin.ibuzz.helpers.Alert;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Check-in of a visitor picked on the check-in search. Extras: "purpose", the visit purposes
 * (ArrayList of VisitorPurpose), and "result", the visitor. It shows the visitor, today's date and
 * time, and the purposes to choose from. The app has no check-in service method, so the check-in
 * button only says that the request cannot be sent.
 */
public class ChoosePurposeScreen extends StandaloneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityChoosePurposeScreenBinding binding = ActivityChoosePurposeScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.progressBar.setVisibility(View.GONE);

        Serializable result = getIntent().getSerializableExtra("result");
        if (result instanceof VisitorSearchResponse.Visitor) {
            VisitorSearchResponse.Visitor visitor = (VisitorSearchResponse.Visitor) result;
            binding.visitorName.setText(visitor.name);
            binding.relationship.setText(visitor.mobile_number);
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
        if (purposes instanceof List) {
            for (Object purpose : (List<?>) purposes) {
                if (purpose instanceof VisitorPurpose)
                    purposeNames.add(((VisitorPurpose) purpose).purpose);
            }
        }
        binding.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.listView.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_single_choice, purposeNames));

        binding.checkIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Alert.show(ChoosePurposeScreen.this, getString(R.string.label_check_in),
                        getString(R.string.act2_no_service));
            }
        });
    }
}
