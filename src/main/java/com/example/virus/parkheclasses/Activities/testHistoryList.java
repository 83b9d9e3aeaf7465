/*
 * Exposes a test's id, name and date as strings through getters, with no setters.
 */
package com.example.virus.parkheclasses.Activities;

public class testHistoryList {
    private String testId,testName,testDate;
    public String getId() {
        return testId;
    }
    public String getName() {
        return testName;
    }
    public String getDate() {
        return testDate;
    }
}
