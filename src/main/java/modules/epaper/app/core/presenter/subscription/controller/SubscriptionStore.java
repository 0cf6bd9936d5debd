/*
 * Keeps the subscribed edition ids as a single string set in a private preferences file. Each
 * change reads the whole set, edits a copy and writes the whole set back.
 */
package modules.epaper.app.core.presenter.subscription.controller;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the editions the reader subscribes to, kept in preferences.
 */
public class SubscriptionStore {
    private static final String PREFS = "epaper_subscriptions";
    private static final String KEY_SUBSCRIBED = "subscribed_ids";

    private final SharedPreferences prefs;

    public SubscriptionStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Set<String> subscribedIds() {
        // The set is copied because a set returned by getStringSet must not be modified. Callers
        // therefore get a set they may change freely.
        return new HashSet<>(prefs.getStringSet(KEY_SUBSCRIBED, new HashSet<String>()));
    }

    public void subscribe(String id) {
        Set<String> ids = subscribedIds();
        ids.add(id);
        // apply updates the in-memory value at once and writes to disk later, so a second change
        // made right after still sees the first. Adding an id that is already present leaves the
        // set as it was.
        prefs.edit().putStringSet(KEY_SUBSCRIBED, ids).apply();
    }

    public void unsubscribe(String id) {
        Set<String> ids = subscribedIds();
        // Removing an id that is not stored changes nothing, but the set is still written back.
        ids.remove(id);
        prefs.edit().putStringSet(KEY_SUBSCRIBED, ids).apply();
    }
}
