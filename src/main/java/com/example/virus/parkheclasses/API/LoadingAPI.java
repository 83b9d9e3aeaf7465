/*
 * Declares a Retrofit GET to instituteLoading.php whose JSON reply is parsed into a
 * LoadingResponse.
 */
package com.example.virus.parkheclasses.API;

import com.example.virus.parkheclasses.Models.LoadingResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LoadingAPI {
        @GET("instituteLoading.php")
        Call<LoadingResponse> InstituteLoading();
}
