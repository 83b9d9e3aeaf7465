/*
 * Shows the detail rows and score totals of one past test. It reads the student id, plus the test
 * id and name that testHistoryFragment stored in the "myfile" preferences before swapping this
 * fragment in. It shows the name at once, then asks the server asynchronously for the detail rows.
 * When a body arrives, the rows fill the RecyclerView, and the first row's totals are saved back
 * to the preferences and read again into the three count views.
 */
package com.example.virus.parkheclasses.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.virus.parkheclasses.API.RetrofitClient;
import com.example.virus.parkheclasses.Activities.TestHistoryDetails;
import com.example.virus.parkheclasses.Models.TestHistoryDetailsResponse;
import com.example.virus.parkheclasses.R;
import com.example.virus.parkheclasses.adapters.TestHistoryDetailsAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// the test history detail fragment displays history details for a specific exam
public class TestHistoryDetailsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.test_history_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        testName= view.findViewById(R.id.testName);
        totalQuestion = view.findViewById(R.id.totalQuestion);
        right= view.findViewById(R.id.right);
        wrong= view.findViewById(R.id.wrong);
        // The RecyclerView lays out no rows until it has a layout manager. A LinearLayoutManager
        // with default settings gives a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        SharedPreferences sh;
        sh = getActivity().getSharedPreferences("myfile", Context.MODE_PRIVATE);
        // If a key is absent, it reads as "missing", and that text is sent to the server
        // unchanged.
        String id = sh.getString("MyId", "missing");
        String testId = sh.getString("testId", "missing");
        String savedTestName = sh.getString("testName", "missing");
        testName.setText(savedTestName);

        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, so the views can be updated inside them.
        RetrofitClient.getInstance().getTestHistoryDetailsAPI().gettestHistoryDetailsResponse(id, testId).enqueue(new Callback<TestHistoryDetailsResponse>() {
            @Override
            public void onResponse(Call<TestHistoryDetailsResponse> call, Response<TestHistoryDetailsResponse> response) {
                // An error status has no body, and a fragment that has left its activity has no
                // screen to fill: both leave it as a failure does.
                if (response.body() == null || getActivity() == null) {
                    return;
                }
                // Each response builds a new adapter from the fresh list instead of updating the
                // old one.
                userList = response.body().getTestHistoryDetailsResponse();
                adapter = new TestHistoryDetailsAdapter(getActivity(), userList);
                recyclerView.setAdapter(adapter);
                // A test with no rows has no totals to show.
                if (userList.isEmpty()) {
                    return;
                }

                SharedPreferences sh;
                SharedPreferences.Editor editor;
                sh = getActivity().getSharedPreferences("myfile", Context.MODE_PRIVATE);
                editor = sh.edit();
                // Only the first row's totals are stored; later rows are not read for counts.
                editor.putString("totalQuestion", userList.get(0).getTotalQ());
                editor.putString("right", userList.get(0).getRightQ());
                editor.putString("wrong", userList.get(0).getWrongQ());
                // commit writes synchronously, so the reads just below see these values. They also
                // stay in the preferences after this screen closes.
                editor.commit();

                // The totals are read back from the preferences instead of used directly. A null
                // total in the row makes putString remove its key, so that count would show
                // "missing".
                sh = getActivity().getSharedPreferences("myfile", Context.MODE_PRIVATE);
                String totalQ = sh.getString("totalQuestion", "missing");
                String rightQ = sh.getString("right", "missing");
                String wrongQ = sh.getString("wrong", "missing");
                totalQuestion.setText(totalQ);
                right.setText(rightQ);
                wrong.setText(wrongQ);
            }
            @Override
            public void onFailure(Call<TestHistoryDetailsResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Assigned in onViewCreated and in the response callback. userList and adapter are replaced on
     * each response.
     */
    private RecyclerView recyclerView;
    private List<TestHistoryDetails> userList;
    private TestHistoryDetailsAdapter adapter;
    private TextView testName, totalQuestion, right, wrong;
}
