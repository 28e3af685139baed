/*
 * Read-only values of the checksum reply's data object, filled by Gson by field name and exposed
 * only through getters. The one remap is the "CURRENCY" key onto currency. Every other key must
 * match its field name exactly, such as "merc_unq_ref" or "txtTranID", or the getter returns null.
 */
package com.dravolin.ibuzz.revampedFee.paytm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The payment gateway parameters of a transaction (merchant, order, checksum, customer). */
public class PaytmGateWayModel implements Serializable {

    /**
     * getCURRENCY keeps the upper-case spelling of the JSON key, though the field itself is lower
     * case.
     */
    @SerializedName("CURRENCY")
    private String currency;
    private String email;
    private String mobileNum;
    private String merc_unq_ref;
    private String callbackUrl;
    private String checkSum;
    private String custId;
    private String industryType;
    private String mid;
    private String orderId;
    private String website;
    private String txtTranID;

    public String getCURRENCY() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getMerc_unq_ref() {
        return merc_unq_ref;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public String getCustId() {
        return custId;
    }

    public String getIndustryType() {
        return industryType;
    }

    public String getMid() {
        return mid;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getWebsite() {
        return website;
    }

    public String getTxtTranID() {
        return txtTranID;
    }
}
