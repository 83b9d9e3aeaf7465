/*
 * Carries the logged-in student's record as read-only strings, which only reflection-based
 * deserialization can fill.
 */
package com.example.virus.parkheclasses.Models;

/**
 * The logged-in student's details as the login service sends them, all kept as strings.
 */
public class loginResponse {
    /**
     * Each field is null until deserialization sets it, and stays null for any key the login
     * answer lacks; even id and admissionDate are text, not numbers or dates.
     */
    private String id, name, mobile, email, userName, admissionDate, selectedExam, studentAddress, imageName;

    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getMobile() {
        return mobile;
    }
    public String getEmail() {
        return email;
    }
    public String getUserName() {
        return userName;
    }
    public String getAdmissionDate() {
        return admissionDate;
    }
    public String getSelectedExam() {
        return selectedExam;
    }
    public String getStudentAddress() {
        return studentAddress;
    }
    public String getImageName() {
        return imageName;
    }
}
