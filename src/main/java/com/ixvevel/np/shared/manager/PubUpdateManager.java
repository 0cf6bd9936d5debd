/*
 * Refreshes the stored selection of publications. It reads the "selectedPubs" string set from
 * preferences and groups its entries by the language id parsed from each. It then requests the
 * publisher list for every language and rebuilds the selection as "key:pid" entries for publishers
 * whose key was selected. Status moves from INVALID to UPDATING to UPDATED, and the
 * "sel_pub_updated" flag read at construction keeps a finished refresh from running again.
 * Callbacks registered before completion are queued and run on the main thread once every pending
 * language has answered.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.os.Looper;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.PubListModel;
import com.ixvevel.np.data.model.publication.APPITEM;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import news.app.SharedCacheHolder;
import app.prefs.PreferenceStore2;

public class PubUpdateManager {
    private final Context context;
    private final Set<UpdateCallback> listeners;
    /**
     * Maps a language id to the stored entries still waiting for that language's publisher list;
     * empty means every request has answered.
     */
    private HashMap<Integer, Set<String>> pendingPubs;
    /**
     * New entries built up across responses; they are written to preferences only when no language
     * failed.
     */
    private final Set<String> selectedPubs;
    private PubStatus status;
    /**
     * Set when any response lacked a list; it is read and reset together once pending is empty.
     */
    private boolean loadFailed;

    PubUpdateManager(Context context) {
        this.context = context.getApplicationContext();
        listeners = new HashSet<>();
        this.pendingPubs = new HashMap<>();
        this.selectedPubs = new HashSet<>();
        loadStatus();
    }

    private PreferenceStore2 getPrefs() {
        return SharedCacheHolder.createTracker(this.context);
    }

    /**
     * The flag alone decides the starting status, so a manager created after a successful refresh
     * answers callbacks at once and never fetches.
     */
    private void loadStatus() {
        final boolean updated = getPrefs().getBoolean("sel_pub_updated", false);
        if (!updated)
            status = PubStatus.INVALID;
        else status = PubStatus.UPDATED;
    }

    private void markUpdated() {
        final PreferenceStore2 prefs = getPrefs();
        // An empty result leaves the old stored set in place but still sets the flag, so a
        // selection with no matching publishers is not retried.
        if (selectedPubs != null && !selectedPubs.isEmpty()) {
            prefs.putStringSet("selectedPubs", selectedPubs);
        }
        prefs.putBoolean("sel_pub_updated", true);
        status = PubStatus.UPDATED;
    }

    private void notifyCallback(UpdateCallback uc) {
        if (uc != null)
            uc.onUpdated();
    }

    /**
     * Listeners are cleared after they run, so each callback fires once; clearState runs only when
     * at least one listener was notified.
     */
    private void notifyCallbacks() {
        if (listeners != null && !listeners.isEmpty()) {
            for (UpdateCallback uc : listeners) {
                notifyCallback(uc);
            }
            clearState();
        }
    }

    private void clearState() {
        if (listeners != null)
            listeners.clear();
        if (pendingPubs != null)
            pendingPubs.clear();
        if (selectedPubs != null)
            selectedPubs.clear();
    }

    private void handleLoaded(int langId, PubListModel model) {
        collectMatchingPubs(langId, model);
        // OR-assignment keeps an earlier failure from being undone by a later success.
        loadFailed |= model == null;
        // collectMatchingPubs already removes the entry when the model has publishers; this
        // removal covers null or empty responses, so the language still counts as answered.
        pendingPubs.remove(langId);
        checkPending();
    }

    /**
     * Completion waits until every requested language has been removed from pendingPubs. When a
     * language failed to load, the stored set is left as it is and the next request updates again.
     */
    private void checkPending() {
        if (pendingPubs == null || pendingPubs.isEmpty()) {
            // Captured before the reset so the posted runnable sees this round's outcome.
            final boolean failed = loadFailed;
            loadFailed = false;
            if (!failed) markUpdated();
            AppComponentManager.getInstance(context).getAnalyticsComponent().runOnMain(() -> {
                notifyCallbacks();
                if (failed) {
                    selectedPubs.clear();
                    status = PubStatus.INVALID;
                }
            });
        }
    }

    /**
     * Matches are collected only when the response carries at least one publisher.
     */
    private void collectMatchingPubs(int langId, PubListModel model) {
        if (model != null && model.getPublishers() != null && !model.getPublishers().isEmpty()) {
            // Removing here takes the language's stored entries, which are what the publisher keys
            // are matched against.
            Set<String> selected = pendingPubs.remove(langId);
            if (selected != null && !selected.isEmpty()) {
                final Set<String> matching = new HashSet<>();
                for (APPITEM appItem : model.getPublishers()) {
                    String key = appItem.buildKey();
                    String altKey = key.toLowerCase();
                    // Both the built key and its lowercase form are checked, so a built key "ABC"
                    // matches a stored "abc"; the added entry is then "ABC:" followed by the
                    // publisher's pid.
                    if (selected.contains(key) || selected.contains(altKey)) {
                        matching.add(key + ":" + appItem.getPid());
                    }
                }
                selectedPubs.addAll(matching);
            }
        }
    }

    private void ensureUpdatedOnMain() {
        // Off the main thread the call reposts itself, so performUpdate and the status it sets
        // always run on the main looper.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            AppComponentManager.getInstance(context).getAnalyticsComponent().runOnMain(new Runnable() {
                @Override
                public void run() {
                    ensureUpdatedOnMain();
                }
            });
        } else performUpdate();
    }

    private void performUpdate() {
        status = PubStatus.UPDATING;
        final PreferenceStore2 prefs = getPrefs();
        Set<String> langPubs = prefs.getStringSet("selectedPubs", null);
        HashMap<Integer, Set<String>> gs = groupPubsByLang(langPubs);
        // Copied so that removals made as responses arrive do not touch gs, which the loop below
        // iterates.
        pendingPubs = new HashMap<>(gs);
        // With nothing stored, no request is made and checkPending completes at once, marking the
        // update done with an empty result.
        if (gs != null && !gs.isEmpty()) {
            for (Integer lang : gs.keySet()) {
                fetchPubList(lang);
            }
        } else checkPending();
    }

    private void addCallback(UpdateCallback uc) {
        if (uc != null)
            this.listeners.add(uc);
    }

    /**
     * UPDATED answers immediately, UPDATING only queues because a refresh is already running, and
     * INVALID queues and starts one; a null callback is never stored or called.
     */
    public void registerCallback(UpdateCallback uc) {
        if (status == PubStatus.UPDATED) {
            notifyCallback(uc);
        } else {
            addCallback(uc);
            if (status == PubStatus.INVALID) {
                ensureUpdatedOnMain();
            }
        }
    }

    private void fetchPubList(int langId) {
        ManagersHub.getInstance(context).loadAppItems(langId, (lang, model, error) -> onPubListResponse(lang, model, error));
    }

    /**
     * The error is ignored; a failed or empty response still removes the language from pending,
     * and a failed one (no list) keeps the stored set from being rewritten.
     */
    private void onPubListResponse(int lang, PubListModel model, VolleyError error) {
        handleLoaded(lang, model);
    }

    /**
     * For example, if parseId gives language 3 for two entries and 5 for a third, the map is {3:
     * two entries, 5: one entry}, and performUpdate makes two requests.
     */
    private HashMap<Integer, Set<String>> groupPubsByLang(Set<String> langPubs) {
        final HashMap<Integer, Set<String>> map = new HashMap<>();
        if (langPubs != null && !langPubs.isEmpty()) {
            for (String pub : langPubs) {
                int lang = PublicationsManager.PubLang.parseId(pub);
                Set<String> set = map.get(lang);
                if (set == null) {
                    set = new HashSet<>();
                }
                set.add(pub);
                map.put(lang, set);
            }
        }
        return map;
    }

    public enum PubStatus {INVALID, UPDATING, UPDATED}

    public interface UpdateCallback {
        void onUpdated();
    }
}
