/*
 * Shows a login form beneath the institute details that LoadingActivity stored in the myfile
 * preferences. It checks the mobile and password fields and posts them to the login endpoint. When
 * a reply is parsed, it stores the student's profile under the My-prefixed keys in the same file,
 * sends the device's Firebase push token with the student id and selected exam to the notify
 * endpoint, and opens ProfileActivity as a new task. Both requests go through the shared
 * RetrofitClient, and their callbacks run on the main thread. A network failure and a reply with
 * no body both end in the same Wrong Credentials message.
 */
package com.example.virus.parkheclasses.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.virus.parkheclasses.API.RetrofitClient;
import com.example.virus.parkheclasses.Models.loginResponse;
import com.example.virus.parkheclasses.R;
import com.google.firebase.iid.FirebaseInstanceId;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements  View.OnClickListener {

    /**
     * These two inputs are the only fields userLogin reads; the TextViews below only display
     * stored institute details.
     */
    private EditText editTextMobile, editTextPassword;
    private TextView textViewEmail;
    private TextView textViewName;
    private TextView textViewMobile;
    private TextView textViewLandline;
    private TextView textViewBuilding;
    private TextView textViewStreet;
    private TextView textViewLandmark;
    private TextView textViewArea;
    private TextView textViewCity;
    private TextView textViewPin;
    private TextView textViewState;
    private TextView textViewCountry;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);


        editTextMobile = findViewById(R.id.editTextMobile);
        editTextPassword = findViewById(R.id.editTextPassword);

        textViewEmail=findViewById(R.id.textViewEmail);
        textViewName=findViewById(R.id.textViewName);
        textViewMobile=findViewById(R.id.textViewMobile);
        textViewLandline=findViewById(R.id.textViewLandline);
        textViewBuilding=findViewById(R.id.textViewBuilding);
        textViewStreet=findViewById(R.id.textViewStreet);
        textViewLandmark=findViewById(R.id.textViewLandmark);
        textViewArea=findViewById(R.id.textViewArea);
        textViewCity=findViewById(R.id.textViewCity);
        textViewPin=findViewById(R.id.textViewPin);
        textViewState=findViewById(R.id.textViewState);
        textViewCountry=findViewById(R.id.textViewCountry);



        findViewById(R.id.buttonLogin).setOnClickListener(this);

        // getSupportActionBar returns null when the activity's theme has no action bar, so these
        // calls rely on the theme providing one.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.logo);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

                // Any key that LoadingActivity did not write shows the literal text missing
                // instead of an empty field.
                SharedPreferences sharedpreferences = getSharedPreferences("myfile", Context.MODE_PRIVATE);

                String InstituteName = sharedpreferences.getString("instituteName", "missing");
                String InstituteMobile = sharedpreferences.getString("instituteMobile", "missing");
                String InstituteEmail = sharedpreferences.getString("instituteEmail", "missing");
                String InstituteLandLine = sharedpreferences.getString("instituteLandline", "missing");
                String InstituteBuilding = sharedpreferences.getString("instituteBuilding", "missing");
                String InstituteStreet = sharedpreferences.getString("instituteStreet", "missing");
                String InstituteLandMark = sharedpreferences.getString("instituteLandmark", "missing");
                String InstituteArea = sharedpreferences.getString("instituteArea", "missing");
                String InstituteCity = sharedpreferences.getString("instituteCity", "missing");
                String InstitutePin = sharedpreferences.getString("institutePin", "missing");
                String InstituteState = sharedpreferences.getString("instituteState", "missing");
                String InstituteCountry = sharedpreferences.getString("instituteCountry", "missing");

        textViewEmail.setText(InstituteEmail);
        textViewName.setText(InstituteName);
        textViewMobile.setText(InstituteMobile);
        textViewLandline.setText(InstituteLandLine);
        textViewBuilding.setText(InstituteBuilding);
        textViewStreet.setText(InstituteStreet);
        textViewLandmark.setText(InstituteLandMark);
        textViewArea.setText(InstituteArea);
        textViewCity.setText(InstituteCity);
        textViewPin.setText(InstitutePin);
        textViewState.setText(InstituteState);
        textViewCountry.setText(InstituteCountry);
    }

    /**
     * Checks the input locally before any network call. Each failed check marks its field, moves
     * focus to it and returns, so only the first problem is reported. Both values are trimmed
     * first, so a password made only of spaces counts as empty.
     */
    private void userLogin() {
        String mobile = editTextMobile.getText().toString().trim();
        String password = editTextPassword.getText().toString().trim();

        if (mobile.isEmpty()) {
            editTextMobile.setError("UserName is required");
            editTextMobile.requestFocus();
            return;
        }

        if (password.isEmpty()) {
            editTextPassword.setError("Password required");
            editTextPassword.requestFocus();
            return;
        }

        // Length is counted after trimming: " ab " becomes ab, with length 2, and is rejected,
        // while abc passes.
        if (password.length() < 3) {
            editTextPassword.setError("Password should be atleast 3 character long");
            editTextPassword.requestFocus();
            return;
        }


        // The call runs asynchronously, so userLogin returns at once; everything after a reply
        // happens in the callbacks below.
        Call<loginResponse> call = RetrofitClient.getInstance().getLoginAPI().userLogin(mobile,password);
        call.enqueue(new Callback<loginResponse>() {
            @Override
            public void onResponse(Call<loginResponse> call, Response<loginResponse> response) {


                loginResponse loginDetails=response.body();
                // An error status has no body, and ends as a failed login does.
                if (loginDetails == null) {
                    Toast.makeText(LoginActivity.this,"Wrong Credentials!", Toast.LENGTH_LONG).show();
                    return;
                }



                    // Uses the same file that holds the institute details, so both sets of data
                    // live side by side; the My-prefixed keys and imageName hold the logged-in
                    // student's profile.
                    SharedPreferences sharedpreferences = getSharedPreferences("myfile",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor= sharedpreferences.edit();

                    editor.putString("MyId", loginDetails.getId());
                    editor.putString("MyName", loginDetails.getName());
                    editor.putString("MyMobile", loginDetails.getMobile());
                    editor.putString("MyEmail", loginDetails.getEmail());
                    editor.putString("MyuserName", loginDetails.getUserName());
                    editor.putString("MyadmissionDate", loginDetails.getAdmissionDate());
                    editor.putString("MyselectedExam", loginDetails.getSelectedExam());
                    editor.putString("MystudentAddress", loginDetails.getStudentAddress());
                    editor.putString("imageName", loginDetails.getImageName());



                    // commit stores the profile synchronously, before the profile screen is
                    // started below.
                    editor.commit();


                    // The selected exam from the login reply is sent to notify.php as the
                    // student's class.
                    final String id = loginDetails.getId();
                    // The token is read synchronously at this moment and passed straight into the
                    // notify request.
                    final String token = FirebaseInstanceId.getInstance().getToken();
                    final String studentClass = loginDetails.getSelectedExam();

                        // Register this device's push token for the student
                        Call<ResponseBody> call1 = RetrofitClient.getInstance().getNotifyAPI().AddNotify(id,token,studentClass);
                        // The registration reply is not awaited: navigation continues right after
                        // enqueue, and both callbacks discard the outcome, so a failed
                        // registration does not stop the login.
                        call1.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                response.code();
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                            }
                        });

                    // This runs right after the notify request is enqueued, before its reply
                    // arrives. Clearing the task drops the login screen, so Back from the profile
                    // screen does not return to it.
                    Intent intent = new Intent(LoginActivity.this,ProfileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);


            }

            @Override
            public void onFailure(Call<loginResponse> call, Throwable t) {
                // Network errors and unparseable replies land here and show the same text as a
                // rejected login, so the message does not tell the user which of these happened.
                Toast.makeText(LoginActivity.this,"Wrong Credentials!", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the login button is registered with this listener; any other id matches no case and
        // nothing happens.
        switch (v.getId()) {
            case R.id.buttonLogin:
                userLogin();
                break;


        }
    }
}
