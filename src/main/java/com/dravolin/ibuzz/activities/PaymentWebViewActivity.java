/*
 * Loads one payment page in a WebView, with a progress bar shown from each page's start to its
 * finish. Back steps through the page history first and leaves the screen only from the first
 * page.
 */
package com.dravolin.ibuzz.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dravolin.ibuzz.R;

/**
 * The payment gateway's page for a fee payment, opened at the address given in extra "url".
 */
public class PaymentWebViewActivity extends StandaloneActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        setTitle(R.string.payment_title);

        final ProgressBar progressBar = findViewById(R.id.web_page_progress);
        webView = findViewById(R.id.web_page);
        WebSettings settings = webView.getSettings();
        // The page runs with JavaScript and DOM storage turned on.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a client keeps links and redirects inside this WebView, and each load in it
        // toggles the progress bar.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        String url = getIntent().getStringExtra("url");
        // Without a "url" extra the view stays blank.
        if (url != null)
            webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back moves to the previous page while there is one; only then does it close the screen.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }
}
