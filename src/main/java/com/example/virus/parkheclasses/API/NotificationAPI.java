/*
 * Declares a form-encoded Retrofit POST to notifications.php that sends one student id, under the
 * field name studentID, and parses the reply into a NotificationResponse.
 */
package com.example.virus.parkheclasses.API;

import com.example.virus.parkheclasses.Models.NotificationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NotificationAPI {
        @FormUrlEncoded
        @POST("notifications.php")
        Call<NotificationResponse> getNotificationResponse(
                @Field("studentID") String id
        );
}
