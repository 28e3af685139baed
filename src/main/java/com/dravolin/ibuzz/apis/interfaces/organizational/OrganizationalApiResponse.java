/*
 * Reply of the organisation request, with OrganizationalResponse as data.
 */
package com.dravolin.ibuzz.apis.interfaces.organizational;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

public class OrganizationalApiResponse extends APIResponse<OrganizationalResponse> {
}
