package com.fentatro.dorlavia.epaperutils;

/**
 * Where a reader stands with an edition: subscribed or not in the lists, read or subscribe on a
 * paper's page.
 */
public enum SubscriptionState {
    SUBSCRIBED,
    UNSUBSCRIBED,
    SUBSCRIBE,
    READ
}
