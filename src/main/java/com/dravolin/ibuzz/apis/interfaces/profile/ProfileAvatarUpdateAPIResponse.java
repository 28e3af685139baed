/*
 * Reply of the avatar update request; its data is a string.
 */
package com.dravolin.ibuzz.apis.interfaces.profile;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

public class ProfileAvatarUpdateAPIResponse extends APIResponse<String> {
}
