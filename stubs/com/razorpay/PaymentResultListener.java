// Stand-in for the Razorpay custom checkout (com.razorpay.Razorpay), written for this project from what its
// callers use (the served com.razorpay:checkout has no Razorpay class, and the custom checkout is not served).
// It is a billing service with no payment gateway behind it: every checkout answers that the payment did not
// go through. Only a test's own call to Razorpay.answerNextCheckoutForTest may set another answer.
package com.razorpay;

public interface PaymentResultListener {

    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String description);
}
