/*
 * Declares a form-encoded POST to testRank.php that sends a test id, under the field name testId,
 * and parses the reply into a testRankListResponse.
 */
package com.example.virus.parkheclasses.API;

import com.example.virus.parkheclasses.Models.testRankListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface testRankListAPI {
    @FormUrlEncoded
    @POST("testRank.php")
    Call<testRankListResponse> gettestRankListResponse(
            @Field("testId") String id
    );
}
