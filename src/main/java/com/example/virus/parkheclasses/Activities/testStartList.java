/*
 * Exposes a test's id and name as strings; it has no setters.
 */
package com.example.virus.parkheclasses.Activities;

public class testStartList {
    private String testId,testName;
    public String getId() {
        return testId;
    }

    public String getName() {
        return testName;
    }
}
