// Stand-in for the Google Mobile Ads SDK's AdListener, written for this project from what its callers use
// (the SDK is not served to this build). AdView tells its listener about a load through these methods.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClicked() {
    }
}
