package com.ixvevel.colombia.android.internal.Utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import app.net.ViewRef;
import ads.response.EventTag;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.service.NativeItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): watches ad views and tells its listener which of their event tags are on screen, by the
 * share of the view that shows. Its TimeElapsedChecker does the same for one view.
 */
public class VisibilityTracker {

    public enum InlineVideoVisibility { NONE, PARTIAL, VISIBLE }

    /** Told which tagged views came into view and which went out of it. */
    public interface VisibilityListener {
        void onVisibilityChanged(List<ViewRef> visibleViews, List<ViewRef> invisibleViews);
    }

    private final Map<View, Set<EventTag>> views = new WeakHashMap<>();
    private final Map<View, NativeItem> widgetItems = new WeakHashMap<>();
    private VisibilityListener listener;
    private View observed;
    private final ViewTreeObserver.OnPreDrawListener preDraw = () -> {
        check();
        return true;
    };

    public VisibilityTracker(Context context) {
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.listener = listener;
    }

    public void addView(View view, Set<EventTag> tags) {
        views.put(view, tags);
        if (observed == null) {
            observed = view;
            view.getViewTreeObserver().addOnPreDrawListener(preDraw);
        }
    }

    public void addWidgetItem(View view, NativeItem item) {
        widgetItems.put(view, item);
    }

    public void removeView(View view) {
        views.remove(view);
        widgetItems.remove(view);
    }

    public void removeItemResponse(ItemResponse itemResponse) {
        Iterator<Map.Entry<View, NativeItem>> it = widgetItems.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue().getItemResponse() == itemResponse) {
                it.remove();
            }
        }
    }

    public void clear() {
        views.clear();
        widgetItems.clear();
    }

    public void destroy() {
        clear();
        if (observed != null && observed.getViewTreeObserver().isAlive()) {
            observed.getViewTreeObserver().removeOnPreDrawListener(preDraw);
        }
        observed = null;
        listener = null;
    }

    private void check() {
        if (listener == null || views.isEmpty()) {
            return;
        }
        List<ViewRef> visible = new ArrayList<>();
        List<ViewRef> invisible = new ArrayList<>();
        for (Map.Entry<View, Set<EventTag>> entry : views.entrySet()) {
            int percentage = visiblePercentage(entry.getKey());
            for (EventTag tag : entry.getValue()) {
                (percentage > 0 && percentage >= tag.eventValue ? visible : invisible).add(new ViewRef(entry.getKey(), tag));
            }
        }
        listener.onVisibilityChanged(visible, invisible);
    }

    static int visiblePercentage(View view) {
        Rect rect = new Rect();
        long total = (long) view.getWidth() * view.getHeight();
        if (!view.isShown() || total <= 0 || !view.getGlobalVisibleRect(rect)) {
            return 0;
        }
        return (int) (100L * rect.width() * rect.height() / total);
    }

    /** Follows how much of one view shows, and for how long. */
    public static class TimeElapsedChecker {

        /** Told, at each check, where the view stands, how much of it shows and how long it has shown. */
        public interface Callback {
            void onVisibilityChanged(int offset, int percentage, long totalVisibleTime);
        }

        /** A view that this checker follows. */
        public interface VisibilityListener {
        }

        private Callback callback;
        private VisibilityListener listener;
        private long visibleSince = -1;
        private long totalVisibleTime;

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public void setListener(VisibilityListener listener) {
            this.listener = listener;
        }

        public boolean hasRequiredTimeElapsed(long startTimeMs, long requiredTimeMs) {
            return startTimeMs > 0 && SystemClock.uptimeMillis() - startTimeMs >= requiredTimeMs;
        }

        /** How much of the view shows: NONE, PARTIAL, or VISIBLE when at least minPercentage does. */
        public int getVisibility(View view, int minPercentage) {
            int percentage = visiblePercentage(view);
            InlineVideoVisibility visibility = percentage <= 0 ? InlineVideoVisibility.NONE
                    : percentage >= minPercentage ? InlineVideoVisibility.VISIBLE : InlineVideoVisibility.PARTIAL;
            return visibility.ordinal();
        }

        public void check(View rootView, View view) {
            int percentage = visiblePercentage(view);
            long now = SystemClock.uptimeMillis();
            if (percentage > 0) {
                if (visibleSince < 0) {
                    visibleSince = now;
                }
            } else if (visibleSince >= 0) {
                totalVisibleTime += now - visibleSince;
                visibleSince = -1;
            }
            if (callback != null) {
                int[] viewLocation = new int[2];
                int[] rootLocation = new int[2];
                view.getLocationOnScreen(viewLocation);
                rootView.getLocationOnScreen(rootLocation);
                long shown = totalVisibleTime + (visibleSince >= 0 ? now - visibleSince : 0);
                callback.onVisibilityChanged(viewLocation[1] - rootLocation[1], percentage, shown);
            }
        }
    }
}
