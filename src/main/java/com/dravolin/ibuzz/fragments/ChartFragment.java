package com.dravolin.ibuzz.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.services.ServiceGenerator;

/**
 * One dashboard chart page. newInstance gives the layout to show; the dashboard then sets the
 * chart's id and key from its header. The chart is embedded as IframeDemoActivity embeds one: an
 * iframe of the server's chart page for this chart id, with the key as its tenant.
 */
public class ChartFragment extends Fragment {

    private static final String ARG_LAYOUT = "layout";
    /** Path of the embedded chart pages on the app's server. */
    static final String CHARTS_PATH = "mongodb-charts-sqwaf/embed/charts";

    public String chartId;
    public String chartKey;

    public ChartFragment newInstance(int layoutRes) {
        ChartFragment fragment = new ChartFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layoutRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt(ARG_LAYOUT), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String src = ServiceGenerator.url(CHARTS_PATH + "?id=" + Uri.encode(chartId) + "&tenant=" + Uri.encode(chartKey));
        String html = "<iframe width=\"450\" height=\"560\" style=\"border: 1px solid #cccccc;\" src=\"" + src + "\" ></iframe>";

        WebView webView = view.findViewById(R.id.chartWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
