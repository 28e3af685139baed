package com.dravolin.ibuzz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.databinding.ActivityScanBarCodeBinding;

/**
 * The driver's attendance screen reached from the login screen: the route, vehicle, pick-up and
 * drop labels, and a link to the attendance marks kept on the device.
 */
public class ScanBarCodeActivity extends StandaloneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityScanBarCodeBinding binding = ActivityScanBarCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvRouteNo.setText(R.string.act2_route);
        binding.tvVehicleNo.setText(R.string.act2_vehicle);
        binding.tvPickUp.setText(R.string.act2_pick_up);
        binding.tvDrop.setText(R.string.act2_drop);
        binding.tvMarkedAtt.setText(R.string.act2_marked_attendance);
        binding.tvMarkedAtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ScanBarCodeActivity.this, MarkedAttendanceActivity.class));
            }
        });
    }
}
