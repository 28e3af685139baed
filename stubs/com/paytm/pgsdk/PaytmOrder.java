// Stand-in for the Paytm payment SDK (com.paytm.pgsdk), written for this project from what its callers use
// (the SDK is not served to this build). It is a billing service with no payment gateway behind it: every
// transaction answers that the payment did not go through. Only a test's own call to
// PaytmPGService.answerNextTransactionForTest may set another answer.
package com.paytm.pgsdk;

import java.util.HashMap;

public class PaytmOrder {

    final HashMap<String, String> params;

    public PaytmOrder(HashMap<String, String> params) {
        this.params = params;
    }
}
