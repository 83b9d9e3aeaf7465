/*
 * Declares a form-encoded POST to testHistory.php that sends a student id and a test id, as
 * studentID and testID, and parses the reply into a TestHistoryDetailsResponse.
 */
package com.example.virus.parkheclasses.API;

import com.example.virus.parkheclasses.Models.TestHistoryDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TestHistoryDetailsAPI {
    @FormUrlEncoded
    @POST("testHistory.php")
    Call<TestHistoryDetailsResponse> gettestHistoryDetailsResponse(
            @Field("studentID") String id,
            @Field("testID") String testID
    );
}
