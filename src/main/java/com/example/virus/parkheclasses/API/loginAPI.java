/*
 * Declares a form-encoded POST to userLogin.php that sends the mobile and password fields; the
 * Gson converter parses the reply into a loginResponse.
 */
package com.example.virus.parkheclasses.API;

import com.example.virus.parkheclasses.Models.loginResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface loginAPI {
    @FormUrlEncoded
    @POST("userLogin.php")
    Call<loginResponse> userLogin(

            @Field("mobile") String mobile,
            @Field("password") String password

    );
}
