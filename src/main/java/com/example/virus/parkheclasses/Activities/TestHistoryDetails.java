/*
 * Holds one question from a past test along with the test's totalQ, rightQ and wrongQ counts, plus
 * the question number, the question text, myAns and ans, all kept as strings.
 */
package com.example.virus.parkheclasses.Activities;

public class TestHistoryDetails {
    /**
     * The constructor is the only place these are set, and it assigns them unchanged, with no
     * parsing or checks.
     */
    private String totalQ,rightQ,wrongQ,QN,Question,myAns,ans;

    public TestHistoryDetails(String totalQ, String rightQ, String wrongQ, String QN, String Question, String myAns, String ans) {
        this.totalQ = totalQ;
        this.rightQ = rightQ;
        this.wrongQ = wrongQ;
        this.QN = QN;
        this.Question = Question;
        this.myAns = myAns;
        this.ans = ans;
    }
    public String getTotalQ() {
        return totalQ;
    }
    public String getRightQ() {
        return rightQ;
    }
    public String getWrongQ() {
        return wrongQ;
    }
    public String getQN() {
        return QN;
    }
    public String getQuestion() {
        return Question;
    }
    public String getMyAns() {
        return myAns;
    }
    public String getAns() {
        return ans;
    }
}
