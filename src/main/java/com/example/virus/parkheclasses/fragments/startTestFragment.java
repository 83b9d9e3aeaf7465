/*
 * Lists the tests a student can start and launches the solving screen for the one tapped.
 * onViewCreated requests the list for the stored student id. When a body arrives, it builds the
 * adapter and registers this fragment as the adapter's click listener. A tap stores the chosen
 * test id and fixed starting values in the "myfile" preferences, then starts SolveTestActivity in
 * a fresh task. onResume marks navigation index 1 on the hosting ProfileActivity.
 */
package com.example.virus.parkheclasses.fragments;

import android.content.Context;
import android.content.Intent;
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

import com.example.virus.parkheclasses.API.RetrofitClient;
import com.example.virus.parkheclasses.Activities.ProfileActivity;
import com.example.virus.parkheclasses.Activities.SolveTestActivity;
import com.example.virus.parkheclasses.Activities.testStartList;
import com.example.virus.parkheclasses.Models.testStartListResponse;
import com.example.virus.parkheclasses.R;
import com.example.virus.parkheclasses.adapters.testStartListAdapter;
import com.example.virus.parkheclasses.delegates.TestClickListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The start test fragment lists the tests the student can start
public class startTestFragment extends Fragment implements TestClickListener {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.start_test_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The vertical LinearLayoutManager must be set before any adapter can show rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        SharedPreferences sh;
        sh = getActivity().getSharedPreferences("myfile", Context.MODE_PRIVATE);
        // MyId is the student id saved by another screen. If it is absent, the string "missing" is
        // sent instead.
        String id = sh.getString("MyId", "missing");

        RetrofitClient.getInstance().getTestStartListAPI().getTestStartListResponse(id).enqueue(new Callback<testStartListResponse>() {
            @Override
            public void onResponse(Call<testStartListResponse> call, Response<testStartListResponse> response) {
                // An error status has no body and leaves the list empty.
                if (response.body() == null) {
                    return;
                }
                userList = response.body().gettestStartListResponse();
                adapter = new testStartListAdapter(getActivity(), userList);
                // Taps on rows reach onTestClick only once this listener is registered on the
                // adapter.
                adapter.setTestClickListener(startTestFragment.this);
                recyclerView.setAdapter(adapter);
            }
            @Override
            public void onFailure(Call<testStartListResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public void onTestClick(int position, View v, testStartList listItems) {
        SharedPreferences sh;
        SharedPreferences.Editor editor;
        sh = getActivity().getSharedPreferences("myfile", Context.MODE_PRIVATE);
        editor = sh.edit();
        // testId records the chosen test. ansQN, ansQ and reqQ are overwritten with fixed starting
        // values, so anything left from an earlier test is replaced before the new one opens.
        editor.putString("testId", listItems.getId());
        editor.putString("ansQN", "1");
        editor.putString("ansQ", "selectedAns");
        editor.putString("reqQ", "1");
        // commit writes synchronously, so all four values are stored before the next activity
        // starts.
        editor.commit();
        Intent intent = new Intent(getContext(), SolveTestActivity.class);
        // NEW_TASK combined with CLEAR_TASK clears the current task, including the host
        // ProfileActivity, before SolveTestActivity starts. Back from the solving screen therefore
        // does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private RecyclerView recyclerView;
    private List<testStartList> userList;
    private testStartListAdapter adapter;

    @Override
    public void onResume() {
        // The cast requires a ProfileActivity host; this screen passes index 1.
        if (getActivity() != null) {
            ((ProfileActivity) getActivity()).setNavIndex(1);
        }
        super.onResume();
    }
}
