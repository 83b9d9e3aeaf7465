/*
 * Pairs a status string with a list of testHistoryList entries. The list passed in is stored as
 * given and returned unchanged by gettestHistoryListResponse, with no copy made.
 */
package com.example.virus.parkheclasses.Models;

import com.example.virus.parkheclasses.Activities.testHistoryList;

import java.util.List;

public class testHistoryListResponse {
    private String status;
    private List<testHistoryList> test_list;


    public testHistoryListResponse(boolean error , List<testHistoryList> test_list)
    {
        this.status = status;
        this.test_list = test_list;
    }
    public String getStatus() {
        return status;
    }

    public List<testHistoryList> gettestHistoryListResponse() {
        return test_list;
    }
}
