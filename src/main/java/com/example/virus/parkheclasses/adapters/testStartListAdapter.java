/*
 * Lists tests that can be started and reports which one is tapped. Each testStartList item fills a
 * recyclerview_test_start_list row with its name and id. A tap calls the optional
 * TestClickListener with the row's current adapter position, the tapped view and the matching
 * item. The listener is looked up on each tap, so setting it later still applies to rows already
 * on screen.
 */
package com.example.virus.parkheclasses.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.virus.parkheclasses.Activities.testStartList;
import com.example.virus.parkheclasses.R;
import com.example.virus.parkheclasses.delegates.TestClickListener;

import java.util.List;

public class testStartListAdapter extends RecyclerView.Adapter<testStartListAdapter.UsersViewHolder>
{
    private Context mCtx;
    private List<testStartList> userList;

    /**
     * Stays null until setTestClickListener is called. While it is null, taps on rows do nothing.
     */
    private TestClickListener testClickListener;


    public testStartListAdapter(Context mCtx, List<testStartList> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    public TestClickListener getTestClickListener() {
        return testClickListener;
    }

    public void setTestClickListener(TestClickListener testClickListener) {
        // Has no effect on binding, only on taps made after this call.
        this.testClickListener = testClickListener;
    }

    @NonNull
    @Override
    public UsersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.recyclerview_test_start_list, parent, false);
        return new UsersViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull UsersViewHolder holder, int position) {
        //getting the item at the specified position
        testStartList testStartList = userList.get(position);
        //binding the data with the viewholder views
        holder.textViewName.setText(testStartList.getName());
        // The item's id is shown in the view found under the id textViewEmail.
        holder.textViewEmail.setText(testStartList.getId());


    }

    @Override
    public int getItemCount() {
        // Returns the list's current size, so the list passed to the constructor must be non-null.
        return userList.size();
    }


    class UsersViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName, textViewEmail;

        public UsersViewHolder(View itemView) {
            super(itemView);
            // Attached once per holder, so the same listener object serves every item the recycled
            // holder later shows. That is why the position is read at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both checks are needed: a missing listener and a NO_POSITION row, such as
                    // one being removed, each make the tap a no-op. Without the second check,
                    // userList.get(-1) would throw.
                    if (getTestClickListener() != null && getAdapterPosition() != RecyclerView.NO_POSITION){
                        // The position used for the lookup is the current adapter position, so the
                        // item passed matches the row as it stands at tap time.
                        getTestClickListener().onTestClick(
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
