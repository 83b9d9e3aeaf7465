/*
 * Feeds a RecyclerView from a list of NotificationList items. onCreateViewHolder inflates one
 * recyclerview_notification row and a UsersViewHolder caches its TextViews, then onBindViewHolder
 * writes an item's title and message into them. The list is held by reference, so a caller that
 * changes it must notify the adapter for the shown rows to match.
 */
package com.example.virus.parkheclasses.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.virus.parkheclasses.Activities.NotificationList;
import com.example.virus.parkheclasses.R;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.UsersViewHolder>
{
    private Context mCtx;
    private List<NotificationList> userList;

    public NotificationAdapter(Context mCtx, List<NotificationList> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    @NonNull
    @Override
    public UsersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With parent passed and attachToRoot false, the inflater applies the parent's layout
        // params but leaves attaching the row to RecyclerView, which adds the view itself.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.recyclerview_notification, parent, false);
        return new UsersViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull UsersViewHolder holder, int position) {
        //getting the item at the specified position
        NotificationList notificationList = userList.get(position);
        //binding the data with the viewholder views
        holder.textViewName.setText(notificationList.getTitle());
        // The message text goes into the view found under the id textViewEmail.
        holder.textViewEmail.setText(notificationList.getMessage());


    }

    @Override
    public int getItemCount() {
        // The row count is the list size at the moment of the call, so the list given to the
        // constructor must not be null.
        return userList.size();
    }


    class UsersViewHolder extends RecyclerView.ViewHolder {

        TextView textViewSchool, textViewName, textViewEmail;

        public UsersViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so later binds of a recycled holder reuse them
            // without searching the row again.
            textViewName = itemView.findViewById(R.id.textViewName);
            textViewEmail= itemView.findViewById(R.id.textViewEmail);

        }
    }


}
