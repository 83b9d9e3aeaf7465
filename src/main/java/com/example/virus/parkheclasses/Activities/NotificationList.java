/*
 * A notice's title and message, held in private fields and read through their getters.
 */
package com.example.virus.parkheclasses.Activities;

public class NotificationList {
    private String title,message;
    public String getTitle() {
        return title;
    }
    public String getMessage() {
        return message;
    }
}
