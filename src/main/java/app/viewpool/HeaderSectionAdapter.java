/*
 * Wraps a content adapter as one outer row. The row's view holder inflates the configured layout,
 * finds a RecyclerView in it, gives it a horizontal layout manager and attaches the content
 * adapter when bound. A SectionConfig from SectionConfigBuilder carries every setting, read from
 * that one object when holders are created, bound or clicked. A data observer on the content
 * adapter recounts the row for non-sticky sections, which exist only while the content has items.
 */
package app.viewpool;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import app.recycler2.RequestRecyclerAdapter;
import app.resources2.ViewIds;

/**
 * One row: a header layout that holds a horizontal list of the content adapter's items. Taps on
 * the header and on the list's items go to the section's click listener.
 */
public class HeaderSectionAdapter extends RequestRecyclerAdapter {

    public interface SectionClickListener {
        /**
         * position is the child's adapter position in the inner list, and parent is that inner
         * RecyclerView, not the outer one.
         */
        void onChildClick(HeaderSectionAdapter adapter, int position, RecyclerView.ViewHolder holder, View view, RecyclerView parent);

        /**
         * view is either the row's root view or the view-more view; both share one click listener.
         */
        void onHeaderClick(HeaderSectionAdapter adapter, View view);
    }

    public interface SpacingProvider {
        /**
         * Called for every inner item while offsets are computed; outRect comes from RecyclerView
         * for the provider to fill, and position can be RecyclerView.NO_POSITION for a child that
         * is being removed.
         */
        void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int position);
    }

    public static class SectionConfig {
        private int layout;
        private RequestRecyclerAdapter adapter;
        private SectionClickListener clickListener;
        private int containerId = ViewIds.recycler_view;
        /**
         * The default 0 means no view-more view is looked up.
         */
        private int viewMoreId;
        private boolean sticky = true;
        private SpacingProvider spacingProvider;
        private ViewPool viewPool;
        /**
         * Free-form settings read by key; the view holder reads only "paddingRight" from it.
         */
        private final Map<String, Object> extras = new HashMap<>();

        public RequestRecyclerAdapter getAdapter() {
            return adapter;
        }

        public static class SectionConfigBuilder {
            private final SectionConfig config = new SectionConfig();

            public static SectionConfigBuilder create() {
                return new SectionConfigBuilder();
            }

            public SectionConfigBuilder setLayout(int layout) {
                config.layout = layout;
                return this;
            }

            public SectionConfigBuilder setAdapter(RequestRecyclerAdapter adapter) {
                config.adapter = adapter;
                return this;
            }

            public SectionConfigBuilder setClickListener(SectionClickListener listener) {
                config.clickListener = listener;
                return this;
            }

            /** The id of the RecyclerView inside the layout that shows the content (recycler_view unless set). */
            public SectionConfigBuilder setContainerId(int containerId) {
                config.containerId = containerId;
                return this;
            }

            /** The id of a view in the layout that, like the header, reports a header click. */
            public SectionConfigBuilder setViewMoreId(int viewMoreId) {
                config.viewMoreId = viewMoreId;
                return this;
            }

            /** A sticky section keeps its row while the content is empty; others show only with content. */
            public SectionConfigBuilder setSticky(boolean sticky) {
                config.sticky = sticky;
                return this;
            }

            /** The pool the section row's layout is inflated from and recycled to. */
            public SectionConfigBuilder setListener(ViewPool viewPool) {
                config.viewPool = viewPool;
                return this;
            }

            public SectionConfigBuilder setSpacingProvider(SpacingProvider spacingProvider) {
                config.spacingProvider = spacingProvider;
                return this;
            }

            /** "paddingRight" (an Integer, in pixels) pads the end of the content list. */
            public SectionConfigBuilder setExtra(String key, Object value) {
                config.extras.put(key, value);
                return this;
            }

            public SectionConfig build() {
                // Returns the builder's own config rather than a copy, so setters called after
                // build still change it.
                return config;
            }
        }
    }

    private final SectionConfig config;

    public HeaderSectionAdapter(SectionConfig config) {
        // config.adapter must be set before construction, because the observer is registered on it
        // straight away.
        this.config = config;
        // An empty non-sticky section appears once its content arrives, and goes when it empties.
        config.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshRow();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                refreshRow();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                refreshRow();
            }
        });
    }

    public RequestRecyclerAdapter getContentAdapter() {
        return config.adapter;
    }

    /**
     * Sticky sections always count one row, so a content change cannot alter their count and
     * nothing is refreshed.
     */
    private void refreshRow() {
        if (!config.sticky) {
            resetCount();
            notifyDataSetChanged();
        }
    }

    @Override
    protected int getDataCount() {
        // Example: a non-sticky section with an empty content adapter gives 0 rows, and 1 once 3
        // items arrive; a sticky one gives 1 even when empty.
        return config.sticky || config.adapter.getItemCount() > 0 ? 1 : 0;
    }

    @Override
    protected int getItemViewTypeInternal(int position) {
        // The layout resource id doubles as the view type, so createViewHolder gets it back as
        // viewType and SectionViewHolder inflates it.
        return config.layout;
    }

    @Override
    public Object getItemAt(int position) {
        // Every position maps to the content adapter itself, since there is at most one row.
        return config.adapter;
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int itemWidth) {
        return new SectionViewHolder(viewType, context, parent);
    }

    @Override
    public void bindItemView(BaseViewHolder holder, int position) {
        RecyclerView list = ((SectionViewHolder) holder).list;
        // RecyclerView.setAdapter swaps the adapter even when it is the same one and drops the
        // inner list's views, so a row already showing this adapter is left alone.
        if (list.getAdapter() != config.adapter) {
            list.setAdapter(config.adapter);
        }
    }

    private class SectionViewHolder extends BaseViewHolder {
        final RecyclerView list;

        SectionViewHolder(int layoutId, Context context, ViewGroup container) {
            super(layoutId, context, container, config.viewPool);
            // The layout must hold a RecyclerView under containerId; the cast and the next call
            // depend on it.
            list = (RecyclerView) findView(config.containerId);
            list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            Object paddingRight = config.extras.get("paddingRight");
            if (paddingRight instanceof Integer) {
                // Only an Integer is used; it replaces the right padding in pixels while the other
                // three sides keep the layout's values.
                list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), (Integer) paddingRight, list.getPaddingBottom());
                // With clipping off, items scroll into the padded end instead of being cut off at
                // its edge.
                list.setClipToPadding(false);
            }
            if (config.spacingProvider != null) {
                list.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Each inner item's offsets go to the provider with its adapter position,
                        // so spacing can differ by place in the list.
                        config.spacingProvider.overrideSpacingForDirection(outRect, parent.getLayoutManager(), parent.getChildAdapterPosition(view));
                    }
                });
            }
            View.OnClickListener headerClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so with none set a tap does nothing.
                    if (config.clickListener != null) {
                        config.clickListener.onHeaderClick(HeaderSectionAdapter.this, v);
                    }
                }
            };
            getItemView().setOnClickListener(headerClick);
            // findView is skipped for id 0; a non-zero id absent from the layout also leaves no
            // extra listener.
            View viewMore = config.viewMoreId != 0 ? findView(config.viewMoreId) : null;
            if (viewMore != null) {
                viewMore.setOnClickListener(headerClick);
            }
            // Returning true from onSingleTapUp makes onTouchEvent return true only on the
            // finger-up of a single tap, the signal used below.
            final GestureDetector tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
            list.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    // The detector sees only events that land on a child; it is fed before the
                    // listener check, so it keeps tracking gestures even with no listener.
                    if (child != null && tapDetector.onTouchEvent(e) && config.clickListener != null) {
                        int position = rv.getChildAdapterPosition(child);
                        // Skips a child with no adapter position, such as one being removed.
                        if (position != RecyclerView.NO_POSITION) {
                            config.clickListener.onChildClick(HeaderSectionAdapter.this, position, rv.getChildViewHolder(child), child, rv);
                        }
                    }
                    // Never intercepting leaves scrolling and the children's own touch handling as
                    // they are; the child click is reported alongside them.
                    return false;
                }
            });
        }
    }
}
