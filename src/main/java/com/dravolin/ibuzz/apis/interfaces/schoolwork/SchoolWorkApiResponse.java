/*
 * Reply of the schoolwork request, with SchoolWorkResponse as data.
 */
package com.dravolin.ibuzz.apis.interfaces.schoolwork;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

public class SchoolWorkApiResponse extends APIResponse<SchoolWorkResponse> {
}
