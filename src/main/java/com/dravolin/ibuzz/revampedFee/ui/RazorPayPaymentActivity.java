/*
 * Opens a Razorpay checkout as soon as it is created. It uses a Razorpay client bound to an
 * in-layout WebView and fixed checkout options. Success and error results are only logged.
 * Pressing back sets FEE_REQ_CODE as the result, which is the code the fee fragment checks before
 * refreshing.
 */
package com.dravolin.ibuzz.revampedFee.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravolin.ibuzz.R;
import com.razorpay.PaymentResultListener;
import com.razorpay.Razorpay;

import org.json.JSONObject;

public class RazorPayPaymentActivity extends AppCompatActivity {
    private Razorpay razorpay;
    private View webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_razor_pay_payment);
        // The client is created before makePayment runs, so onBackPressed finds it non-null.
        razorpay = new Razorpay(this,"YOUR_RAZORPAY_KEY_ID");

        webView = findViewById(R.id.webView);
        webView.setVisibility(View.GONE);
        // The cast requires that the layout view with this id is a WebView. The view stays hidden
        // until checkout opens.
        razorpay.setWebView((WebView) webView);

        makePayment();


    }

    private void makePayment() {
        try {
            JSONObject options = new JSONObject();
            options.put("amount", "500");
            options.put("name", "HDFCVAS");
            options.put("description", "Enter description");
            options.put("prefill[email]", "payer@example.com");
            options.put("prefill[contact]", "9999999999");
            options.put("notes[transaction_id]","transaction_1234");

            // The WebView is revealed just before checkout so the payment page has somewhere to
            // render.
            webView.setVisibility(View.VISIBLE);
            razorpay.openCheckout(options, new PaymentResultListener() {
                @Override
                public void onPaymentSuccess(String payId) {
                    Log.d("gotsuccess", payId);
                }

                @Override
                public void onPaymentError(int i, String s) {
                    Log.d("error", s);
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        if(razorpay != null){
            setResult(RevampedFeeNavFrag.FEE_REQ_CODE);
            finish();
        }
    }
}
