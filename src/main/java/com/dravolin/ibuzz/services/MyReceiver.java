package com.dravolin.ibuzz.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of the broadcast "com.dravolin.ibuzz.services.MyReceiver" (CalendarNavigationFragment.BROADCAST),
 * which only holds a reference to it; the broadcast carries nothing to act on.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
