/*
 * Reply of creating a group post; its data is a string.
 */
package com.dravolin.ibuzz.apis.interfaces.post;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

public class NewPostAPIResponse extends APIResponse<String> {
}
