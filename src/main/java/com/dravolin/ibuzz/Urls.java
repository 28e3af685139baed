package com.dravolin.ibuzz;

import com.dravolin.ibuzz.services.ServiceGenerator;

/**
 * Addresses opened outside Retrofit, on the same server as the services. They follow the server
 * setting: ServiceGenerator.setBaseUrl sets them again.
 */
public class Urls {

    /** Followed by student id / session / receipt id. */
    public static String RECEIPT_PDF_DOWNLOAD_URL;

    /** Followed by session / school or user id / student id / date / amount. */
    public static String RAZORPAY_URL;

    static {
        followServer();
    }

    /** Puts the addresses on ServiceGenerator's current base address. */
    public static void followServer() {
        RECEIPT_PDF_DOWNLOAD_URL = ServiceGenerator.url("api/mobile/fee/receipt-pdf/");
        RAZORPAY_URL = ServiceGenerator.url("api/mobile/fee/razorpay/");
    }
}
