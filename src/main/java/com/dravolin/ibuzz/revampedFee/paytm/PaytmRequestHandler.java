/*
 * Builds JSON bodies for three fee-payment endpoints and posts each through VolleyCalls with a
 * fresh Gson and the class the reply is parsed into. The checksum request is parsed as
 * CheckSumModel, whose data is a PaytmGateWayModel of gateway parameters such as the order id and
 * mid. Both gateway-answer posts are parsed as SaveTransDataModel. Each method fills its body,
 * then sends, and hands the parsed reply or failure to the given callback.
 */
package com.dravolin.ibuzz.revampedFee.paytm;

import android.content.Context;
import android.os.Bundle;

import com.dravolin.ibuzz.Base.VolleyResponseInterface;
import com.dravolin.ibuzz.revampedFee.paytm.model.CheckSumModel;
import com.dravolin.ibuzz.revampedFee.paytm.model.SaveTransDataModel;
import com.dravolin.ibuzz.services.VolleyCalls;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The server side of an online fee payment: a checksum (and order) for a new transaction, and the
 * storing of the gateway's answer. The server decides whether a payment went through.
 */
public class PaytmRequestHandler {

    /**
     * Sends the payment request under snake_case keys. The amount travels as the caller's string,
     * unchanged. A null argument leaves its key out, because org.json's put with a null value
     * removes the key.
     */
    public void getChechSum(Context context, String session, String schoolId, String studentId, String amount,
                            String email, String mobile, String customerName, String filterPaymentMode,
                            VolleyResponseInterface callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("session", session);
            body.put("school_id", schoolId);
            body.put("student_id", studentId);
            body.put("amount", amount);
            body.put("email", email);
            body.put("mobile", mobile);
            body.put("customer_name", customerName);
            body.put("filter_payment_mode", filterPaymentMode);
        } catch (Exception ignored) {
        }
        VolleyCalls.send(context, VolleyCalls.POST, "api/mobile/fee/payment/checksum", body.toString(), new Gson(),
                CheckSumModel.class, callback);
    }

    /** Stores the gateway's answer (every entry of its bundle) for the order. */
    public void sendGateWayRes(Context context, Bundle gatewayResponse, String txnTranId, String orderId, String mid,
                               VolleyResponseInterface callback) {
        JSONObject body = new JSONObject();
        try {
            if (gatewayResponse != null) {
                // Each bundle entry is copied as its string form, so an Integer 1 becomes "1". A
                // null value is sent as JSON null, so every key the gateway returned reaches the
                // server.
                for (String key : gatewayResponse.keySet()) {
                    Object value = gatewayResponse.get(key);
                    body.put(key, value == null ? JSONObject.NULL : String.valueOf(value));
                }
            }
            // These three are put after the bundle entries, so a bundle key with the same name,
            // such as "order_id", is overwritten by the explicit argument.
            body.put("txn_tran_id", txnTranId);
            body.put("order_id", orderId);
            body.put("mid", mid);
        } catch (Exception ignored) {
        }
        VolleyCalls.send(context, VolleyCalls.POST, "api/mobile/fee/payment/response", body.toString(), new Gson(),
                SaveTransDataModel.class, callback);
    }

    /**
     * Unlike sendGateWayRes, this sends a fixed set of upper-case keys built from separate
     * arguments and posts to the razorpay-response endpoint. Any null argument drops its key from
     * the body.
     */
    public void sendRzotpayGateWayRes(Context context, String orderId, String transactionId, String txnAmount,
                                      String paymentMode, String bankTransactionId, String bankName,
                                      String responseCode, String checksumHash, VolleyResponseInterface callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("ORDERID", orderId);
            body.put("TRANSACTIONID", transactionId);
            body.put("TXNAMOUNT", txnAmount);
            body.put("PAYMENTMODE", paymentMode);
            body.put("BANKTRANSACTIONID", bankTransactionId);
            body.put("BANKNAME", bankName);
            body.put("RESPONSECODE", responseCode);
            body.put("CHECKSUMHASH", checksumHash);
        } catch (Exception ignored) {
        }
        VolleyCalls.send(context, VolleyCalls.POST, "api/mobile/fee/payment/razorpay-response", body.toString(),
                new Gson(), SaveTransDataModel.class, callback);
    }
}
