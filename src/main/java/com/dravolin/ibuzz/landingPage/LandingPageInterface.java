package com.dravolin.ibuzz.landingPage;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.landingPage.model.DocumentModel;
import com.dravolin.ibuzz.landingPage.model.GroupResponseModel;
import com.dravolin.ibuzz.landingPage.model.UserInfoModel;
import com.dravolin.ibuzz.virtualClass.OnlineClassModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface LandingPageInterface {

    /** The body is DeviceStatus.asJson(), sent as it is. */
    @POST("api/mobile/user/get-user-data")
    Observable<APIResponse<UserInfoModel>> getUserData(@Body String deviceStatusJson);

    /** One page (from 1) of the groups the user sees. */
    @GET("api/mobile/groups/list")
    Observable<APIResponse<GroupResponseModel>> getGroupData(@Query("user_id") String userId, @Query("page") int page);

    /** The folders and files of a group's folder ("" for the group's top level), folders first. */
    @GET("api/mobile/documents/list")
    Observable<APIResponse<List<DocumentModel>>> getDocuments(@Query("group_id") String groupId, @Query("folder_id") String folderId);

    /** A group's online classes, by start time, each with its status now. */
    @GET("api/mobile/virtual-class/list")
    Observable<APIResponse<List<OnlineClassModel>>> getOnlineClasses(@Query("group_id") String groupId);
}
