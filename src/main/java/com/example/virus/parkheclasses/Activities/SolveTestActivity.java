/*
 * Runs a timed multiple-choice test in which each server call both saves an answer and fetches a
 * question. Each of Next, Previous and Submit first writes the shown question number and the
 * checked option's text to shared preferences, or the marker "selectedAns" when nothing is
 * checked. Next and Previous then change reqQ, and SolveTest sends the saved answer together with
 * the requested question number. The response fills the screen and stores totalQ and testTime. The
 * following SolveTest call uses totalQ to hide Previous on question 1 and to swap Next for Submit
 * on the last question. When the countdown ends, the test closes and the app returns to the
 * profile screen, as it does after Submit.
 */
package com.example.virus.parkheclasses.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.virus.parkheclasses.API.RetrofitClient;
import com.example.virus.parkheclasses.Models.SolveTestResponse;
import com.example.virus.parkheclasses.R;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one test question at a time. Progress lives in the "myfile" preferences: reqQ is the
 * current question number, ansQN/ansQ hold the answer to send, and totalQ/testTime come from the
 * last server response. The timer starts with the first response, from its testTime.
 */
public class SolveTestActivity extends AppCompatActivity {
    private RadioGroup radioGroup;
    private RadioButton optionA,optionB,optionC,optionD;
    private TextView questionLabel,qNo,quizQuestion,countdownTimerText;
    /**
     * Remaining time in milliseconds from the latest tick, cast from the long given to onTick; it
     * is read only to build the displayed text.
     */
    public int millis;
    /**
     * Stays null until the first response with a body arrives, so it also marks that the timer has
     * started and keeps later responses from restarting it.
     */
    public Integer timeLeft;
    /**
     * reqQ copies the preference of the same name and is refreshed at the start of every SolveTest
     * call; Note holds the latest response's note, which the floating button shows.
     */
    public String reqQ,Note;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solve_test);

        questionLabel = findViewById(R.id.quiz_questionNo);
        countdownTimerText = findViewById(R.id.countdownTimerText);
        Button previousButton = findViewById(R.id.previousquiz);
        Button nextButton = findViewById(R.id.nextquiz);
        Button submitButton = findViewById(R.id.submit);

        getSupportActionBar().hide();
        SharedPreferences preferences = this.getSharedPreferences("myfile", Context.MODE_PRIVATE);
        reqQ = (preferences.getString("reqQ", "missing"));

        SolveTest();
        final FloatingActionButton fab = findViewById(R.id.fab);
        // Hidden until a response carries a non-empty note.
        fab.hide();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SolveTestActivity.this);
                builder.setMessage(Note);
                builder.setCancelable(true);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) { dialog.cancel(); }
                });
                builder.create().show();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no option is checked; the marker "selectedAns" is stored instead, the
                // same value onResponse treats as "no saved answer" when it restores a choice.
                if (radioGroup.getCheckedRadioButtonId() == -1) {
                    SharedPreferences.Editor editor = getSharedPreferences("myfile", Context.MODE_PRIVATE).edit();
                    editor.putString("ansQN", reqQ);
                    editor.putString("ansQ", "selectedAns");
                    editor.commit();
                }
                else {
                    int selectedId = radioGroup.getCheckedRadioButtonId();
                    RadioButton radioButton = findViewById(selectedId);
                    SharedPreferences.Editor editor = getSharedPreferences("myfile", Context.MODE_PRIVATE).edit();
                    editor.putString("ansQN", reqQ);
                    editor.putString("ansQ", radioButton.getText().toString());
                    editor.commit();

                }
                // The number is reread from preferences and committed before SolveTest runs, so
                // for example "3" becomes "4": the request asks for question 4 while ansQN still
                // names question 3.
                String increasedQ = preferences.getString("reqQ", "missing");
                int increasedQ1 = Integer.parseInt(increasedQ)+1;
                increasedQ = Integer.toString(increasedQ1);
                SharedPreferences.Editor editor1 = getSharedPreferences("myfile", Context.MODE_PRIVATE).edit();
                editor1.putString("reqQ", increasedQ);
                editor1.commit();
                SolveTest();
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioGroup.getCheckedRadioButtonId() == -1) {
                    SharedPreferences.Editor editor = getSharedPreferences("myfile", Context.MODE_PRIVATE).edit();
                    editor.putString("ansQN", reqQ);
                    editor.putString("ansQ", "selectedAns");
                    editor.commit();
                }
                else {
                    int selectedId = radioGroup.getCheckedRadioButtonId();
                    RadioButton radioButton = findViewById(selectedId);
                    SharedPreferences.Editor editor = getSharedPreferences("myfile", Context.MODE_PRIVATE).edit();
                    editor.putString("ansQN", reqQ);
                    editor.putString("ansQ", radioButton.getText().toString());
                    editor.commit();

                }
                String decreasedQ = preferences.getString("reqQ", "missing");
                // Mirrors Next, so "3" becomes "2"; the answer to question 3 travels with the
                // request for question 2.
                int decreasedQ1 = Integer.parseInt(decreasedQ)-1;
                decreasedQ = Integer.toString(decreasedQ1);
                SharedPreferences.Editor editor1 = getSharedPreferences("myfile", Context.MODE_PRIVATE).edit();
                editor1.putString("reqQ", decreasedQ);
                editor1.commit();
                SolveTest();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioGroup.getCheckedRadioButtonId() == -1) {
                    SharedPreferences.Editor editor = getSharedPreferences("myfile", Context.MODE_PRIVATE).edit();
                    editor.putString("ansQN", reqQ);
                    editor.putString("ansQ", "selectedAns");
                    editor.commit();
                }
                else {
                    int selectedId = radioGroup.getCheckedRadioButtonId();
                    RadioButton radioButton = findViewById(selectedId);
                    SharedPreferences.Editor editor = getSharedPreferences("myfile", Context.MODE_PRIVATE).edit();
                    editor.putString("ansQN", reqQ);
                    editor.putString("ansQ", radioButton.getText().toString());
                    editor.commit();
                }
                // reqQ is left unchanged, so this call sends the final answer and asks again for
                // the same question; the activity finishes right after enqueueing and does not
                // wait for the reply.
                SolveTest();
                // Stops the countdown so that onFinish cannot later run a second submit and open
                // the profile screen again.
                countDownTimer.cancel();
                Toast.makeText(getBaseContext(), "Test Submitted Successfully!"  , Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(SolveTestActivity.this, ProfileActivity.class);
                // Together these flags reuse a ProfileActivity already in the back stack: the
                // screens above it are removed and it receives the intent, so no second copy is
                // created.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    private void startTimer(int noOfMinutes) { // generates a timer of defined minutes
        // Minutes become milliseconds with a tick every second; for example, 30 minutes gives
        // 1,800,000 ms and about 1,800 ticks.
        countDownTimer = new CountDownTimer(noOfMinutes * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                millis = (int) millisUntilFinished;
                // Each field subtracts the larger units already counted; for example, 3,725,000 ms
                // gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, shown as
                // "01:02:05".
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

                countdownTimerText.setText(hms);
            }

            @Override
            public void onFinish() {
                // As on submit, the answer selected on the question shown is stored and sent.
                if (radioGroup.getCheckedRadioButtonId() != -1) {
                    RadioButton radioButton = findViewById(radioGroup.getCheckedRadioButtonId());
                    SharedPreferences.Editor editor = getSharedPreferences("myfile", Context.MODE_PRIVATE).edit();
                    editor.putString("ansQN", reqQ);
                    editor.putString("ansQ", radioButton.getText().toString());
                    editor.commit();
                    // If nothing is checked, no request is sent here, whereas Submit would still
                    // send the "selectedAns" marker.
                    SolveTest();
                }
                Toast.makeText(getBaseContext(), "Time Complete. Test Submitted Successfully!"  , Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(SolveTestActivity.this, ProfileActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }

        }.start();

    }

    /**
     * Static, so every instance of this activity shares one timer; startTimer replaces it and
     * onDestroy cancels whatever it holds.
     */
    private static CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // A screen that is gone (Back, or a rotation that starts a new one) keeps no timer running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Each call first resets the buttons to Previous and Next visible, adjusts them from the
     * stored reqQ and totalQ, and then sends the stored answer while requesting question reqQ; the
     * screen is filled later, in onResponse.
     */
    public void SolveTest(){
        qNo = findViewById(R.id.quiz_qNo);
        quizQuestion = findViewById(R.id.quiz_question);
        radioGroup = findViewById(R.id.radioGroup);
        optionA = findViewById(R.id.radioA);
        optionB = findViewById(R.id.radioB);
        optionC = findViewById(R.id.radioC);
        optionD = findViewById(R.id.radioD);
        Button previousButton = findViewById(R.id.previousquiz);
        Button nextButton = findViewById(R.id.nextquiz);
        Button submitButton = findViewById(R.id.submit);
        submitButton.setVisibility(View.GONE);
        previousButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        SharedPreferences preferences = this.getSharedPreferences("myfile", Context.MODE_PRIVATE);
        String studentId = (preferences.getString("MyId", "missing"));
        String testId = (preferences.getString("testId", "missing"));
        String ansQN = (preferences.getString("ansQN", "missing"));
        String ansQ = (preferences.getString("ansQ", "missing"));
        reqQ = (preferences.getString("reqQ", "missing"));
        String totalQ = (preferences.getString("totalQ", "missing"));
        // Both checks compare strings; for example, with totalQ "10", reqQ "10" shows Submit in
        // place of Next. totalQ is whatever the last response stored, so on the first call it is
        // the value from before this screen opened.
        if(reqQ.equals("1")){
            previousButton.setVisibility(View.GONE);
        }
        if(reqQ.equals(totalQ)){
            nextButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        }

        // Argument order is testId, studentId, ansQN, ansQ, reqQ; any key not yet stored is sent
        // as the default "missing".
        Call<SolveTestResponse> call =
                RetrofitClient
                        .getInstance()
                        .getSolveTestAPI()
                        .SolveTest(testId,studentId,ansQN,ansQ,reqQ);
        call.enqueue(new Callback<SolveTestResponse>() {
            @Override
            public void onResponse(Call<SolveTestResponse> call, final Response<SolveTestResponse> response) {
                SolveTestResponse result = response.body();
                // An error status has no body; its message is shown as a failure's is.
                if (result == null) {
                    Toast.makeText(getBaseContext(), response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                final FloatingActionButton fab = findViewById(R.id.fab);
                SharedPreferences.Editor editor = getSharedPreferences("myfile", Context.MODE_PRIVATE).edit();
                // Stored so the next SolveTest() can detect the last question.
                editor.putString("totalQ", response.body().gettotalQ());
                editor.putString("testTime", response.body().gettestTime());
                editor.commit();
                // The first response starts the timer from this test's time, in whole minutes,
                // unless the screen is already gone.
                if (timeLeft == null && !isDestroyed()) {
                    timeLeft = Integer.parseInt(result.gettestTime());
                    startTimer(timeLeft);
                }
                // Clears the previous question's choice before the new options arrive, so that
                // only a stored answer for this question is checked again.
                radioGroup.clearCheck();
                qNo.setText(result.getQN());
                quizQuestion.setText(result.getQuestion());
                optionA.setText(result.getOptA());
                optionB.setText(result.getOptB());
                optionC.setText(result.getOptC());
                optionD.setText(result.getOptD());
                Note = result.getnote();
                // "selectedAns" means no answer is saved; otherwise each option whose text equals
                // myAns is checked, and because a RadioGroup keeps one checked button, the last
                // match wins if two options have the same text.
                if(!result.getmyAns().equals("selectedAns")) {
                    if (optionA.getText().equals(result.getmyAns())) {
                        optionA.setChecked(true);
                    }
                    if (optionB.getText().equals(result.getmyAns())) {
                        optionB.setChecked(true);
                    }
                    if (optionC.getText().equals(result.getmyAns())) {
                        optionC.setChecked(true);
                    }
                    if (optionD.getText().equals(result.getmyAns())) {
                        optionD.setChecked(true);
                    }
                }
                // The note button appears only when the note is non-empty, so a question without a
                // note hides a button left visible by an earlier one.
                if(!Note.equals("")){
                    fab.show();
                }
                else {
                    fab.hide();
                }

            }
            @Override
            public void onFailure(Call<SolveTestResponse> call, Throwable t) {
                // On a network or parsing failure, the views keep the previous question's content
                // and only the error message is shown.
                Toast.makeText(getBaseContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }
}
