/*
 * Reply of a card download request; its data holds the URL.
 */
package com.dravolin.ibuzz.apis.interfaces.Escort.EscartCardUpdate;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

public class EscortDownloadApiResponse extends APIResponse<EscortDownloadResponse> {
}
