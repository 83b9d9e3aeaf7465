/*
 * Shows the notices for the student whose id the login saved: onCreate fetches them once and fills
 * the list only when the answer has a body.
 */
package com.example.virus.parkheclasses.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.virus.parkheclasses.API.RetrofitClient;
import com.example.virus.parkheclasses.Models.NotificationResponse;
import com.example.virus.parkheclasses.R;
import com.example.virus.parkheclasses.adapters.NotificationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The notices screen lists the logged-in student's notifications
public class MainActivity extends AppCompatActivity {

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The id comes from the "myfile" preferences under "MyId"; before any login it is the
        // literal "missing", and that string is still sent to the service.
        String id = getSharedPreferences("myfile", Context.MODE_PRIVATE).getString("MyId", "missing");

        // The call is asynchronous, so the list has no adapter until the answer arrives; Retrofit
        // on Android delivers this callback on the main thread, where setting the adapter is
        // allowed.
        RetrofitClient.getInstance().getNotificationAPI().getNotificationResponse(id).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                // An error status has no body and leaves the list empty.
                if (response.body() == null) {
                    return;
                }
                recyclerView.setAdapter(new NotificationAdapter(MainActivity.this, response.body().getNotificationResponse()));
            }

            // A failed connection likewise leaves the list without an adapter and shows no
            // message.
            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
            }
        });
    }
}
