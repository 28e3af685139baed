/*
 * Holds the dashboard's chart headers, one per chart, starting as an empty list.
 */
package com.dravolin.ibuzz.apis.interfaces.dashboard.dashboard_header;

import java.util.ArrayList;
import java.util.List;

public class DashboardHeaderResponse {

    public List<SingleChartHeaderData> headers = new ArrayList<>();
}
