/*
 * Shows a loading layout while it fetches the institute's details from the server, then saves them
 * to the shared preferences file myfile and opens the login screen. The request runs
 * asynchronously through the shared RetrofitClient. Retrofit on Android delivers callbacks on the
 * main thread, so the Toasts and startActivity run on the UI thread. LoginActivity reads the same
 * keys back, so key names must match in both places. After a failure the activity stays on the
 * loading screen and only shows a message.
 */
package com.example.virus.parkheclasses.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.example.virus.parkheclasses.API.RetrofitClient;
import com.example.virus.parkheclasses.Models.LoadingResponse;
import com.example.virus.parkheclasses.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

       // enqueue returns at once, so onCreate finishes and the loading layout stays visible until
       // one of the callbacks fires.
       Call<LoadingResponse> call = RetrofitClient.getInstance().getLoadingAPI().InstituteLoading();
        call.enqueue(new Callback<LoadingResponse>() {
            @Override
            public void onResponse(Call<LoadingResponse> call, Response<LoadingResponse> response) {


                LoadingResponse instituteInfo=response.body();
                // An error status has no body; its message is shown as a failure's is.
                if (instituteInfo == null) {
                    Toast.makeText(LoadingActivity.this,response.message(), Toast.LENGTH_LONG).show();
                    return;
                }



                    // LoginActivity reads each of these keys with a default of missing, so a key
                    // renamed on only one side shows the word missing there.
                    SharedPreferences sharedpreferences = getSharedPreferences("myfile",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor= sharedpreferences.edit();
                    editor.putString("instituteName", (instituteInfo.getName()));
                    editor.putString("instituteMobile", instituteInfo.getMobile());
                    editor.putString("instituteEmail", instituteInfo.getEmail());
                    editor.putString("instituteLandline", instituteInfo.getLandline());
                    editor.putString("instituteBuilding", instituteInfo.getBuilding());
                    editor.putString("instituteStreet", instituteInfo.getStreet());
                    editor.putString("instituteLandmark", instituteInfo.getLandmark());
                    editor.putString("instituteArea", instituteInfo.getArea());
                    editor.putString("instituteCity", instituteInfo.getCity());
                    editor.putString("institutePin", instituteInfo.getPin());
                    editor.putString("instituteState", instituteInfo.getState());
                    editor.putString("instituteCountry", instituteInfo.getCountry());



                    // commit writes synchronously, so the values are stored before the login
                    // screen starts and reads them in its onCreate.
                    editor.commit();




                    Intent intent1 = new Intent(LoadingActivity.this,LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes this activity from the task, so
                    // pressing Back on the login screen does not return here.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);


            }

            @Override
            public void onFailure(Call<LoadingResponse> call, Throwable t) {
                // Network and parse failures end here with the throwable's message; nothing is
                // retried, and the user stays on the loading screen.
                Toast.makeText(LoadingActivity.this,t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
