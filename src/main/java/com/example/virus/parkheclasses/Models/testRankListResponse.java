/*
 * Pairs a status string with a list of testRankList entries. The constructor stores the list
 * reference, and gettestRankListResponse returns that same object.
 */
package com.example.virus.parkheclasses.Models;

import com.example.virus.parkheclasses.Activities.testRankList;

import java.util.List;

public class testRankListResponse {
    private String status;
    private List<testRankList> test_list;


    public testRankListResponse(boolean error , List<testRankList> test_list)
    {
        this.status = status;
        this.test_list = test_list;
    }
    public String getStatus() {
        return status;
    }

    public List<testRankList> gettestRankListResponse() {
        return test_list;
    }
}
