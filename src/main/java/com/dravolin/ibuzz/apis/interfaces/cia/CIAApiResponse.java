/*
 * Reply of the CIA request, with CIAResponse as data.
 */
package com.dravolin.ibuzz.apis.interfaces.cia;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

public class CIAApiResponse extends APIResponse<CIAResponse> {
}
