package com.ixvevel.colombia.android.service;

import ads.response.EventTag;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: the session that reports item clicks and video events, which goes to no ad server here. */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** Reports a click of an item; with no ad server nothing is sent. */
    public void onItemClicked(Item item, boolean fromCta) {
    }

    /** Reports a video event of an item once; marks the tag so that it is not reported again. */
    public void trackEvent(CmItem item, EventTag event) {
        if (event != null) event.eventTriggered = true;
    }
}
