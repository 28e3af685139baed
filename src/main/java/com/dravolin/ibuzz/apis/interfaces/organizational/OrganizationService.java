package com.dravolin.ibuzz.apis.interfaces.organizational;

import retrofit2.http.GET;
import rx.Observable;

/**
 * The schools a signed-in account belongs to (more than one for an organisation account).
 */
public interface OrganizationService {

    @GET("api/mobile/user/organization")
    Observable<OrganizationalApiResponse> getData();
}
