/*
 * Lists the student's tests and opens the ranking for the one tapped. It fetches the same history
 * list, through the same API call and adapter, as testHistoryFragment. It differs only in the
 * fragment it opens and in marking navigation index 3. A tap saves the test id and name in the
 * "myfile" preferences, and TestRankDetailsFragment reads the id from there when its view is
 * created.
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

// The test rank fragment lists the student's tests; selecting one opens its rankings
public class testRankFragment extends Fragment implements TestHistoryListClickListener{

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.test_rank_fragment, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Rows appear in one vertical column once an adapter is set.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        SharedPreferences sh;
        sh = getActivity().getSharedPreferences("myfile", Context.MODE_PRIVATE);
        // The student id comes from the shared preferences and is sent as "missing" if it was
        // never stored.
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
                // This fragment, not the history screen, receives the taps from this adapter, so a
                // tap opens rankings instead of details.
                adapter.setTestHistoryListClickListener(testRankFragment.this);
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
        // These keys are the same ones the history screen writes, so a tap here overwrites the
        // test it last stored. The rank details screen reads only testId.
        editor.putString("testId", listItems.getId());
        editor.putString("testName", listItems.getName());
        editor.commit();
        replaceFragment(new TestRankDetailsFragment());
    }
    /**
     * Puts the rank details fragment into R.id.relativeLayout and adds a back stack entry, so Back
     * returns to this list.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.relativeLayout, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    @Override
    public void onResume() {
        // The cast requires a ProfileActivity host; this screen passes index 3.
        if (getActivity() != null) {
            ((ProfileActivity) getActivity()).setNavIndex(3);
        }
        super.onResume();
    }
}
