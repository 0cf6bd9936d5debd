/*
 * Collects the APPITEM entries that match the publication ids stored under "selectedPubs" and
 * hands that list to callbacks. requestItems answers at once when the status is UPDATED. Otherwise
 * it queues the callback and, starting from INVALID, asks ManagersHub for a publication update.
 * When that update reports back, work moves to the main thread. The stored ids are grouped by the
 * id parsed from each string, one list load starts per group, and each result adds its matching
 * items to the shared list. Once no group is pending, the status becomes UPDATED and every queued
 * callback gets the list on the main thread before the queue is cleared.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.os.Looper;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.PubListModel;
import com.ixvevel.np.data.model.publication.APPITEM;

import app.lifecycle.AppComponent;

import news.app.SharedCacheHolder;

import app.prefs.PreferenceStore2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class PubItemsManager {

    private final Context appContext;
    private final ArrayList<APPITEM> items;
    private final Set<ItemsCallback> pendingCallbacks;
    private final AppComponent taskRunner;
    /**
     * INVALID means no load has started yet, UPDATING means a load is in flight, and UPDATED means
     * every group has answered and items can be handed out directly.
     */
    private PubUpdateManager.PubStatus status;
    /**
     * Groups whose list result has not arrived yet, keyed by parsed id; filterItems removes a
     * group as its result arrives, so an empty map means the load is complete.
     */
    private HashMap<Integer, Set<String>> pendingPubIds;


    public PubItemsManager(Context context) {
        appContext = context.getApplicationContext();

        AppComponentManager appMgr = AppComponentManager.getInstance(context);
        taskRunner = appMgr.getAnalyticsComponent();
        pendingCallbacks = new HashSet<>();
        items = new ArrayList<>();
        pendingPubIds = new HashMap<>();
        status = PubUpdateManager.PubStatus.INVALID;
    }

    /**
     * While UPDATING, the callback is only queued, so repeated requests during a load share one
     * update instead of starting another.
     */
    public void requestItems(ItemsCallback callback) {
        if (status == PubUpdateManager.PubStatus.UPDATED) {
            dispatchItems(callback);
        } else {
            addCallback(callback);
            if (status == PubUpdateManager.PubStatus.INVALID) {
                status = PubUpdateManager.PubStatus.UPDATING;
                requestUpdate();
            }
        }
    }

    /**
     * The registered callback only leads to refreshOnMainThread; the actual list loads start from
     * there.
     */
    private void requestUpdate() {

        ManagersHub managersHub = ManagersHub.getInstance(appContext);
        managersHub.registerPubUpdate(new PubUpdateManager.UpdateCallback() {
            @Override
            public void onUpdated() {
                refreshOnMainThread();
            }
        });
    }

    /**
     * Runs once per finished list load: it filters that group first, then checks whether it was
     * the last one outstanding.
     */
    private void onPubListLoaded(int pubId, PubListModel pubListModel) {
        filterItems(pubId, pubListModel);
        notifyWhenUpdated();
    }

    /**
     * Does nothing while any group is still pending, so only the result that empties the map flips
     * the status and flushes the queue; callbacks are cleared after the loop so each queued
     * callback is served once.
     */
    private void notifyWhenUpdated() {

        if (pendingPubIds == null || pendingPubIds.size() == 0) {
            status = PubUpdateManager.PubStatus.UPDATED;
            AppComponentManager
                    .getInstance(appContext).getAnalyticsComponent()
                    .runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                                for (ItemsCallback c : pendingCallbacks) {
                                    dispatchItems(c);
                                }
                                clearCallbacks();
                            }
                        }
                    });
        }
    }

    private void dispatchItems(ItemsCallback callback) {
        if (callback != null) callback.onItems(items);
    }

    /**
     * When called off the main looper, it re-posts itself to the main thread, so loadSelectedPubs
     * and the state it resets always run on the main thread.
     */
    private void refreshOnMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            taskRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    refreshOnMainThread();
                }
            });
        } else {
            loadSelectedPubs();
        }
    }

    /**
     * For example, three stored ids that parse to two distinct ids start two fetches, and
     * callbacks fire after the second result. With no stored ids, the map is empty and callbacks
     * get an empty list at once.
     */
    private void loadSelectedPubs() {
        status = PubUpdateManager.PubStatus.UPDATING;
        PreferenceStore2 store = SharedCacheHolder.createTracker(appContext);
        Set<String> pubIds = store.getStringSet("selectedPubs", null);
        HashMap<Integer, Set<String>> map = groupByLang(pubIds);
        // The copy keeps removals done by filterItems off the key set that is iterated below.
        pendingPubIds = new HashMap<>(map);
        items.clear();
        if (map != null && map.size() > 0) {
            Set<Integer> pids = map.keySet();
            for (Integer pid : pids) {
                fetchPub(pid);
            }
        } else {
            notifyWhenUpdated();
        }

    }

    private void addCallback(ItemsCallback callback) {
        if (callback != null) pendingCallbacks.add(callback);
    }

    private void clearCallbacks() {
        if (pendingCallbacks != null) pendingCallbacks.clear();
    }

    /**
     * The error argument is ignored, so a failed load still counts as answered: its group is
     * removed with a null or partial model, and notification can still happen.
     */
    private void fetchPub(int pid) {
        ManagersHub managersHub = ManagersHub.getInstance(appContext);
        managersHub.loadAppItems(pid, new PubListManager.PubListCallback() {
            @Override
            public void onPubListResult(int pid, PubListModel model, VolleyError error) {
                onPubListLoaded(pid, model);
            }
        });
    }

    /**
     * Each string is keyed by PubLang.parseId of itself, and strings with the same parsed id share
     * one set; a null or empty input yields an empty map.
     */
    private HashMap<Integer, Set<String>> groupByLang(Set<String> pubIds) {
        HashMap<Integer, Set<String>> map = new HashMap<>();
        if (pubIds != null && pubIds.size() > 0) {
            Set<String> set;
            for (String pubId : pubIds) {
                int pid = PublicationsManager.PubLang.parseId(pubId);
                set = map.get(pid);
                if (set == null) {
                    set = new HashSet<>();
                }
                set.add(pubId);
                map.put(pid, set);
            }
        }
        return map;
    }

    /**
     * The group is removed before the model is checked, so a null model still marks it done. An
     * item is kept when buildKey() + ":" + getPid() equals one of that group's stored strings. A
     * second result for the same group finds no ids and adds nothing.
     */
    private void filterItems(int lang, PubListModel model) {
        Set<String> ids = pendingPubIds.remove(lang);
        if (ids != null && model != null && model.getPublishers() != null
                && model.getPublishers().size() > 0) {
            for (APPITEM item : model.getPublishers()) {
                String key = item.buildKey() + ":" + item.getPid();
                if (ids.contains(key)) {
                    items.add(item);
                }
            }
        }
    }

    public interface ItemsCallback {

        void onItems(ArrayList<APPITEM> items);
    }

}
