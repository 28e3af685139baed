/*
 * Reply of the escort card request, with EscortResponse as data.
 */
package com.dravolin.ibuzz.apis.interfaces.Escort;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

public class EscortCardApiResponse extends APIResponse<EscortResponse> {
}
