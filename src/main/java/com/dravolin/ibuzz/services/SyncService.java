/*
 * Builds a deferred sync call. On each subscription it prepares the device status, posts it with
 * the current session token, and stores the reply in one Realm transaction before passing the
 * reply on. When the package has no user, store throws, and the Observable ends in that error.
 */
package com.dravolin.ibuzz.services;

import com.dravolin.ibuzz.apis.interfaces.sync.DeviceStatus;
import com.dravolin.ibuzz.apis.interfaces.sync.SyncApiResponse;
import com.dravolin.ibuzz.entities.UserSession;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmModel;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.functions.Func1;

/**
 * Sends the device status (DeviceStatus.prepare().asJson()) to the server and stores the package it
 * answers in Realm. A package without a user fails with the message SIZE_ZERO_PACKAGE_FROM_SERVER.
 */
public class SyncService {

    public static final String SIZE_ZERO_PACKAGE_FROM_SERVER = "SIZE_ZERO_PACKAGE_FROM_SERVER";

    public interface SyncApi {
        @POST("api/mobile/sync")
        Observable<SyncApiResponse> sync(@Body String deviceStatusJson);
    }

    public static Observable<SyncApiResponse> performSync() {
        // defer waits until subscription to read the device status and the token, so each
        // resubscription or retry sends fresh values rather than those from when performSync was
        // called.
        return Observable.defer(new rx.functions.Func0<Observable<SyncApiResponse>>() {
            @Override
            public Observable<SyncApiResponse> call() {
                String payload = DeviceStatus.prepare().asJson();
                return ServiceGenerator.createService(SyncApi.class, UserSession.getInstance().getToken())
                        .sync(payload)
                        .map(new Func1<SyncApiResponse, SyncApiResponse>() {
                            @Override
                            public SyncApiResponse call(SyncApiResponse response) {
                                // Runs on the thread that delivers the reply. store opens and
                                // closes its own Realm instance, so it does not rely on a Realm
                                // from the caller's thread.
                                store(response);
                                return response;
                            }
                        });
            }
        });
    }

    private static void store(SyncApiResponse response) {
        final SyncApiResponse.SyncPackage data = response == null ? null : response.getData();
        // A null response, null data and a missing user all count as an empty package.
        if (data == null || data.user == null) {
            throw new IllegalStateException(SIZE_ZERO_PACKAGE_FROM_SERVER);
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            // All writes share one transaction, so if any copy throws, none of the user, groups,
            // posts or messages are kept.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(data.user);
                    saveAll(realm, data.groups);
                    saveAll(realm, data.posts);
                    saveAll(realm, data.messages);
                }
            });
        } finally {
            // Closed even when the transaction throws, which releases this thread's instance.
            realm.close();
        }
    }

    private static void saveAll(Realm realm, List<? extends RealmModel> items) {
        // A null list is skipped. Items are upserted by primary key, so an object the server sends
        // again replaces the stored one.
        if (items == null) {
            return;
        }
        for (RealmModel item : items) {
            realm.copyToRealmOrUpdate(item);
        }
    }
}
