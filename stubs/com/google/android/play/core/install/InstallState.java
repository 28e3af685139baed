// Stand-in for Play Core in-app updates, written for this project from what its callers use (Play Core is
// not served to this build in a form that runs without the Play Store). It answers that no update is available.
// The state of an update install, handed to InstallStateUpdatedListener.
package com.google.android.play.core.install;

public final class InstallState {

    private final int installStatus;

    InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
