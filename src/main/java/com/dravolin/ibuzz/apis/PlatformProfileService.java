package com.dravolin.ibuzz.apis;

import com.dravolin.ibuzz.apis.interfaces.profile.ProfileAvatarUpdateAPIResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface PlatformProfileService {

    /** Stores the URL of the user's newly uploaded avatar. */
    @POST("api/mobile/user/avatar")
    Observable<ProfileAvatarUpdateAPIResponse> updateAvatar(@Query("avatar_url") String avatarUrl);
}
