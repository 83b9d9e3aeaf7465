/*
 * Lists the rankings for one test. onViewCreated reads the test id that testRankFragment saved in
 * the "myfile" preferences before swapping this fragment in. It then requests the rank list for
 * that id asynchronously and sets an adapter over the returned rows once a body arrives.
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

import com.example.virus.parkheclasses.API.RetrofitClient;
import com.example.virus.parkheclasses.Activities.testRankList;
import com.example.virus.parkheclasses.Models.testRankListResponse;
import com.example.virus.parkheclasses.R;
import com.example.virus.parkheclasses.adapters.testRankListAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// the test rank details fragment lists the rankings for the selected test
public class TestRankDetailsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.test_rank_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Without a layout manager the RecyclerView shows no rows. This one stacks them in one
        // vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        SharedPreferences sh;
        sh = getActivity().getSharedPreferences("myfile", Context.MODE_PRIVATE);
        // If no test was chosen, the id reads as "missing" and is still sent to the server.
        String testId = sh.getString("testId", "missing");

        RetrofitClient.getInstance().getTestRankListAPI().gettestRankListResponse(testId).enqueue(new Callback<testRankListResponse>() {
            @Override
            public void onResponse(Call<testRankListResponse> call, Response<testRankListResponse> response) {
                // An error status has no body and leaves the list empty.
                if (response.body() == null) {
                    return;
                }
                userList = response.body().gettestRankListResponse();
                // A new adapter over the fresh rows replaces whatever the list held before.
                adapter = new testRankListAdapter(getActivity(), userList);

                recyclerView.setAdapter(adapter);
            }
            @Override
            public void onFailure(Call<testRankListResponse> call, Throwable t) {
            }
        });

    }

    /**
     * Set in onViewCreated and in the response callback.
     */
    private RecyclerView recyclerView;
    private List<testRankList> userList;
    private testRankListAdapter adapter;
}
