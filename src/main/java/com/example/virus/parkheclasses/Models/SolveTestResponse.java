/*
 * Carries one test question as plain Strings: its number, text, four answer options, a test time
 * and a note, plus totalQ and myAns fields. Every field is private and has only a getter, so
 * values can be set only through the constructor.
 */
package com.example.virus.parkheclasses.Models;

public class SolveTestResponse {
    private String totalQ;
    private String QN;
    private String Question;
    private String optA;
    private String optB;
    private String optC;
    private String optD;
    private String myAns;
    private String testTime;
    private String note;


    /**
     * Arguments are positional and map onto the fields with the same names. For example, swapping
     * the optB and optC arguments swaps what getOptB and getOptC return.
     */
    public SolveTestResponse(String QN, String Question
    ,String optA ,String optB, String optC, String optD, String testTime, String note) {
        this.totalQ = totalQ;
        this.QN = QN;
        this.Question = Question;
        this.optA = optA;
        this.optB = optB;
        this.optC = optC;
        this.optD = optD;
        this.myAns = myAns;
        this.testTime = testTime;
        this.note = note;
    }
    public String gettotalQ() {
        return totalQ;
    }
    public String getQN() {
        return QN;
    }
    public String getQuestion() {
        return Question;
    }
    public String getOptA() {
        return optA;
    }
    public String getOptB() {
        return optB;
    }
    public String getOptC() {
        return optC;
    }
    public String getOptD() {
        return optD;
    }
    /**
     * Getter names use mixed casing, such as gettotalQ and getmyAns, so callers must match these
     * exact spellings.
     */
    public String getmyAns() {
        return myAns;
    }
    public String gettestTime() {
        return testTime;
    }
    public String getnote() {
        return note;
    }
}
