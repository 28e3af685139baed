// Stand-in for Play Core in-app updates, written for this project from what its callers use (Play Core is
// not served to this build in a form that runs without the Play Store). It answers that no update is available.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
