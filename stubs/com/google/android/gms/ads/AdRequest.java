// Stand-in for the Google Mobile Ads SDK's AdRequest, written for this project from what its callers use
// (the SDK is not served to this build). A request carries nothing: callers only build an empty one.
package com.google.android.gms.ads;

public final class AdRequest {

    /** Error code given to AdListener.onAdFailedToLoad when no ad could be served. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
