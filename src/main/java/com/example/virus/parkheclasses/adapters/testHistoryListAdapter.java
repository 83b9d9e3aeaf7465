/*
 * Lists past tests in a RecyclerView and reports taps. Each testHistoryList item is bound to a
 * recyclerview_test_history_list row showing its name and date. A tap on a row is passed to a
 * TestHistoryListClickListener, if one is set, along with the row's current position, the tapped
 * view and the item at that position. The listener is read at tap time, so it can be set before or
 * after the adapter is attached.
 */
package com.example.virus.parkheclasses.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.virus.parkheclasses.Activities.testHistoryList;
import com.example.virus.parkheclasses.R;
import com.example.virus.parkheclasses.delegates.TestHistoryListClickListener;

import java.util.List;

public class testHistoryListAdapter extends RecyclerView.Adapter<testHistoryListAdapter.UsersViewHolder>
{
    private Context mCtx;
    private List<testHistoryList> userList;

    /**
     * Optional. It stays null until the setter is called, and taps are ignored while it is null.
     */
    private TestHistoryListClickListener testHistoryListClickListener;



    public testHistoryListAdapter(Context mCtx, List<testHistoryList> userList) {
        this.mCtx = mCtx;
        this.userList = userList;

    }

    public TestHistoryListClickListener getTestHistoryListClickListener() {
        return testHistoryListClickListener;
    }

    /**
     * Replacing the listener takes effect on the next tap, because each click looks it up through
     * the getter instead of keeping a copy per holder.
     */
    public void setTestHistoryListClickListener(TestHistoryListClickListener testHistoryListClickListener) {
        this.testHistoryListClickListener = testHistoryListClickListener;
    }

    @NonNull
    @Override
    public UsersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.recyclerview_test_history_list, parent, false);
        return new UsersViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull UsersViewHolder holder, int position) {
        //getting the item at the specified position
        testHistoryList testHistoryList = userList.get(position);
        //binding the data with the viewholder views
        holder.textViewName.setText(testHistoryList.getName());
        // The item's date is shown in the view found under the id textViewEmail.
        holder.textViewEmail.setText(testHistoryList.getDate());

    }

    @Override
    public int getItemCount() {
        // Returns the current list size, so the list must be non-null.
        return userList.size();
    }


    class UsersViewHolder extends RecyclerView.ViewHolder
    {

        TextView textViewSchool, textViewName, textViewEmail;
        public UsersViewHolder(View itemView) {
            super(itemView);
            // The click handler is set once per holder, not in onBindViewHolder, so it must find
            // its row at tap time through getAdapterPosition rather than use a bind-time position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while the row is being removed
                    // or updates are pending. Skipping then avoids calling userList.get(-1), so a
                    // tap on a row that is going away does nothing.
                    if (getTestHistoryListClickListener() != null && getAdapterPosition() != RecyclerView.NO_POSITION){
                        // The listener receives the position, the tapped row view and the list
                        // item at that same position.
                        getTestHistoryListClickListener().onTestClick(
                                getAdapterPosition(),
                                v,
                                userList.get(getAdapterPosition())
                        );
                    }

                }
            });
            textViewName = itemView.findViewById(R.id.textViewName);
            textViewEmail= itemView.findViewById(R.id.textViewEmail);


        }
    }
}
