package com.dravolin.ibuzz.revampedFee.models.receipts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A student's fee payments (receipts). */
public class PaymentWrapper implements Serializable {

    private List<Payment> payments = new ArrayList<>();

    public List<Payment> getPayments() {
        return payments;
    }

    /** One payment; receipt_id names its PDF under Urls.RECEIPT_PDF_DOWNLOAD_URL. */
    public static class Payment implements Serializable {
        public String receipt_id;
        public String amount;
        public String date;
        public String mode;
    }
}
