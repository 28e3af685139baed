/*
 * Shows the ticketing path in a WebView with JavaScript and DOM storage on, and a progress bar
 * that is visible while each page loads. The session token goes in an Authorization header on the
 * initial load, and only when a session with a token exists. Back steps through the WebView's
 * history before it leaves the screen.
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
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.services.ServiceGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * The school's ticketing (help desk) pages, served by the app's server and opened with the
 * session's token.
 */
public class WebviewTicketingActivity extends StandaloneActivity {

    /** Path of the ticketing pages on the app's server. */
    public static final String TICKETING_PATH = "ticketing/";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        setTitle(R.string.ticketing_title);

        final ProgressBar progressBar = findViewById(R.id.web_page_progress);
        webView = findViewById(R.id.web_page);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView. Its two callbacks
        // toggle the bar for every page, including pages reached from links.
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

        Map<String, String> headers = new HashMap<>();
        UserSession session = UserSession.getInstance();
        // With no session or no token the headers map stays empty, so the page loads with no
        // Authorization header.
        if (session != null && session.getToken() != null)
            headers.put("Authorization", ServiceGenerator.bearer(session.getToken()));
        webView.loadUrl(ServiceGenerator.url(TICKETING_PATH), headers);
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous web page. The screen closes only when there is no web
        // history left.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }
}
