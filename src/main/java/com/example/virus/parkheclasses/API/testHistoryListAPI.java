/*
 * Declares a form-encoded POST to testListHistory.php that sends one student id as studentID and
 * parses the reply into a testHistoryListResponse.
 */
package com.example.virus.parkheclasses.API;

import com.example.virus.parkheclasses.Models.testHistoryListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface testHistoryListAPI {
    @FormUrlEncoded
    @POST("testListHistory.php")
    Call<testHistoryListResponse> gettestHistoryListResponse(
            @Field("studentID") String id
    );
}
