/*
 * Declares a form-encoded POST to solveTest.php that submits a test id, a student id and three
 * strings sent as ansQN, ansQ and reqQ, and parses the reply into a SolveTestResponse.
 */
package com.example.virus.parkheclasses.API;

import com.example.virus.parkheclasses.Models.SolveTestResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SolveTestAPI {
        @FormUrlEncoded
        @POST("solveTest.php")
        Call<SolveTestResponse> SolveTest(
                @Field("testId") String testId,
                @Field("studentId") String studentId,
                @Field("ansQN") String ansQN,
                @Field("ansQ") String ansQ,
                @Field("reqQ") String reqQ
        );
}
