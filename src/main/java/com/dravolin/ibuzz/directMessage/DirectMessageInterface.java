/*
 * Declares the Retrofit endpoints for direct messaging. Each call returns an RxJava 1 Observable
 * of the app's APIResponse wrapper, so a caller subscribes, chooses its threads and reads
 * getData(). The four send calls (compose, draft, reply, forward) post a JSON body and share
 * MailSendModel as their reply type. Configuration, suggestions and thread views are GET requests
 * that take only query parameters.
 */
package com.dravolin.ibuzz.directMessage;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.directMessage.model.ComposeMailJsonModel;
import com.dravolin.ibuzz.directMessage.model.ConfigurationModel;
import com.dravolin.ibuzz.directMessage.model.ForwardModel;
import com.dravolin.ibuzz.directMessage.model.MailSendModel;
import com.dravolin.ibuzz.directMessage.model.ReplyModel;
import com.dravolin.ibuzz.directMessage.model.SuggestionListModel;
import com.dravolin.ibuzz.directMessage.model.ViewMessageModel;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface DirectMessageInterface {

    /**
     * Takes the same body type as saveDraft; only the path separates sending from storing a draft.
     */
    @POST("api/mobile/direct-message/compose")
    Observable<APIResponse<MailSendModel>> composeMail(@Body ComposeMailJsonModel model);

    @POST("api/mobile/direct-message/save/draft")
    Observable<APIResponse<MailSendModel>> saveDraft(@Body ComposeMailJsonModel model);

    /**
     * ReplyModel adds message_id, message_type and message_creater_id to the compose fields to tie
     * the reply to its original.
     */
    @POST("api/mobile/direct-message/reply")
    Observable<APIResponse<MailSendModel>> reply(@Body ReplyModel model);

    /**
     * ForwardModel carries the same link fields as ReplyModel.
     */
    @POST("api/mobile/direct-message/forward")
    Observable<APIResponse<MailSendModel>> forward(@Body ForwardModel model);

    /** Users whose name matches the typed text: key = name, value = user id. */
    @GET("api/mobile/direct-message/suggestions")
    Observable<APIResponse<ArrayList<SuggestionListModel>>> getSuggestionList(@Query("search") String text);

    /**
     * Has no parameters, so the request carries nothing but what ServiceGenerator adds to every
     * call.
     */
    @GET("api/mobile/direct-message/configuration")
    Observable<APIResponse<ConfigurationModel>> getConfig();

    /** The messages of a thread; type is the box the message was opened from (e.g. "draft"). */
    @GET("api/mobile/direct-message/view")
    Observable<APIResponse<ArrayList<ViewMessageModel>>> viewMsg(@Query("type") String type, @Query("message_id") String messageId);
}
