/*
 * Reply of the dashboard headers request, with DashboardHeaderResponse as data.
 */
package com.dravolin.ibuzz.apis.interfaces.dashboard.dashboard_header;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

public class DashBoardHeaderApiResponse extends APIResponse<DashboardHeaderResponse> {
}
