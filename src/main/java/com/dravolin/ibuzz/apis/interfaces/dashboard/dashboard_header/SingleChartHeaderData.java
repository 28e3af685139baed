package com.dravolin.ibuzz.apis.interfaces.dashboard.dashboard_header;

/** One dashboard chart: its tab title (non-empty, e.g. "attendance_summary") and chart keys. */
public class SingleChartHeaderData {

    public String header_name;
    public String chart_id;
    public String chart_key;
}
