// Stand-in for the Paytm payment SDK (com.paytm.pgsdk), written for this project from what its callers use
// (the SDK is not served to this build). It is a billing service with no payment gateway behind it: every
// transaction answers that the payment did not go through. Only a test's own call to
// PaytmPGService.answerNextTransactionForTest may set another answer.
// startPaymentTransaction answers on the main thread with onTransactionResponse, whose bundle has STATUS
// "TXN_FAILURE", a RESPMSG, and the order's ORDER_ID and TXN_AMOUNT as ORDERID and TXNAMOUNT.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {

    private static Bundle nextAnswerForTest;

    private PaytmOrder order;

    private PaytmPGService() {
    }

    public static PaytmPGService getStagingService() {
        return new PaytmPGService();
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    /** For tests only: the next transaction answers with this response instead of the failure. Used once. */
    public static synchronized void answerNextTransactionForTest(Bundle response) {
        nextAnswerForTest = response;
    }

    private static synchronized Bundle takeAnswerForTest() {
        Bundle answer = nextAnswerForTest;
        nextAnswerForTest = null;
        return answer;
    }

    public synchronized void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    public synchronized void startPaymentTransaction(Context context, boolean hideHeader,
                                                     boolean sendAllChecksumResponseParamsToPG,
                                                     final PaytmPaymentTransactionCallback callback) {
        final PaytmOrder current = order;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (current == null) {
                    callback.someUIErrorOccurred("Payment order is not initialised.");
                    return;
                }
                Bundle response = takeAnswerForTest();
                if (response == null) {
                    response = new Bundle();
                    response.putString("STATUS", "TXN_FAILURE");
                    response.putString("RESPMSG", "Transaction failed: the payment did not go through.");
                    response.putString("ORDERID", current.params.get("ORDER_ID"));
                    response.putString("TXNAMOUNT", current.params.get("TXN_AMOUNT"));
                }
                callback.onTransactionResponse(response);
            }
        });
    }
}
