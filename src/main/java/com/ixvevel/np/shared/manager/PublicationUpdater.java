/*
 * Builds the app-item cache for every publication in the hub's language map by sending one
 * loadAppItems request per publication id and tracking the ids still open in pendingPubIds.
 * requestUpdate moves to the main thread, then answers at once from the hub's cached items when
 * status is UPDATED, or calls startUpdate. If the hub has no publication list yet, startUpdate
 * first loads one and then runs again. Each per-publication callback removes its id, and the
 * callback that empties the set triggers checkComplete.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.os.Looper;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.PubListModel;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.data.model.publication.NEWSPOINTPUBLICATIONS;

import app.lifecycle.AppComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Refreshes app items for every publication in the language map once. Listeners that arrive
 * meanwhile are collected and notified together on the UI thread. Status moves INVALID, then
 * UPDATING, then UPDATED. It returns to INVALID only while the publication list is loaded, when
 * that load fails, or when the language map is empty.
 */
public class PublicationUpdater {

    private final Context context;
    /**
     * A set, so a listener queued twice is notified only once.
     */
    private final HashSet<UpdateListener> pendingListeners;
    /**
     * Ids whose app items have not answered yet; the update completes when this set is empty.
     */
    private final HashSet<Integer> pendingPubIds;
    /**
     * Used here only to post work to the main thread.
     */
    private final AppComponent executor;

    private PubUpdateManager.PubStatus status;

    PublicationUpdater(Context context) {
        this.context = context.getApplicationContext();
        this.executor = AppComponentManager.getInstance(context).getAnalyticsComponent();
        this.pendingListeners = new HashSet<>();
        this.pendingPubIds = new HashSet<>();
        this.status = PubUpdateManager.PubStatus.INVALID;
    }

    /* =======================
     * Helpers
     * ======================= */

    private ArrayList<APPITEM> getCachedItems() {
        return ManagersHub.getInstance(context).getAppItems();
    }

    /**
     * An answer with an error removes its id just as a success does, so completion waits for every
     * id to answer, not to succeed.
     */
    private void onPubFetched(int pubId, PubListModel model, VolleyError error) {
        removePendingPub(pubId, model);
        checkComplete();
    }

    private void notifyWhenReady(UpdateListener listener) {
        if (status == PubUpdateManager.PubStatus.UPDATED) {
            notifyListener(listener, getCachedItems(), null);
        } else {
            startUpdate(listener);
        }
    }

    /**
     * The listener is not queued while the list loads; it is passed on to the next startUpdate. On
     * success the status goes back to INVALID so that call gets past its guard and works with the
     * loaded list.
     */
    private void loadPublications(final UpdateListener listener) {
        ManagersHub.getInstance(context).loadAllPublications(
                new AllPublicationsManager.PublicationsListener() {
                    @Override
                    public void onPublicationsLoaded(NEWSPOINTPUBLICATIONS data) {
                        status = PubUpdateManager.PubStatus.INVALID;
                        startUpdate(listener);
                    }

                    @Override
                    public void onPublicationsError(VolleyError error) {
                        answerPending(listener, error);
                    }
                }
        );
    }

    private void requestPubs(Set<Integer> pubIds) {
        if (pubIds == null || pubIds.size() == 0) {
            return;
        }

        ManagersHub hub = ManagersHub.getInstance(context);

        for (Integer pubId : pubIds) {
            hub.loadAppItems(
                    pubId,
                    new PubListManager.PubListCallback() {
                        @Override
                        public void onPubListResult(
                                int pubId,
                                PubListModel model,
                                VolleyError error
                        ) {
                            onPubFetched(pubId, model, error);
                        }
                    }
            );
        }
    }

    private void startUpdate(UpdateListener listener) {
        // While an update is running, the listener only joins the queue and is answered when the
        // update ends.
        if (status != PubUpdateManager.PubStatus.INVALID) {
            addListener(listener);
            return;
        }

        status = PubUpdateManager.PubStatus.UPDATING;

        NEWSPOINTPUBLICATIONS publications =
                ManagersHub.getInstance(context).getAllPublications();

        if (publications == null) {
            loadPublications(listener);
            return;
        }

        if (publications.getLanguageMap() == null ||
                publications.getLanguageMap().size() <= 0) {
            // With an empty map, this listener and any queued ones are answered, with null items
            // and null error.
            answerPending(listener, null);
            return;
        }

        addListener(listener);

        Set<Integer> pubIds = publications.getLanguageMap().keySet();

        // The set is filled before any request goes out, so a callback that fires at once still
        // finds the other ids pending and does not complete early.
        pendingPubIds.clear();
        pendingPubIds.addAll(publications.getLanguageMap().keySet());

        requestPubs(pubIds);
    }

    private void checkComplete() {
        // Example: with ids {1, 2, 3}, the first two callbacks return here and the third empties
        // the set and completes.
        if (pendingPubIds != null && pendingPubIds.size() != 0) {
            return;
        }

        // Status is set before posting, so a request handled on the main thread before the post
        // runs is answered directly from the cache.
        status = PubUpdateManager.PubStatus.UPDATED;

        executor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Items are read when the post runs, so listeners get the cache as it is at that
                // moment.
                ArrayList<APPITEM> items = getCachedItems();

                if (pendingListeners != null && pendingListeners.size() > 0) {
                    for (UpdateListener listener : pendingListeners) {
                        notifyListener(listener, items, null);
                    }
                    clearListeners();
                }
            }
        });
    }

    private void notifyListener(
            UpdateListener listener,
            ArrayList<APPITEM> data,
            VolleyError error
    ) {
        if (listener != null) {
            listener.onPublicationsReady(data, error);
        }
    }

    private void addListener(UpdateListener listener) {
        if (listener != null) {
            pendingListeners.add(listener);
        }
    }

    private void clearListeners() {
        if (pendingListeners != null) {
            pendingListeners.clear();
        }
    }

    /**
     * The queue is copied and cleared before anyone is notified, so a listener that calls
     * requestUpdate from its callback joins a new queue instead of changing the set being
     * iterated.
     */
    private void answerPending(UpdateListener listener, VolleyError error) {
        status = PubUpdateManager.PubStatus.INVALID;
        addListener(listener);
        ArrayList<UpdateListener> listeners = new ArrayList<>(pendingListeners);
        clearListeners();
        for (UpdateListener pending : listeners) {
            notifyListener(pending, null, error);
        }
    }

    private void removePendingPub(int pubId, PubListModel model) {
        if (pendingPubIds != null) {
            pendingPubIds.remove(pubId);
        }
    }

    /* =======================
     * Public API
     * ======================= */

    public void requestUpdate(final UpdateListener listener) {
        // Calls from other threads are reposted and rerun on the main thread, so the status checks
        // below start there.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            executor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    requestUpdate(listener);
                }
            });
            return;
        }

        notifyWhenReady(listener);
    }

    /**
     * The error argument is set only when the publication list fails to load. Items are null
     * then, and when the language map is empty.
     */
    public interface UpdateListener {
        void onPublicationsReady(ArrayList<APPITEM> items, VolleyError error);
    }
}
