package com.dravolin.ibuzz.revampedFee.paytm;

/**
 * Type of an unused field of PaytmGatewayHelper; it holds nothing.
 */
public class PaytmSingleton {
}
