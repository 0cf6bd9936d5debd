/*
 * Caches inflated views per Context and layout resource so they can be handed out again.
 * obtainView returns the oldest recycled view for a context and layout or inflates a new one
 * tagged with its layout id; recycle files tagged views back by that id and the view's own
 * context. prefetch records request lists per context on the main thread, a pending flag set by
 * scheduleReset clears itself 100 ms later, and release stops further storing and empties
 * everything. The maps are plain HashMaps with no locking.
 */
package app.viewpool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ViewPool {

    private boolean pending, released;

    private final Map<Context, List<Map.Entry<Integer, Integer>>> pendingEntries = new HashMap<>();
    private final Map<Context, Map<Integer, Map.Entry<LayoutInflater, List<View>>>> viewCache =
            new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // While pending is set, this re-posts itself every 50 ms; once it is clear, it passes
            // each stored context's requests to process.
            if (pending) {
                // poll after some time
                handler.postDelayed(this, 50);
            } else {
                for (Map.Entry<Context, List<Map.Entry<Integer, Integer>>> next : pendingEntries.entrySet()) {
                    process(next.getKey(), next.getValue());
                }
            }
        }
    };

    private final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            pending = false;
        }
    };


    /**
     * With no pool the view is inflated directly and not tagged, so recycle will later ignore it.
     */
    public static View obtainOrInflate(ViewPool pool, Context context, int layout, ViewGroup parent) {
        if (pool == null) {
            return LayoutInflater.from(context).inflate(layout, parent, false);
        }
        return pool.obtainView(context, layout, parent);
    }

    private void storeRequests(Context context, List<Map.Entry<Integer, Integer>> requests) {
        if (released) {
            return;
        }
        // A later prefetch for the same context replaces the earlier list.
        pendingEntries.put(context, requests);
    }

    private void process(Context c, List<Map.Entry<Integer, Integer>> requests) {
        // Queued requests are not processed.
    }

    public void recycle(View view) {
        if (released || view == null) {
            return;
        }
        // Only views inflated by obtainView carry this tag; untagged views are dropped rather than
        // cached.
        Integer resId = (Integer) view.getTag(ViewPoolIds.layoutTag);
        if (resId == null) {
            return;
        }
        // Keyed by the view's context, so obtainView must be called with that same context to get
        // the view back.
        Map<Integer, Map.Entry<LayoutInflater, List<View>>> map = viewCache.get(view.getContext());
        if (map == null) {
            map = new HashMap<>();
            viewCache.put(view.getContext(), map);
        }
        Map.Entry<LayoutInflater, List<View>> value = map.get(resId);
        if (value == null) {
            value = new AbstractMap.SimpleImmutableEntry<>(LayoutInflater.from(view.getContext()), new LinkedList<View>());
            map.put(resId, value);
        }
        value.getValue().add(view);
    }

    /**
     * Clears all cached views.
     */
    public void clearCache() {
        viewCache.clear();
    }

    /**
     * Marks the pool as released so it no longer stores views or requests, and clears the cache
     * and stored requests.
     */
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        clearCache();
        pendingEntries.clear();
    }

    public View obtainView(Context context, Integer resId, ViewGroup parent) {
        LayoutInflater inflater = null;
        Map<Integer, Map.Entry<LayoutInflater, List<View>>> map = viewCache.get(context);
        if (map != null) {
            Map.Entry<LayoutInflater, List<View>> entry = map.get(resId);
            if (entry != null) {
                inflater = entry.getKey();
                List<View> views = entry.getValue();
                if (!views.isEmpty()) {
                    // Views are handed out oldest first: recycling A and then B and obtaining
                    // twice yields A, then B.
                    return views.remove(0);
                }
            } else {
                inflater = LayoutInflater.from(context);
                map.put(resId, new AbstractMap.SimpleImmutableEntry<>(inflater, new LinkedList<View>()));
            }
        } else {
            inflater = LayoutInflater.from(context);
            Map.Entry<LayoutInflater, List<View>> entry = new AbstractMap.SimpleImmutableEntry<>(inflater, new LinkedList<View>());
            map = new HashMap<>();
            map.put(resId, entry);
            viewCache.put(context, map);
        }

        // Reached when nothing is cached for this layout; the tag lets recycle file the view under
        // resId.
        View v = inflater.inflate(resId, parent, false);
        v.setTag(ViewPoolIds.layoutTag, resId);
        return v;
    }

    /**
     * pool is handling some requests
     * so, do not post any requests
     *
     * @return whether the pool is marked as pending
     */
    public boolean hasPending() {
        return pending;
    }

    /**
     * Stores the given requests for the context on the main thread.
     */
    public void prefetch(final Context context, final List<Map.Entry<Integer, Integer>> requests) {
        // storeRequests runs on the main thread rather than the caller's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                storeRequests(context, requests);
            }
        });
    }

    public void scheduleReset() {
        pending = true;
        handler.removeCallbacks(resetRunnable);
        // Each call restarts the 100 ms timer: calls at 0 and 60 ms leave pending set until about
        // 160 ms.
        handler.postDelayed(resetRunnable, 100);
    }

}
