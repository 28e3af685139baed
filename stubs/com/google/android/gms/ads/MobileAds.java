// Stand-in for the Google Mobile Ads SDK's MobileAds, written for this project from what its callers use
// (the SDK is not served to this build). It only remembers the app id it was started with: there is no ad
// network to register with, and every AdView load fails (see AdView).
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private static String appId;

    private MobileAds() {
    }

    /** The old two-argument form: starts the SDK for the given AdMob app id. */
    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
