/*
 * Tracks ad views and records impressions once each has stayed visible for the time its event tag
 * requires. trackView and trackPaidOrOrganicView bind a view to an item in viewItems and register
 * it with the VisibilityTracker along with its event tags. The tracker's callback stores each
 * newly visible ViewRef in trackedItems with a first-seen timestamp and drops invisible ones.
 * PollingRunnable runs through the handler 250 ms after scheduling and records impressions for
 * keys whose time has elapsed. It untracks views whose item and response count as impressed,
 * separately times the ad-slot tags of responses in widgetResponses, and reschedules itself while
 * either collection still holds entries.
 */
package com.ixvevel.colombia.android.internal.Utils;

import app.net.TimedValue;
import app.net.ViewRef;

import ads.response.EventTag;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.service.AdEventManager;
import com.ixvevel.colombia.android.service.ColombiaCarouselAdView;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.service.NativeItem;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ImpressionTracker {
    public static final int IMPRESSION_POLL_DELAY_MS = 250;
    /**
     * The view each registration currently shows; the convenience constructor uses weak keys so
     * released views drop out on their own.
     */
    public final Map<View, Item> viewItems;
    /**
     * Visible ViewRef keys mapped to the item plus the time they were first seen visible; mutators
     * and the poll synchronize on this map itself.
     */
    public final Map<ViewRef, TimedValue<Item>> trackedItems;
    /**
     * Widget responses whose ad-slot tags are timed by the poll instead of being added to a view's
     * tag set.
     */
    public final Set<ItemResponse> widgetResponses;
    public final VisibilityTracker.TimeElapsedChecker timeElapsedChecker;
    public final VisibilityTracker visibilityTracker;
    public final Handler handler;
    public final PollingRunnable pollingRunnable;
    public VisibilityTracker.VisibilityListener visibilityListener;

    /**
     * Convenience constructor: weak view keys, plain hash collections, and a Handler bound to the
     * calling thread's Looper, so polls run on that thread.
     */
    public ImpressionTracker(final Context context) {
        this(new WeakHashMap<View, Item>(), new HashMap<ViewRef, TimedValue<Item>>(), new VisibilityTracker.TimeElapsedChecker(),
                new VisibilityTracker(context), new HashSet<ItemResponse>(), new Handler());
    }

    public ImpressionTracker(final Map<View, Item> trackedViews,
                      final Map<ViewRef, TimedValue<Item>> firstSeenHandler,
                      final VisibilityTracker.TimeElapsedChecker timeElapsedChecker,
                      final VisibilityTracker internalTracker,
                      final Set<ItemResponse> widgetResponsemap,
                      final Handler handler) {
        viewItems = trackedViews;
        trackedItems = firstSeenHandler;
        this.timeElapsedChecker = timeElapsedChecker;
        visibilityTracker = internalTracker;
        this.widgetResponses = widgetResponsemap;
        visibilityListener = new VisibilityTracker.VisibilityListener() {
            @Override
            public void onVisibilityChanged(final List<ViewRef> visibleViews, final List<ViewRef> invisibleViews) {
                for (final ViewRef visible : visibleViews) {
                    // A visible view with no item is a stale registration, so it is fully
                    // untracked instead of timed.
                    final Item item = viewItems.get(visible.getView());
                    if (item == null) {
                        untrackView(visible.getView());
                        continue;
                    }
                    final TimedValue<Item> firstSeen = trackedItems.get(visible);
                    // An existing entry for the same item keeps its original timestamp; replacing
                    // it would restart the timer on every callback, and a view that stays on
                    // screen would never reach its required time.
                    if (firstSeen != null && item.equals(firstSeen.value)) {
                        continue;
                    } else {
                        trackedItems.put(visible, new TimedValue<>(item));
                    }
                }
                // Leaving the screen discards the first-seen time, so the required duration must
                // be met in one continuous stretch.
                for (final ViewRef invisible : invisibleViews) {
                    try {
                        synchronized (trackedItems) {
                            trackedItems.remove(invisible);
                        }
                    } catch (Exception e) {
                        Log.internal("Col:aos:7.3.0", "", e);
                    }
                }
                scheduleTracking();
            }
        };
        visibilityTracker.setVisibilityListener(visibilityListener);
        this.handler = handler;
        pollingRunnable = new PollingRunnable();
    }

    /**
     * Clears all tracking state, destroys the visibility tracker and drops the listener.
     */
    public void stop() {
        clearAll();
        visibilityTracker.destroy();
        visibilityListener = null;
    }

    /**
     * Removes the view from viewItems, from every trackedItems key and from the visibility
     * tracker; errors are logged rather than thrown, so callers such as the poll loop keep going.
     */
    public void untrackView(final View view) {
        try {
            viewItems.remove(view);
            removeTrackedKeysFor(view);
            visibilityTracker.removeView(view);
        } catch (Exception e) {
            android.util.Log.e("Col:aos:7.3.0", "", e);
        }
    }

    /**
     * Skips posting when the handler already reports a pending message with code 0; otherwise the
     * poll runs 250 ms later.
     */
    public void scheduleTracking() {
        if (handler.hasMessages(0)) {
            return;
        }
        handler.postDelayed(pollingRunnable, IMPRESSION_POLL_DELAY_MS);
    }

    /**
     * Rebinding a view to the same item instance (reference comparison) is a no-op, so repeated
     * binds do not reset timers; any other earlier binding is removed first. A non-widget response
     * is skipped only when both item and response are impressed, a widget response as soon as the
     * item is.
     */
    public void trackView(final View view, final Item item, final ItemResponse response) {
        if (viewItems.get(view) == item) {
            return;
        }
        untrackView(view);
        if (!response.isWidget() && item.isImpressed() && response.isImpressed()) {
            return;
        }
        if (response.isWidget() && item.isImpressed()) {
            return;
        }
        viewItems.put(view, item);
        // LinkedHashSet keeps insertion order and drops duplicates: item tags first, then response
        // tags for non-widget responses. A widget response's tags are left out and the response is
        // queued for the poll's ad-slot pass instead.
        final Set<EventTag> tagSet = new LinkedHashSet<>();
        // The item is cast to NativeItem, so any other Item type throws ClassCastException here.
        if (((NativeItem) item).getEventsMap() != null) {
            tagSet.addAll(((NativeItem) item).getEventsMap().keySet());
        }
        if (response.getEventsMap() != null) {
            if (!response.isWidget()) tagSet.addAll(response.getEventsMap().keySet());
            else
                widgetResponses.add(response);
        }
        if (((NativeItem) item).isWidgetItem())
            visibilityTracker.addWidgetItem(view, ((NativeItem) item));
        visibilityTracker.addView(view, tagSet);
    }

    /**
     * Binds the view to the first paid item, falling back to the first organic item; with no paid
     * items and two organic ones, organic index 0 is used. Only the response's tags are
     * registered. Nothing happens when both lists are empty, and an item with no response link
     * returns before the old binding is removed.
     */
    public void trackPaidOrOrganicView(final View view, final ItemResponse response) {
        Item item = null;
        if (response.getPaidItems() != null && response.getPaidItems().size() > 0)
            item = response.getPaidItems().get(0);
        else if (response.getOrganicItems() != null && response.getOrganicItems().size() > 0)
            item = response.getOrganicItems().get(0);
        if (item != null && viewItems.get(view) != item) {
            if (((NativeItem) item).getItemResponse() == null) return;
            untrackView(view);
            // Returning after untrackView leaves a view for an already impressed response with no
            // tracking at all.
            if (response.isImpressed()) {
                return;
            }
            viewItems.put(view, item);
            final Set<EventTag> tagSet = new LinkedHashSet<>();
            if (response.getEventsMap() != null) {
                tagSet.addAll(response.getEventsMap().keySet());
            }
            visibilityTracker.addView(view, tagSet);
        }
    }

    public void untrackResponse(final ItemResponse itemResponse) {
        try {
            widgetResponses.remove(itemResponse);
            visibilityTracker.removeItemResponse(itemResponse);
        } catch (Exception e) {
            android.util.Log.e("Col:aos:7.3.0", "", e);
        }
    }

    /**
     * Empties every collection and removes handler messages with code 0, so no further poll runs
     * until something schedules one.
     */
    public void clearAll() {
        viewItems.clear();
        trackedItems.clear();
        widgetResponses.clear();
        visibilityTracker.clear();
        handler.removeMessages(0);
    }

    /**
     * Stores the item for this key with a fresh timestamp, replacing any earlier one, so timing
     * restarts, then schedules a poll.
     */
    public void trackItem(final ViewRef viewRef, final Item item) {
        try {
            synchronized (trackedItems) {
                trackedItems.put(viewRef, new TimedValue<>(item));
                scheduleTracking();
            }
        } catch (Exception e) {
            Log.internal("Col:aos:7.3.0", "", e);
        }
    }

    /**
     * Removes only the first key that holds the same view object and an equal item tag, stopping
     * after that match.
     */
    public final void removeTrackedKey(final ViewRef key) {
        try {
            synchronized (trackedItems) {
                for (final Iterator<ViewRef> iterator = trackedItems.keySet().iterator(); iterator.hasNext(); ) {
                    final ViewRef refKey = iterator.next();
                    if (key.getView() != refKey.getView() || !refKey.item.equals(key.item)) {
                        continue;
                    }
                    iterator.remove();
                    break;
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.internal("Col:aos:7.3.0", "", e);
        }
    }

    // Also drops keys whose view has already been released.
    public final void removeTrackedKeysFor(final View view) {
        try {
            synchronized (trackedItems) {
                for (final Iterator<ViewRef> iterator = trackedItems.keySet().iterator(); iterator.hasNext(); ) {
                    final ViewRef key = iterator.next();
                    // A key survives only if it refers to a different view that still exists; keys
                    // for this view and keys whose view reference is null are removed.
                    if (view != key.getView() && key.getView() != null) {
                        continue;
                    }
                    iterator.remove();
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.internal("Col:aos:7.3.0", "", e);
        }
    }

    /**
     * Sweeps every bound view and untracks those checkImpressed reports as done.
     */
    public final void removeImpressedViews() {
        // Iterate over a copy, untrackView removes entries from viewItems.
        for (Map.Entry<View, Item> entry : new ArrayList<>(viewItems.entrySet())) {
            if (checkImpressed(entry.getKey())) {
                untrackView(entry.getKey());
            }
        }
    }

    /**
     * Carousel ad views count as impressed once their response is; widget or carousel responses
     * once the item is; anything else needs both. No item or no response link returns false, so
     * the view stays tracked.
     */
    public final boolean checkImpressed(View view) {
        Item item = viewItems.get(view);
        if (item == null) {
            return false;
        }
        ItemResponse itemResponse = ((NativeItem) item).getItemResponse();
        if (itemResponse == null) {
            return false;
        }
        if (view instanceof ColombiaCarouselAdView) {
            return itemResponse.isImpressed();
        } else if (itemResponse.isWidget() || itemResponse.isCarousel()) {
            return item.isImpressed();
        }
        return item.isImpressed() && itemResponse.isImpressed();
    }

    // Periodically records impressions for items and ad slots that stayed visible long enough.
    public class PollingRunnable implements Runnable {
        /**
         * Keys passing the time check are collected here and handled after the entry loop, because
         * untrackView and removeTrackedKey delete from trackedItems and would break that
         * iteration; the list is cleared each run.
         */
        public final ArrayList<ViewRef> pendingKeys = new ArrayList<>();

        @Override
        public void run() {
            try {
                synchronized (trackedItems) {
                    for (final Map.Entry<ViewRef, TimedValue<Item>> impressed : trackedItems.entrySet()) {
                        final ViewRef key = impressed.getKey();
                        final TimedValue<Item> firstSeenVisible = impressed.getValue();
                        // The required duration is the tag's time multiplied by 1000, measured
                        // from the first-seen timestamp; a tag with time 2 passes 2000 to the
                        // checker.
                        if (!timeElapsedChecker.hasRequiredTimeElapsed(firstSeenVisible.timestamp,
                                key.item.time * 1000)) continue;
                        key.item.visibleForTime = true;
                        Log.debug("Col:aos:7.3.0", "Impression Tracker called for Item tag := " + key.item);
                        // An already triggered tag is not recorded again, but its key is still
                        // queued so it leaves trackedItems.
                        if (!key.item.eventTriggered)
                            AdEventManager.getInstance().recordItemImpression(firstSeenVisible.value, key.item);
                        pendingKeys.add(key);
                    }
                    for (final ViewRef pendingKey : pendingKeys) {
                        // Keys whose view is gone are skipped here and remain in trackedItems.
                        if (pendingKey.getView() == null) {
                            continue;
                        }
                        // A fully impressed view is dropped entirely; otherwise only this key
                        // goes, so the view's other tags keep timing.
                        if (checkImpressed(pendingKey.getView())) {
                            untrackView(pendingKey.getView());
                        } else {
                            removeTrackedKey(pendingKey);
                        }
                    }
                    pendingKeys.clear();
                    removeImpressedViews();
                }
                synchronized (widgetResponses) {
                    for (final ItemResponse itemResponse : widgetResponses) {
                        for (final EventTag tagA : itemResponse.getEventsMap().keySet()) {
                            // Ad-slot tags are timed from their own triggerTime and only while
                            // flagged visible; tags short of their time are retried on the next
                            // poll.
                            if (!tagA.eventTriggered && tagA.visible) {
                                if (!timeElapsedChecker.hasRequiredTimeElapsed(tagA.triggerTime,
                                        tagA.time * 1000)) {
                                    Log.debug("Col:aos:7.3.0", "Impression Tracker check hasRequiredTimeElapsed return " +
                                            "tag = " + tagA);
                                    continue;
                                }
                                tagA.visibleForTime = true;
                                Log.debug("Col:aos:7.3.0", "Impression Tracker Ad-Slot called for tag := " + tagA);
                                itemResponse.recordItemResponseImpression(tagA);
                            }
                        }
                    }
                    // A second pass with an explicit iterator removes responses that became
                    // impressed, after all tags were processed.
                    final Iterator<ItemResponse> iterator = widgetResponses.iterator();
                    while (iterator.hasNext()) {
                        final ItemResponse impressed = iterator.next();
                        if (impressed.isImpressed()) {
                            try {
                                visibilityTracker.removeItemResponse(impressed);
                                iterator.remove();
                            } catch (Exception e) {
                                android.util.Log.e("Col:aos:7.3.0", "", e);
                            }
                        }
                    }
                }
                // Polling continues only while work remains; once both collections are empty it
                // stops until the listener or trackItem schedules again.
                if (!trackedItems.isEmpty() || !widgetResponses.isEmpty()) {
                    scheduleTracking();
                }
            } catch (Exception e) {
                android.util.Log.e("Col:aos:7.3.0", "PollingRunnable error in tracker", e);
            }
        }
    }
}
