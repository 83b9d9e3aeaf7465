/*
 * Declares a form-encoded POST to notify.php that sends a student id, a registration id and a
 * class, and returns the raw ResponseBody without parsing it.
 */
package com.example.virus.parkheclasses.API;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NotifyAPI {

    @FormUrlEncoded
    @POST("notify.php")
    Call<ResponseBody> AddNotify(
            @Field("studentId") String studentId,
            @Field("regId") String regId,
            @Field("studentClass") String studentClass
    );
}
