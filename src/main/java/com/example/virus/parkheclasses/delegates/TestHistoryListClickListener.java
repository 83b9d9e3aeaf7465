package com.example.virus.parkheclasses.delegates;

import android.view.View;

import com.example.virus.parkheclasses.Activities.testHistoryList;

// The test history click listener listens for clicks on items in a test history list
public interface TestHistoryListClickListener {
    /**
     * Receives the adapter position, the tapped view and the history item for that row.
     */
    public void onTestClick(int position, View v, testHistoryList listItems);
}
