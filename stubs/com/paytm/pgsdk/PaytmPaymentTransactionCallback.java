// Stand-in for the Paytm payment SDK (com.paytm.pgsdk), written for this project from what its callers use
// (the SDK is not served to this build). It is a billing service with no payment gateway behind it: every
// transaction answers that the payment did not go through. Only a test's own call to
// PaytmPGService.answerNextTransactionForTest may set another answer.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {

    void onTransactionResponse(Bundle inResponse);

    void networkNotAvailable();

    void clientAuthenticationFailed(String inErrorMessage);

    void someUIErrorOccurred(String inErrorMessage);

    void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String inErrorMessage, Bundle inResponse);
}
