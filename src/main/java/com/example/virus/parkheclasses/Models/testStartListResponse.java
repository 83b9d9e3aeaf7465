/*
 * Pairs a status string with a list of testStartList entries. The list reference from the
 * constructor is kept and returned as is by gettestStartListResponse.
 */
package com.example.virus.parkheclasses.Models;

import com.example.virus.parkheclasses.Activities.testStartList;

import java.util.List;

public class testStartListResponse {
    private String status;
    private List<testStartList> test_list;


    public testStartListResponse(boolean error , List<testStartList> test_list)
    {
        this.status = status;
        this.test_list = test_list;
    }
    public String getStatus() {
        return status;
    }

    public List<testStartList> gettestStartListResponse() {
        return test_list;
    }
}
