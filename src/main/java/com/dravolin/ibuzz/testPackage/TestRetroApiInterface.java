/*
 * Retrofit service with one GET to the relative path "hit", emitting its body as TestModel.
 */
package com.dravolin.ibuzz.testPackage;

import retrofit2.http.GET;
import rx.Observable;

/** Test service (ServiceGenerator.createAppService(App.Test, ...)). */
public interface TestRetroApiInterface {

    @GET("hit")
    Observable<TestModel> hitTest();
}
