/*
 * Lists the student's past tests and opens the details of the one tapped. onViewCreated requests
 * the history list for the stored student id and, once a body arrives, attaches an adapter with
 * this fragment as its click listener. A tap stores the test id and name in the "myfile"
 * preferences, which TestHistoryDetailsFragment reads when its view is created, then swaps that
 * fragment into the host's container. onResume marks navigation index 2 on the hosting
 * ProfileActivity.
 */
package com.example.virus.parkheclasses.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.virus.parkheclasses.API.RetrofitClient;
import com.example.virus.parkheclasses.Activities.ProfileActivity;
import com.example.virus.parkheclasses.Activities.testHistoryList;
import com.example.virus.parkheclasses.Models.testHistoryListResponse;
import com.example.virus.parkheclasses.R;
import com.example.virus.parkheclasses.adapters.testHistoryListAdapter;
import com.example.virus.parkheclasses.delegates.TestHistoryListClickListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The test history fragment shows the list of exam history details
public class testHistoryFragment extends Fragment implements TestHistoryListClickListener{

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.test_history_fragment, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        SharedPreferences sh;
        sh = getActivity().getSharedPreferences("myfile", Context.MODE_PRIVATE);
        // An absent student id is sent to the server as "missing".
        String id = sh.getString("MyId", "missing");

        RetrofitClient.getInstance().getTestHistoryListAPI().gettestHistoryListResponse(id).enqueue(new Callback<testHistoryListResponse>() {
            @Override
            public void onResponse(Call<testHistoryListResponse> call, Response<testHistoryListResponse> response) {
                // An error status has no body and leaves the list empty.
                if (response.body() == null) {
                    return;
                }
                userList = response.body().gettestHistoryListResponse();
                adapter = new testHistoryListAdapter(getActivity(), userList);
                // Without this registration, taps on rows never reach onTestClick.
                adapter.setTestHistoryListClickListener(testHistoryFragment.this);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<testHistoryListResponse> call, Throwable t) {
            }
        });
    }
    private RecyclerView recyclerView;
    private List<testHistoryList> userList;
    private testHistoryListAdapter adapter;

    @Override
    public void onTestClick(int position, View v, testHistoryList listItems) {
        SharedPreferences sh;
        SharedPreferences.Editor editor;
        sh = getActivity().getSharedPreferences("myfile", Context.MODE_PRIVATE);
        editor = sh.edit();
        // Both values must be stored before the swap, since the details fragment reads them in
        // onViewCreated. commit writes synchronously, so they are in place by then.
        editor.putString("testId", listItems.getId());
        editor.putString("testName", listItems.getName());
        editor.commit();
        replaceFragment(new TestHistoryDetailsFragment());
    }
    /**
     * Replaces whatever fragment fills R.id.relativeLayout, which must exist in the host's layout.
     * The change is added to the back stack so Back brings this list back. The fragment manager
     * runs the committed transaction later, not inside this call.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.relativeLayout, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        // The cast requires a ProfileActivity host; this screen passes index 2.
        if (getActivity() != null) {
            ((ProfileActivity) getActivity()).setNavIndex(2);
        }
        super.onResume();
    }
}
