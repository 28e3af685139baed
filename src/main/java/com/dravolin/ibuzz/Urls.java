package com.dravolin.ibuzz;

import com.dravolin.ibuzz.services.ServiceGenerator;

/**
 * Addresses opened outside Retrofit, on the same server as the services.
 */
public class Urls {

    /** Followed by student id / session / receipt id. */
    public static final String RECEIPT_PDF_DOWNLOAD_URL = ServiceGenerator.url("api/mobile/fee/receipt-pdf/");

    /** Followed by session / school or user id / student id / date / amount. */
    public static final String RAZORPAY_URL = ServiceGenerator.url("api/mobile/fee/razorpay/");
}
