package com.dravolin.ibuzz.revampedFee.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A way to pay: key "onetime", "installment" or "monthly"; id is also the key of its dues. */
public class PaymentOption implements Serializable {

    private int id;
    private String key;
    @SerializedName("Label")
    private String label;

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}
