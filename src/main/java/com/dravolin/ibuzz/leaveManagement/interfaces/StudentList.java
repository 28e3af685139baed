package com.dravolin.ibuzz.leaveManagement.interfaces;

import com.dravolin.ibuzz.leaveManagement.adminView.model.StatusModel;

import retrofit2.http.GET;
import rx.Observable;

/** Leave service (ServiceGenerator.createLeaveService). */
public interface StudentList {

    /** How many leave requests the teacher has not seen yet. */
    @GET("unseen-count")
    Observable<StatusModel> getUnseenCount();
}
