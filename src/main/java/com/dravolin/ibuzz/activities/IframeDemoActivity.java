/*
 * Shows a single chart embedded through an iframe in a WebView. The iframe markup is built once in
 * onCreate, with its source passed through ServiceGenerator.onServer, and is loaded as inline
 * HTML.
 */
package com.dravolin.ibuzz.activities;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.services.ServiceGenerator;

public class IframeDemoActivity extends AppCompatActivity {

    private WebView webView;
    private String html;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iframe_demo);
        // The iframe is 450 by 560 pixels with a one-pixel grey border.
        html = "<iframe width=\"450\" height=\"560\" style=\"border: 1px solid #cccccc;\" src=\"" + ServiceGenerator.onServer("http://192.168.1.2:8089/mongodb-charts-sqwaf/embed/charts?id=YOUR_CHART_ID&tenant=YOUR_TENANT_ID") + "\" ></iframe>";

        webView =  findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Wide viewport with overview mode lets the WebView scale the fixed-width iframe to the
        // screen.
        webView.getSettings().setUseWideViewPort(true);

        // A null base URL loads the markup as inline data; the iframe fetches its own source
        // separately.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    class JsObject {
        @Override
        @JavascriptInterface
        public String toString() { return html; }
    }
}
