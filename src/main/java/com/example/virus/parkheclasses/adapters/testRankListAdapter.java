/*
 * Displays a test's ranking in a RecyclerView. Each testRankList item fills one
 * recyclerview_test_rank_list row with its rank, name and marks, taken as returned by its getters.
 * The adapter holds the list by reference and reads its size for the row count.
 */
package com.example.virus.parkheclasses.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.virus.parkheclasses.Activities.testRankList;
import com.example.virus.parkheclasses.R;

import java.util.List;

public class testRankListAdapter extends RecyclerView.Adapter<testRankListAdapter.UsersViewHolder> {

    private Context mCtx;
    private List<testRankList> userList;


    public testRankListAdapter(Context mCtx, List<testRankList> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    @NonNull
    @Override
    public UsersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout params but not attached, since RecyclerView
        // adds it on its own.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.recyclerview_test_rank_list, parent, false);
        return new UsersViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull UsersViewHolder holder, int position) {
        //getting the item at the specified position
        testRankList testRankList = userList.get(position);
        //binding the data with the viewholder views
        holder.textViewRank.setText(testRankList.getRank());
        // Rank, name and marks go to three separate TextViews in the same order as the holder
        // finds them.
        holder.textViewName.setText(testRankList.getName());
        // Marks are shown as returned, with no formatting or sorting. The order of rows is the
        // order of the list as given.
        holder.textViewMarks.setText(testRankList.getMarks());

    }

    @Override
    public int getItemCount() {
        // Row count equals the list size, so an empty list shows no rows and a null list would
        // throw.
        return userList.size();
    }


    class UsersViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName, textViewMarks, textViewRank;


        public UsersViewHolder(View itemView) {
            super(itemView);

            // The three TextViews are found once when the holder is built and are reused each time
            // the holder is recycled.
            textViewName = itemView.findViewById(R.id.textViewName);
            textViewMarks= itemView.findViewById(R.id.textViewMarks);
            textViewRank= itemView.findViewById(R.id.textViewRank);


        }
    }
}
