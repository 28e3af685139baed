package com.dravolin.ibuzz.revampedFee.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One student's fee record. dues maps each payment option id to its instalments. "year" may come
 * as a string or a number; Gson reads both into the string.
 */
public class FeeDetail implements Serializable {

    private String school_id;
    private String student_id;
    private String year;
    private String current_session;
    private String admission_number;
    private int show_payment_option;
    private int pay_bus_fee;
    private int bus_fee;
    private int pay_misc_fee;
    private int misc_fee;
    private int paytm_enabled;
    private String hdfc_rozarpay_enabled = "0";
    private String razorpay_enabled = "0";
    private List<PaymentOption> payment_options = new ArrayList<>();
    private String installmet_type;
    private HashMap<Integer, ArrayList<Dues>> dues;

    public String getSchool_id() {
        return school_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    /** The session the fee is for; the record's year when the server names no session. */
    public String getCurrent_session() {
        return current_session != null ? current_session : year;
    }

    public int getPay_bus_fee() {
        return pay_bus_fee;
    }

    public int getPay_misc_fee() {
        return pay_misc_fee;
    }

    public int getPaytm_enabled() {
        return paytm_enabled;
    }

    public String getHdfc_rozarpay_enabled() {
        return hdfc_rozarpay_enabled == null ? "0" : hdfc_rozarpay_enabled;
    }

    public String getRazorpay_enabled() {
        return razorpay_enabled == null ? "0" : razorpay_enabled;
    }

    public List<PaymentOption> getPayment_options() {
        return payment_options == null ? new ArrayList<PaymentOption>() : payment_options;
    }

    public HashMap<Integer, ArrayList<Dues>> getDues() {
        return dues;
    }

    /** The one-time amount: the totals of the one-time dues (option 1), plus bus and misc fees when they are paid too. */
    public double getOneTimeTotFee() {
        double total = 0;
        if (dues != null && dues.get(1) != null) {
            for (Dues due : dues.get(1)) {
                total += due.getTotal();
            }
        }
        if (pay_bus_fee != 0) {
            total += bus_fee;
        }
        if (pay_misc_fee != 0) {
            total += misc_fee;
        }
        return total;
    }
}
