/*
 * Reply envelope of the purposes query; its data holds the purposes to pick from.
 */
package com.dravolin.ibuzz.apis.interfaces.visitorManagement.visitorPurpose;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

public class VisitorPurposeApiResponse extends APIResponse<VisitorPurposeResponse> {
}
