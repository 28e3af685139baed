package com.dravolin.ibuzz.apis;

import com.dravolin.ibuzz.apis.interfaces.post.NewPostAPIResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface PlatformGroupPostService {

    /** The body is a NewPostRequest already turned into JSON text, sent as it is. */
    @POST("api/mobile/groups/post/create")
    Observable<NewPostAPIResponse> createPost(@Body String postJson);
}
