package com.dravolin.ibuzz.leaveManagement.interfaces;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.leaveManagement.adminView.model.LeaveRequestModel;
import com.dravolin.ibuzz.leaveManagement.adminView.model.StatusModel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/** Leave service (ServiceGenerator.createLeaveService). */
public interface StudentList {

    /** How many leave requests the teacher has not seen yet. */
    @GET("unseen-count")
    Observable<StatusModel> getUnseenCount();

    /** The leave requests of one of the parent's children, latest first. */
    @GET("list")
    Observable<APIResponse<List<LeaveRequestModel>>> getLeaveList(@Query("student_id") String studentId);

    /** The leave requests of the teacher's school, latest first. */
    @GET("requests")
    Observable<APIResponse<List<LeaveRequestModel>>> getRequests();

    /** One leave request; a teacher has seen it from then on. */
    @GET("view")
    Observable<APIResponse<LeaveRequestModel>> viewLeave(@Query("leave_id") String leaveId);
}
