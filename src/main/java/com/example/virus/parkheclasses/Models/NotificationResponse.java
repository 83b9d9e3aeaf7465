/*
 * Holds a status string and a list of NotificationList entries. The constructor stores the list
 * reference without copying it, and getNotificationResponse returns that same reference.
 */
package com.example.virus.parkheclasses.Models;

import com.example.virus.parkheclasses.Activities.NotificationList;

import java.util.List;

public class NotificationResponse {
    private String status;
    private List<NotificationList> test_list;


    public NotificationResponse(boolean error , List<NotificationList> test_list)
    {
        this.status = status;
        this.test_list = test_list;
    }
    public String getStatus() {
        return status;
    }

    public List<NotificationList> getNotificationResponse() {
        return test_list;
    }
}
