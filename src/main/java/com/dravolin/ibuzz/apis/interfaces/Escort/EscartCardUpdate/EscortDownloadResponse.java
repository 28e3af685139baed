/*
 * Data of a card download reply: the card's download URL.
 */
package com.dravolin.ibuzz.apis.interfaces.Escort.EscartCardUpdate;

public class EscortDownloadResponse {

    public String download_url;
}
