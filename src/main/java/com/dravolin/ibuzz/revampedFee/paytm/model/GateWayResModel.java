/*
 * A builder-style holder for one gateway answer. Every setter stores its string and returns this,
 * so calls can be chained, as in new GateWayResModel().setOrderId(id).setStatus(s). The class has
 * no getters. If it is serialised with Gson, the keys are the field names exactly as spelt,
 * including txnAmmount and checkSumhash.
 */
package com.dravolin.ibuzz.revampedFee.paytm.model;

/** The gateway's answer to a transaction, as it is reported to the server. */
public class GateWayResModel {

    private String orderId;
    private String mid;
    private String txnId;
    private String txnAmmount;
    private String paymentMode;
    private String currency;
    private String txnDate;
    private String status;
    private String respCode;
    private String respMsg;
    private String gatewayName;
    private String bankTxnId;
    private String bankName;
    private String checkSumhash;
    /**
     * Held as a string like every other field, not as a boolean, so whatever text the gateway gave
     * is kept unchanged.
     */
    private String isValidChecksum;
    private String schoolId;
    private String paymentKey;

    /**
     * All setters accept null and simply store it, so an unset field and one set to null look the
     * same.
     */
    public GateWayResModel setOrderId(String orderId) { this.orderId = orderId; return this; }

    public GateWayResModel setMid(String mid) { this.mid = mid; return this; }

    public GateWayResModel setTxnId(String txnId) { this.txnId = txnId; return this; }

    public GateWayResModel setTxnAmmount(String txnAmmount) { this.txnAmmount = txnAmmount; return this; }

    public GateWayResModel setPaymentMode(String paymentMode) { this.paymentMode = paymentMode; return this; }

    public GateWayResModel setCurrency(String currency) { this.currency = currency; return this; }

    public GateWayResModel setTxnDate(String txnDate) { this.txnDate = txnDate; return this; }

    public GateWayResModel setStatus(String status) { this.status = status; return this; }

    public GateWayResModel setRespCode(String respCode) { this.respCode = respCode; return this; }

    public GateWayResModel setRespMsg(String respMsg) { this.respMsg = respMsg; return this; }

    public GateWayResModel setGatewayName(String gatewayName) { this.gatewayName = gatewayName; return this; }

    public GateWayResModel setBankTxnId(String bankTxnId) { this.bankTxnId = bankTxnId; return this; }

    public GateWayResModel setBankName(String bankName) { this.bankName = bankName; return this; }

    public GateWayResModel setCheckSumhash(String checkSumhash) { this.checkSumhash = checkSumhash; return this; }

    public GateWayResModel setIsValidChecksum(String isValidChecksum) { this.isValidChecksum = isValidChecksum; return this; }

    public GateWayResModel setSchoolId(String schoolId) { this.schoolId = schoolId; return this; }

    public GateWayResModel setPaymentKey(String paymentKey) { this.paymentKey = paymentKey; return this; }
}
