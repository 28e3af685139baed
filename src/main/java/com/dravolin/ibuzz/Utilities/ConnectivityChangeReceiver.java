package com.dravolin.ibuzz.Utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.helpers.Utilities;

/**
 * Told of connectivity changes; when the device has gone offline it says so.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Utilities.isNetworkConnected(context)) {
            Toast.makeText(context, R.string.connectivity_lost, Toast.LENGTH_SHORT).show();
        }
    }
}
