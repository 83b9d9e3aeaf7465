/*
 * Pairs a status string with a list of TestHistoryDetails rows. The constructor keeps the list by
 * reference, and getTestHistoryDetailsResponse returns that same object, so changes made by one
 * holder are visible to the other.
 */
package com.example.virus.parkheclasses.Models;

import com.example.virus.parkheclasses.Activities.TestHistoryDetails;

import java.util.List;

public class TestHistoryDetailsResponse {
    private String status;
    private List<TestHistoryDetails> test_list;


    public TestHistoryDetailsResponse(boolean error , List<TestHistoryDetails> test_list)
    {
        this.status = status;
        this.test_list = test_list;
    }
    public String getStatus() {
        return status;
    }

    public List<TestHistoryDetails> getTestHistoryDetailsResponse() {
        return test_list;
    }
}
