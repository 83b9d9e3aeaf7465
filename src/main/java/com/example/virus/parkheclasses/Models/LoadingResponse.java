/*
 * Holds the institute's contact and address record that the app reads at start, one string per
 * field, readable through getters only.
 */
package com.example.virus.parkheclasses.Models;

/**
 * The institute's details as the loading service sends them, all kept as strings.
 */
public class LoadingResponse {
    /**
     * With no setters or constructor, each field stays null unless a reflection-based JSON
     * converter fills it, and it also stays null for any key the answer lacks.
     */
    private String name, mobile, email, landline, building, street, landmark, area, city, pin, state, country;

    public String getName() {
        return name;
    }
    public String getMobile() {
        return mobile;
    }
    public String getEmail() {
        return email;
    }
    public String getLandline() {
        return landline;
    }
    public String getBuilding() {
        return building;
    }
    public String getStreet() {
        return street;
    }
    public String getLandmark() {
        return landmark;
    }
    public String getArea() {
        return area;
    }
    public String getCity() {
        return city;
    }
    public String getPin() {
        return pin;
    }
    public String getState() {
        return state;
    }
    public String getCountry() {
        return country;
    }
}
