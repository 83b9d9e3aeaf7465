/*
 * Declares a form-encoded POST to testListStart.php that sends a student id as studentID and
 * parses the reply into a testStartListResponse.
 */
package com.example.virus.parkheclasses.API;

import com.example.virus.parkheclasses.Models.testStartListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface testStartListAPI {
    @FormUrlEncoded
    @POST("testListStart.php")
    Call<testStartListResponse> getTestStartListResponse(
            @Field("studentID") String id
    );
}
