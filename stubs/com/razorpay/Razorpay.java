// Stand-in for the Razorpay custom checkout (com.razorpay.Razorpay), written for this project from what its
// callers use (the served com.razorpay:checkout has no Razorpay class, and the custom checkout is not served).
// It is a billing service with no payment gateway behind it: every checkout answers that the payment did not
// go through. Only a test's own call to Razorpay.answerNextCheckoutForTest may set another answer.
// openCheckout answers on the main thread with onPaymentError(PAYMENT_ERROR, a description).
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

public class Razorpay {

    private static final int PAYMENT_ERROR = 1;

    private static String nextPaymentIdForTest;

    private final Activity activity;
    private final String keyId;
    private WebView webView;

    public Razorpay(Activity activity, String keyId) {
        this.activity = activity;
        this.keyId = keyId;
    }

    /** For tests only: the next checkout succeeds with this payment id instead of failing. Used once. */
    public static synchronized void answerNextCheckoutForTest(String paymentId) {
        nextPaymentIdForTest = paymentId;
    }

    private static synchronized String takePaymentIdForTest() {
        String paymentId = nextPaymentIdForTest;
        nextPaymentIdForTest = null;
        return paymentId;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void openCheckout(JSONObject options, final PaymentResultListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String paymentId = takePaymentIdForTest();
                if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId);
                } else {
                    listener.onPaymentError(PAYMENT_ERROR, "Payment failed: the payment did not go through.");
                }
            }
        });
    }
}
