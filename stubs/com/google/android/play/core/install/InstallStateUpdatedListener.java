// Stand-in for Play Core in-app updates, written for this project from what its callers use (Play Core is
// not served to this build in a form that runs without the Play Store). It answers that no update is available.
// Since no update is ever downloaded, no install state change is ever reported to this listener.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {

    void onStateUpdate(InstallState state);
}
