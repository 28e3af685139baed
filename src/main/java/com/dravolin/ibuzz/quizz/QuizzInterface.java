package com.dravolin.ibuzz.quizz;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.quizz.model.CountResponseModel;
import com.dravolin.ibuzz.quizz.model.QuizzChapterListModel;
import com.dravolin.ibuzz.quizz.model.QuizzDataModel;
import com.dravolin.ibuzz.quizz.model.ViewSubModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/** Quiz service (ServiceGenerator.createServiceQuizz). */
public interface QuizzInterface {

    /** The quizzes of a group for a student. */
    @GET("list")
    Observable<APIResponse<ArrayList<QuizzChapterListModel>>> getQuizzListData(@Query("student_id") String studentId,
                                                                                @Query("group_id") String groupId);

    /** The answers of a quiz, keyed as the quiz screens saved them. */
    @POST("submit")
    Observable<APIResponse<String>> addSubmit(@Body HashMap<String, Object> answers);

    /** Body {"student_id": ..., "groupIds": ...}: the open quiz count of each group. */
    @POST("count")
    Observable<APIResponse<ArrayList<CountResponseModel>>> getCount(@Body JsonObject body);

    /** The questions of a quiz, in order, without their answers. */
    @GET("questions")
    Observable<APIResponse<ArrayList<QuizzDataModel>>> getQuestions(@Query("quiz_id") String quizzId);

    @GET("submission")
    Observable<APIResponse<ViewSubModel>> getViewSubmissionData(@Query("user_id") String userId,
                                                                 @Query("quiz_id") String quizzId);
}
