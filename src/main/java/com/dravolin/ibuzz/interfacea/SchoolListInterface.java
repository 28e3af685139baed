/*
 * Declares the Retrofit endpoints for school data as RxJava Observables, each wrapping its payload
 * in APIResponse. It covers a school list, vehicle and route lists chosen by a path value, and a
 * transport attendance sync that posts a JSON body.
 */
package com.dravolin.ibuzz.interfacea;

import com.dravolin.ibuzz.SchoolListModel;
import com.dravolin.ibuzz.Utilities.MarkAttendanceResonseModel;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.iSRAKVehicleListModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface SchoolListInterface {

    /**
     * The application_id=0 query is fixed in the path, so callers pass no arguments.
     */
    @GET("api/mobile/school/list?application_id=0")
    Observable<APIResponse<ArrayList<SchoolListModel>>> getSchoolList();

    /**
     * The argument fills the {vehicle} segment, even though the parameter is named route.
     */
    @GET("api/mobile/transportation/get-school-vehicles-list/{vehicle}")
    Observable<APIResponse<ArrayList<iSRAKVehicleListModel>>> getVehicleList(@Path("vehicle") String route);

    @GET("api/mobile/transportation/get-school-routes-list/{route}")
    Observable<APIResponse<ArrayList<iSRAKVehicleListModel>>> getRouteList(@Path("route") String route);

    /**
     * Posts the given JsonObject as the request body.
     */
    @POST("api/mobile/attendance/sync-transport-attendance")
    Observable<APIResponse<MarkAttendanceResonseModel>> getUpdateAttendanceData(@Body JsonObject object);


}
