/*
 * Declares a form-encoded POST to createUser.php with name, mobile, email and password fields, and
 * returns the raw ResponseBody without parsing it.
 */
package com.example.virus.parkheclasses.API;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface signUpAPI {

@FormUrlEncoded
@POST("createUser.php")
Call<ResponseBody> createUser(
    @Field("name") String name,
    @Field("mobile") String mobile,
    @Field("email") String email,
    @Field("password") String password
);




    }
