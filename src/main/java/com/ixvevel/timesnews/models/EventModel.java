package com.ixvevel.timesnews.models;

import java.io.Serializable;

/**
 * A notification event tag of an earlier install and whether it was on ("true").
 */
public class EventModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String englishTag;
    private String eventstatus;

    public String getEnglishTag() {
        return englishTag;
    }

    public String getEventstatus() {
        return eventstatus;
    }
}
