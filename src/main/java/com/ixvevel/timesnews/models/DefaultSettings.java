package com.ixvevel.timesnews.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Notification settings of an earlier install: on/off and quiet-hours flags ("0"/"1"), the quiet
 * hours and the event tags.
 */
public class DefaultSettings implements Serializable {
    private static final long serialVersionUID = 1L;

    private String isnotificationenable;
    private String isnightmodeon;
    private String fromTime;
    private String toTime;
    private ArrayList<EventModel> events;

    public String getIsnotificationenable() {
        return isnotificationenable;
    }

    public String getIsnightmodeon() {
        return isnightmodeon;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public ArrayList<EventModel> getEvents() {
        return events;
    }
}
