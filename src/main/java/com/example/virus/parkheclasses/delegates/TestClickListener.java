package com.example.virus.parkheclasses.delegates;

import android.view.View;

import com.example.virus.parkheclasses.Activities.testStartList;

// The test click listener listens for clicks on items in the start test list
public interface TestClickListener {
    /**
     * Receives the adapter position, the tapped view and the start-list item for that row.
     */
    public void onTestClick(int position, View v, testStartList listItems);
}
