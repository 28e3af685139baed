package com.dravolin.ibuzz.interfacea;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadUnreadModel;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface GroupsInterface {

    /**
     * Body {"client_vesion": "Anroide/13.0.0/<version>/<app>"} (the key is spelled so by the app).
     * data "1001" means the version is too old. Made without a token.
     */
    @POST("api/mobile/app/force-update")
    Observable<APIResponse<String>> getForceUpdate(@Body Map<String, String> body);

    /** Reports the app version the user now runs. */
    @POST("api/mobile/app/version")
    Observable<APIResponse<String>> hitVersionData(@Query("version") String versionName);

    /** Deletes a post: body activity_id, activity_user_id, user_id. */
    @POST("api/mobile/groups/post/delete")
    Observable<APIResponse<String>> getData(@Body Map<String, Object> body);

    /** Marks posts as read. */
    @POST("api/mobile/groups/post/read-status")
    Observable<APIResponse<String>> getReadstatus(@Body ReadUnreadModel body);
}
