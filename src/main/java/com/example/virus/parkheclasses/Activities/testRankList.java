/*
 * Exposes a name, marks and rank as strings; no code here assigns them.
 */
package com.example.virus.parkheclasses.Activities;

public class testRankList {
    private String name,marks,rank;

    public String getName() {
        return name;
    }
    public String getMarks() {
        return marks;
    }
    public String getRank() {
        return rank;
    }
}
