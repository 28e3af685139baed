/*
 * Runs a Paytm fee payment for the activity's current child in three steps. requestCheckSum asks
 * the app server for checksum and order parameters and stores the result in
 * generateCheckSumResModel. onStartTransaction sends those parameters to the Paytm production SDK.
 * On success, sendPaytmResToServer reports the result back to the server. The outcome reaches the
 * activity through PaytmCallBack. The later steps read the stored model, so requestCheckSum must
 * have succeeded first.
 */
package com.dravolin.ibuzz.revampedFee.paytm;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dravolin.ibuzz.Base.BaseModel;
import com.dravolin.ibuzz.Base.VolleyResponseInterface;
import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.revampedFee.models.FeeDetail;
import com.dravolin.ibuzz.revampedFee.paytm.model.CheckSumModel;
import com.dravolin.ibuzz.revampedFee.paytm.model.GateWayResModel;
import com.dravolin.ibuzz.revampedFee.paytm.model.PaytmGateWayModel;
import com.dravolin.ibuzz.revampedFee.paytm.model.SaveTransDataModel;
import com.dravolin.ibuzz.revampedFee.ui.PayFeeActivity;
import com.dravolin.ibuzz.revampedFee.ui.RazorPayPaymentActivity;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaytmGatewayHelper {


    /**
     * Keys naming the payment channel. buildGateWayResModel attaches the netbanking key.
     */
    public static final String PAYMENT_KEY_PAYTM_CARD = "paytm_card";
    public static final String PAYMENT_KEY_NETBANKING = "paytm_netbanking";

    /**
     * The activity supplies the fee detail and hosts dialogs and toasts. It is also the launch
     * context for the SDK and the Razorpay screen.
     */
    PayFeeActivity context;
    PaytmCallBack callBack;
    String Tag = "PaytmGatewayHelper";

    public PaytmGatewayHelper(PayFeeActivity context, PaytmCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    private String listData;
    private List<String> alData;
    private PaytmSingleton paySingleton;

    /**
     * Shows a non-cancelable dialog until the checksum request answers. The same normalized amount
     * is then passed into the transaction.
     */
    public void requestCheckSum(String amount, String mobile, String email, String customerName) {

        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Please wait");
        pd.setCancelable(false);
        pd.show();

        final FeeDetail childFeeDetail = context.getChildFeeDetail();
        final String mobileNum = mobile;
        // Pads a single trailing zero to two decimals: "1500.0" becomes "1500.00", while "1500.5"
        // and "1500" pass through unchanged. amount must be non-null.
        final String finalAmt = amount.endsWith(".0") ? amount + "0" : amount;

        final String  String_Email=email;
        final String  String_custumer_name=customerName;
        // The gateway flag from the fee detail is sent to the server as the payment-mode filter.
        final String filter_payment_mode=childFeeDetail.getHdfc_rozarpay_enabled();

       new PaytmRequestHandler().getChechSum(context, childFeeDetail.getCurrent_session(),
                childFeeDetail.getSchool_id(), childFeeDetail.getStudent_id(), finalAmt, String_Email, mobileNum
                , String_custumer_name,filter_payment_mode,new VolleyResponseInterface() {
                    @Override
                    public void onResponse(BaseModel response, String responseStr) {
                        pd.dismiss();
                        // A null model means the request failed, and only a toast is shown.
                        if (response != null) {
                            CheckSumModel generateCheckSumResModel = (CheckSumModel) response;
                            // Saves the response so onStartTransaction and sendPaytmResToServer
                            // can read the order, merchant and checksum values.
                            PaytmGatewayHelper.this.generateCheckSumResModel = generateCheckSumResModel.getData();
                            // With no mid in the response, the dialog simply closes and nothing
                            // else happens. Either value of the gateway flag starts the same Paytm
                            // transaction.
                            if (PaytmGatewayHelper.this.generateCheckSumResModel.getMid() != null) {
                                if (childFeeDetail.getHdfc_rozarpay_enabled().equalsIgnoreCase("1")) {
                                    onStartTransaction(finalAmt);
                                } else {
                                    onStartTransaction(finalAmt);  // paytm payment
                                }
                            }
                        } else {
                            Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }


    /**
     * Shared state between the request steps. It is null until a checksum response arrives, and
     * every later step dereferences it.
     */
    PaytmGateWayModel generateCheckSumResModel;

    /**
     * Opens RazorPayPaymentActivity with no extras. The amount argument is not forwarded, and that
     * screen builds its own checkout options.
     */
    public void startPayment(String amount) {

        Intent intent = new Intent(context, RazorPayPaymentActivity.class);
        context.startActivity(intent);
    }

    public void onStartTransaction(String amount) {

        // Uses the production environment, so transactions started here are live.
        PaytmPGService Service = PaytmPGService.getProductionService();
        Map<String, String> paramMap = new HashMap<String, String>();

        Log.d("mercuniqno",generateCheckSumResModel.getMerc_unq_ref());
        paramMap.put("MOBILE_NO",generateCheckSumResModel.getMobileNum());
        paramMap.put("EMAIL", generateCheckSumResModel.getEmail());
        paramMap.put("CALLBACK_URL", generateCheckSumResModel.getCallbackUrl());
        paramMap.put("CHANNEL_ID", "WAP");
        paramMap.put("CHECKSUMHASH", generateCheckSumResModel.getCheckSum());
        paramMap.put("CUST_ID", generateCheckSumResModel.getCustId());
        paramMap.put("INDUSTRY_TYPE_ID", generateCheckSumResModel.getIndustryType());
        paramMap.put("MID", generateCheckSumResModel.getMid());
        paramMap.put("ORDER_ID", generateCheckSumResModel.getOrderId());
        // The amount comes from the argument, which requestCheckSum passes as the same normalized
        // string sent with the checksum request. Every other value comes from the server response.
        paramMap.put("TXN_AMOUNT", amount);
        paramMap.put("WEBSITE", generateCheckSumResModel.getWebsite());
        paramMap.put("MERC_UNQ_REF", generateCheckSumResModel.getMerc_unq_ref());
        Log.e("paytmParams ", ": " + paramMap.toString());


        // The cast is valid because paramMap was created as a HashMap just above.
        Service.initialize(new PaytmOrder((HashMap<String, String>) paramMap), null);

        // start payment service call here
        Service.startPaymentTransaction(context, true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void onTransactionResponse(Bundle bundle) {
                // Only the status "TXN_SUCCESS", in any letter case, is reported to the server.
                // Any other status shows the gateway's RESPMSG to the user.
                String status = (String) bundle.get("STATUS");
                if (status.equalsIgnoreCase("TXN_SUCCESS")) {
                    sendPaytmResToServer(bundle);

                } else {
                    String errorMsg = bundle.get("RESPMSG").toString();
                    // An "Invalid checksum" reply is replaced with a prompt to update the app.
                    // Other messages are shown as received.
                    if (errorMsg.equalsIgnoreCase("Invalid checksum")) {
                        Toast.makeText(context, "Invalid checksum, Please update to the latest version of the app", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, bundle.get("RESPMSG").toString(), Toast.LENGTH_LONG).show();
                    }
                }

                // Logged for every response, whatever the status.
                Log.d(Tag, "STATUS : " + status + " ,Payment Transaction is successful " + bundle);
            }

            @Override
            public void networkNotAvailable() {
                Log.e(Tag, " networkNotAvailable()");
                Toast.makeText(context, "Network connection error: Check your internet connectivity", Toast.LENGTH_LONG).show();
            }

            // This and the next two callbacks only log, so the user sees no message.
            @Override
            public void clientAuthenticationFailed(String s) {
                Log.d(Tag, " clientAuthenticationFailed " + s);
            }

            @Override
            public void someUIErrorOccurred(String s) {
                Log.e(Tag, " someUIErrorOccurred : " + s);
            }

            @Override
            public void onErrorLoadingWebPage(int imputErrorCode, String s, String s1) {
                Log.e(Tag, " onErrorLoadingWebPage code : " + imputErrorCode);
            }

            // Cancellation paths only show a toast. callBack is not invoked, so the activity
            // receives no result.
            @Override
            public void onBackPressedCancelTransaction() {
                Toast.makeText(context, "Back pressed. Transaction cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                Log.d(Tag, "Payment Transaction Failed " + s);
                Toast.makeText(context, "Payment Transaction Canceled() ", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reports a successful transaction: the SDK bundle is sent with the stored transaction id,
     * order id and mid. The activity learns the outcome through callBack.
     */
    public void sendPaytmResToServer(Bundle bundle) {

        // send orderId, mid, txnId to the server and notify the activity by interface on success

        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Please wait");
        pd.setCancelable(false);
        pd.show();


     // The ids come from the stored checksum response, not from the SDK bundle.
     new PaytmRequestHandler().sendGateWayRes(context ,bundle,generateCheckSumResModel.getTxtTranID(),generateCheckSumResModel.getOrderId(),generateCheckSumResModel.getMid(), new VolleyResponseInterface() {
            @Override
            public void onResponse(BaseModel model, String responeStr) {
                pd.dismiss();
                if (model != null) {
                    Log.d("razorResponse", "True");

                    SaveTransDataModel resModel = (SaveTransDataModel) model;
                    SaveTransDataModel.ResponseModel responseModel = resModel.getResponse();
                    // Both conditions are required. For example, code "200" with message "Failed"
                    // still reports false and passes "Failed" on to the activity.
                    if (responseModel.getCode().equals("200")&&  responseModel.getMessage().equalsIgnoreCase("Success")) {
                            callBack.onPaytmResponse(true,"");
                         } else {
                            Toast.makeText(context, "Payment received but could not be updated. Please contact the school.", Toast.LENGTH_LONG).show();
                            callBack.onPaytmResponse(false, responseModel.getMessage());
                         }
                } else {

                    Log.w("Response", "False");
                    Toast.makeText(context, "Payment received but could not be updated. Please contact the school.", Toast.LENGTH_LONG).show();
                    // A null model means the server call failed, and the activity gets false with
                    // a fixed message.
                    callBack.onPaytmResponse(false, "Payment received but could not be updated");
                }
            }
        });

    }
    /**
     * Copies the SDK's response fields into a GateWayResModel. Order id and mid come from the
     * stored checksum response.
     */
    private void buildGateWayResModel(Bundle bundle){

        String txnId = bundle.getString("TXNID");
        String txnAmount = bundle.getString("TXNAMOUNT");
        String paymentMode = bundle.getString("PAYMENTMODE");
        String currency = bundle.getString("CURRENCY");
        String txnDate = bundle.getString("TXNDATE");
        String status = bundle.getString("STATUS");
        String responseCode = bundle.getString("RESPCODE");
        String responseMsg = bundle.getString("RESPMSG");
        String gatewayName = bundle.getString("GATEWAYNAME");
        String bankTxnId = bundle.getString("BANKTXNID");
        String bankName = bundle.getString("BANKNAME");
        String checkSumHash = bundle.getString("CHECKSUMHASH");
        // The school id is taken from the active user rather than from the child's fee detail.
        String schoolId = ConstantsFile.getActiveUser().getSchoolId();

        GateWayResModel resModel = new GateWayResModel()
                .setOrderId(generateCheckSumResModel.getOrderId())
                .setMid(generateCheckSumResModel.getMid())
                .setTxnId(txnId)
                .setTxnAmmount(txnAmount)
                .setPaymentMode(paymentMode)
                .setCurrency(currency)
                .setTxnDate(txnDate)
                .setStatus(status)
                .setRespCode(responseCode)
                .setRespMsg(responseMsg)
                .setGatewayName(gatewayName)
                .setBankTxnId(bankTxnId)
                .setBankName(bankName)
                .setCheckSumhash(checkSumHash)
                .setIsValidChecksum("TRUE")
                .setSchoolId(schoolId)
                .setPaymentKey(PAYMENT_KEY_NETBANKING);
    }

    /**
     * sendPaytmResToServer passes true with an empty message only when the server confirms the
     * save. Otherwise it passes false with the server's message or a fixed one.
     */
    public interface PaytmCallBack {
        /**
         * Interface to communicate with activity through paytmHelper
         *
         * @param b
         * @param message
         */


        void onPaytmResponse(boolean b, String message);
    }

}
