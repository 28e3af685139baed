/*
 * Reply envelope of the checked-in query; its data holds the current visits.
 */
package com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

public class CheckedInVisitorsApiReponse extends APIResponse<CheckedInVisitorsResponse> {
}
