/*
 * Reply envelope for visitor search; its data holds the matching visitors list.
 */
package com.dravolin.ibuzz.apis.interfaces.visitorManagement;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

public class VisitorSearchApiResponse extends APIResponse<VisitorSearchResponse> {
}
