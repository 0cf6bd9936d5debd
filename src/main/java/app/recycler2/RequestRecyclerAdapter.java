/*
 * Base RecyclerView adapter that combines data rows, Volley requests and an optional collapsible
 * footer. getItemCount caches getDataCount in cachedCount until resetCount, then trims the count
 * by limit or adjusts it for the footer. notifyDataRangeInserted and notifyDataRangeRemoved turn
 * data changes into notifications for visible rows, based on the count from before the change.
 * Pending requests are submitted on attach when autoLoad is on, or on reloadRequests. Responses
 * and errors reach onRequestResponse and onRequestError. Errors are stored per request id and
 * replayed through onRequestFailed when the network returns.
 */
package app.recycler2;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.recycler.spacing.SpacingItemDecoration;
import app.recyclerview.RecyclerViewHelper;
import app.viewpool.ViewPool;
import app.volley.VolleyCacheManager;
import app.volley.VolleyRequestHelper;

public abstract class RequestRecyclerAdapter extends RecyclerView.Adapter<RequestRecyclerAdapter.BaseViewHolder>
        implements VolleyResponse.ResponseListener, VolleyResponse.ErrorListener {
    public static final int[] EMPTY_INTS = new int[0];
    public static final String[] EMPTY_STRINGS = new String[0];

    private boolean attached;
    private boolean autoLoad;
    /**
     * Holds the data count from getDataCount, or -1 when it must be recomputed. getItemCount fills
     * it lazily and resetCount clears it.
     */
    private int cachedCount;
    /**
     * Set while a footer tap is being debounced; a post on the main handler clears it 300 ms
     * later.
     */
    private boolean clickLocked;
    /**
     * Latest error per request id, created on the first error. A later accepted response for that
     * id removes its entry, and dispatchPendingErrors empties the map after replaying it.
     */
    private Map<Integer, Map.Entry<Request<?>, VolleyError>> errorsByRequest;

    /**
     * Data index of the footer. The footer is shown only when the data reaches past it, that is
     * when footerPosition + 1 < cachedCount.
     */
    private int footerPosition;
    private int footerViewType;
    private boolean hasFooter;
    /**
     * When true, the list stops at footerPosition + 1 rows and the last row takes the loading view
     * type. When false, all data rows show plus one footer row.
     */
    private boolean footerExpanded;

    /**
     * Maximum visible rows when there is no footer; -1 means no limit.
     */
    private int limit;
    private int loadingViewType;
    protected final Handler mainHandler;
    private RecyclerView recyclerView;
    private VolleyRequestHelper requestManager;
    private int spanCount;
    private int typePosition;
    /**
     * URL of the last accepted response for each request id, used to spot repeated cached
     * responses.
     */
    private Map<Integer, String> urlByRequestId;
    /**
     * A single ItemRef shared by obtainRef and obtainRefWithParent. Each call overwrites the
     * reference returned by the call before.
     */
    protected final ItemRef refPool;

    /**
     * Grid span lookup that sends each position, with the view type fixed when it was created,
     * through spanSizeFor.
     */
    private class RequestSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final int viewType;

        private RequestSpanSizeLookup(int type) {
            this.viewType = type;
        }

        @Override
        public int getSpanSize(int position) {
            return spanSizeFor(position, this.viewType);
        }
    }

    protected class FooterViewHolder extends BaseViewHolder implements View.OnClickListener {
        protected FooterViewHolder(int layoutId, Context context, ViewGroup container) {
            super(layoutId, context, container);
        }

        @Override
        protected void onAttached() {
            super.onAttached();
            getItemView().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Toggles at most once per 300 ms. The lock is set before toggling and released by a
            // delayed post, so taps in between are ignored.
            if (!RequestRecyclerAdapter.this.clickLocked) {
                RequestRecyclerAdapter.this.clickLocked = true;
                RequestRecyclerAdapter.this.toggleFooter();
                RequestRecyclerAdapter.this.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RequestRecyclerAdapter.this.clickLocked = false;
                    }
                }, 300);
            }
        }

    }

    /**
     * Keeps its own reference to the item view and has hooks that the adapter calls on attach,
     * detach and recycle. onDestroy gives the view back only when a ViewPool was passed at
     * construction.
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder
            implements SpacingItemDecoration.SpacingOverrider {
        private ViewPool binder;
        private final View itemView;

        protected BaseViewHolder(int layoutId, Context context, ViewGroup container) {
            this(LayoutInflater.from(context).inflate(layoutId, container, false));

        }

        protected BaseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        protected BaseViewHolder(BaseViewHolder parentVh) {
            this(parentVh.getItemView());
        }

        protected BaseViewHolder(int layoutId, Context context, ViewGroup container, ViewPool binder) {
            this(ViewPool.obtainOrInflate(binder, context, layoutId, container));
            // The pool is remembered so that onDestroy can return this view to it.
            this.binder = binder;
        }


        public View getItemView() {
            return this.itemView;
        }

        public View findView(int id) {
            return this.itemView.findViewById(id);
        }

        protected void onAttached() {
        }

        protected void onDetached() {
        }

        protected void onRecycled() {
        }

        protected void onDestroy() {
            if (binder != null) {
                binder.recycle(getItemView());
            }
        }

        @Override
        public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager state, int direction) {
        }
    }

    /**
     * Mutable row reference. obtain rebinds an existing instance instead of allocating a new one,
     * so callers must read its fields before the next obtain.
     */
    public static class ItemRef {
        public RequestRecyclerAdapter adapter;
        public int flags;
        public int position;

        static ItemRef obtain(ItemRef r, int position, RequestRecyclerAdapter adapter, int flags) {
            return r.bind(position, adapter, flags);
        }


        private ItemRef bind(int position, RequestRecyclerAdapter adapter, int flags) {
            this.adapter = adapter;
            this.position = position;
            this.flags = flags;
            return this;
        }

        private ItemRef(int position, RequestRecyclerAdapter adapter, int flags) {
            this.adapter = adapter;
            this.position = position;
            this.flags = flags;
        }
    }

    public abstract BaseViewHolder createViewHolder(Context context, ViewGroup viewGroup, int viewType, int typePosition);

    /**
     * Raw data size. It is read only through getItemCount's cache, so after the data changes, one
     * of the notifyDataRange methods or resetCount must run before counts are read again.
     */
    protected abstract int getDataCount();

    protected abstract int getItemViewTypeInternal(int position);

    public RequestRecyclerAdapter() {
        this.limit = -1;
        this.cachedCount = -1;
        this.footerPosition = -1;
        this.footerViewType = 0;
        this.loadingViewType = 0;
        this.refPool = new ItemRef(0, null, -1);
        this.urlByRequestId = new HashMap<>();
        // Posts go to the main looper, so updates deferred because the list was busy run on the UI
        // thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public ItemRef obtainRef(int position) {
        // The position is passed as the flags as well.
        return ItemRef.obtain(this.refPool, position, this, position);
    }

    public Object getItemAt(int position) {
        return null;
    }

    public void resetCount() {
        this.cachedCount = -1;
    }

    public boolean isAttached() {
        return this.attached;
    }

    protected void onRecyclerAttached(RecyclerView rv) {
    }

    /**
     * Does nothing until a request manager is set. It submits every request from
     * getPendingRequests; reset only changes the cache type set on each request first.
     */
    private final void dispatchRequests(boolean reset) {
        if (this.requestManager != null) {
            List<Request<?>> requests = getPendingRequests();
            if (requests != null && requests.size() > 0) {
                for (Request<?> req : requests) {
                    if (reset) {
                        req.setCacheType(1);
                    }
                    getRequestManager().submit(req);
                }
            }
        }
    }

    protected final ItemRef obtainRefWithParent(int pos, RequestRecyclerAdapter parent, int flags) {
        return ItemRef.obtain(this.refPool, pos, parent, flags);
    }

    protected List<Request<?>> getPendingRequests() {
        return null;
    }

    public void bindItemView(BaseViewHolder holder, int position) {
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Skips only the last row while a footer is showing, because that row is the footer or
        // loading row. Without a footer, or when the data does not reach past footerPosition,
        // every row binds. Exceptions from bindItemView are printed and swallowed, so one failing
        // row does not stop the others.
        if (!this.hasFooter || this.footerPosition + 1 >= this.cachedCount || position + 1 < getItemCount()) {
            try {
                bindItemView(holder, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void onFooterToggled(boolean expanded) {
    }

    /**
     * RecyclerView asks for a row's view type just before it creates a holder for that row, so the
     * position last asked for is the position of the holder being created.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType, this.typePosition);
    }

    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, int typePosition) {
        // With a footer enabled, both footer view types get a FooterViewHolder that is inflated
        // using the view type as its layout id. Every other type goes to the subclass.
        if (this.hasFooter && (viewType == this.loadingViewType || viewType == this.footerViewType)) {
            return new FooterViewHolder(viewType, parent.getContext(), parent);
        } else {
            return createViewHolder(parent.getContext(), parent, viewType, typePosition);
        }
    }


    protected void onRecyclerDetached(RecyclerView rv) {
    }

    public void onNetworkChanged(boolean connected) {
        if (connected) {
            // Every stored error is replayed through onRequestFailed, and then the store is
            // emptied.
            dispatchPendingErrors();
        }
    }

    protected void onRequestFailed(int reqId, Request<?> req, VolleyError error) {
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        holder.onAttached();
    }


    @Override
    public final void onViewDetachedFromWindow(BaseViewHolder holder) {
        holder.onDetached();
    }


    @Override
    public final void onViewRecycled(BaseViewHolder holder) {
        holder.onRecycled();
        super.onViewRecycled(holder);
    }

    public void reloadRequests(boolean reset) {
        dispatchRequests(reset);
    }

    protected final void dispatchPendingErrors() {
        if (this.errorsByRequest != null) {
            // onRequestFailed must leave this map unchanged while the loop runs. The map is
            // cleared only after every entry has been replayed.
            for (Map.Entry<Integer, Map.Entry<Request<?>, VolleyError>> reqItem : this.errorsByRequest.entrySet()) {
                int requestId = reqItem.getKey().intValue();
                Map.Entry<Request<?>, VolleyError> value = reqItem.getValue();
                Request<?> request = value.getKey();
                VolleyError volleyError = value.getValue();
                onRequestFailed(requestId, request, volleyError);
            }
            this.errorsByRequest.clear();
        }
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Negative limits become -1, meaning no limit. The visible counts before and after are
     * compared. With 10 items, raising the limit from 4 to 6 reports 2 rows inserted at 4, and
     * lowering it back reports 2 rows removed at 4. When the list is busy, the call is posted to
     * run later.
     */
    public void setLimit(final int limit) {
        if (isIdle()) {
            int clampedLimit = limit < 0 ? -1 : limit;
            int oldLimit = getItemCount();
            this.limit = clampedLimit;
            if (oldLimit >= 0) {
                // The cache is cleared so that getItemCount recomputes with the new limit.
                resetCount();
                int newLimit = getItemCount();
                if (oldLimit < newLimit) {
                    notifyItemRangeInserted(oldLimit, newLimit - oldLimit);
                } else if (oldLimit > newLimit) {
                    notifyItemRangeRemoved(newLimit, oldLimit - newLimit);
                }
            }
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setLimit(limit);
            }
        });
    }


    public void setRequestManager(VolleyRequestHelper requestManager) {
        this.requestManager = requestManager;
    }

    public VolleyRequestHelper getRequestManager() {
        return this.requestManager;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public int getSpanCount() {
        return this.spanCount;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    protected int defaultSpanSize(int position, int viewType) {
        return 1;
    }

    protected boolean shouldSkipResponse(Request<?> request, VolleyResponse<?> response) {
        // By default, a cached response whose URL matches the one already accepted for the same
        // request id is dropped.
        return true;
    }

    /**
     * Example with footerPosition 4 and 10 items: collapsed shows 11 rows and expanded shows 5.
     * With footerPosition 9 the footer is hidden and 10 rows show. Limit applies only without a
     * footer: a limit of 3 over 10 items shows 3 rows.
     */
    @Override
    public final int getItemCount() {
        if (this.cachedCount < 0) {
            this.cachedCount = getDataCount();
        }
        if (this.hasFooter) {
            if (this.footerPosition + 1 < this.cachedCount) {
                if (this.footerExpanded) {
                    return this.footerPosition + 1;
                } else {
                    return this.cachedCount + 1;
                }
            }

            return this.cachedCount;
        }

        return this.limit >= 0 ? Math.min(this.cachedCount, limit) : this.cachedCount;
    }

    @Override
    public final int getItemViewType(int position) {
        this.typePosition = position;
        if (this.hasFooter && this.footerPosition + 1 < this.cachedCount && getItemCount() - 1 == position) {
            if (this.footerExpanded) {
                return this.loadingViewType;
            } else {
                return this.footerViewType;
            }
        } else {
            int viewType = getItemViewTypeInternal(position);
            // A subclass that returns 0 gets an exception. Data rows therefore never report 0, the
            // value both footer view types start with.
            if (viewType == 0) {
                throw new NullPointerException("Item View type cannot be 0 Position: " + position + " " + this);

            } else {
                return viewType;
            }
        }
    }

    /**
     * Must be called after the data grows, while cachedCount still holds the old count. It reads
     * the old visible count and old data count, clears the cache, then reports changes only to
     * rows that can be visible.
     */
    public void notifyDataRangeInserted(int posStart, int count) {
        int oldCount = getItemCount();
        int oldDataCount = this.cachedCount;
        resetCount();
        if (this.hasFooter) {
            if (this.footerExpanded) {
                // Expanded footer: while the data still fits in footerPosition + 1 rows, this is a
                // plain insert. Once the data spills past, the rows after posStart are removed and
                // the rows up to the footer are inserted again.
                if (oldDataCount <= this.footerPosition + 1) {
                    if (oldDataCount + count <= this.footerPosition + 1) {
                        super.notifyItemRangeInserted(posStart, count);
                        return;
                    } else {
                        if (posStart < oldDataCount) {
                            super.notifyItemRangeRemoved(posStart, oldDataCount - posStart);
                        }
                        super.notifyItemRangeInserted(posStart, (this.footerPosition - posStart) + 1);
                        return;

                    }
                } else if (posStart < this.footerPosition) {
                    super.notifyItemRangeRemoved(posStart, this.footerPosition - posStart);
                    super.notifyItemRangeInserted(posStart, this.footerPosition - posStart);
                    return;
                } else {
                    return;
                }
            }
            super.notifyItemRangeInserted(posStart, count);
            // Collapsed footer: data rows are inserted as they are. If this insert pushes the data
            // past footerPosition, the footer row also appears just after the data. For example,
            // with footerPosition 4, adding 3 items to 3 inserts the footer at 6.
            if (oldDataCount < this.footerPosition && oldDataCount + count > this.footerPosition) {
                super.notifyItemRangeInserted(oldCount + count, 1);
                return;
            }
            return;
        } else if (this.limit < 0) {
            super.notifyItemRangeInserted(posStart, count);
            return;
        } else if (this.limit < oldDataCount) {
            if (posStart < this.limit - 1) {
                super.notifyItemRangeRemoved(posStart, (this.limit - posStart) - 1);
                super.notifyItemRangeInserted(posStart, (this.limit - posStart) - 1);
                return;
            }
            return;
        } else if (oldDataCount + count > this.limit) {
            if (posStart < oldDataCount) {
                super.notifyItemRangeRemoved(posStart, oldDataCount - posStart);
            }
            super.notifyItemRangeInserted(posStart, this.limit - posStart);
            return;
        } else {
            super.notifyItemRangeInserted(posStart, count);
            return;
        }
    }

    /**
     * Same precondition as notifyDataRangeInserted: cachedCount must still hold the count from
     * before the removal.
     */
    public void notifyDataRangeRemoved(int posStart, int count) {
        int oldCount = getItemCount();
        int oldDataCount = this.cachedCount;
        resetCount();
        if (this.hasFooter) {
            if (this.footerExpanded) {
                // Expanded footer: only removals that start at or before footerPosition change
                // visible rows, and the count is capped at the rows up to the footer. A row is
                // inserted at footerPosition first when at least footerPosition + 1 items remain.
                if (this.footerPosition + 1 > posStart) {
                    if (oldDataCount - count >= this.footerPosition + 1) {
                        super.notifyItemRangeInserted(this.footerPosition, 1);
                    }
                    super.notifyItemRangeRemoved(posStart, Math.min((this.footerPosition - posStart) + 1, count));
                    return;
                }
                return;
            } else if (oldDataCount - count <= this.footerPosition + 1) {
                if (oldDataCount > this.footerPosition + 1) {
                    super.notifyItemRangeRemoved(oldCount - 1, 1);
                }
                super.notifyItemRangeRemoved(posStart, count);
                return;
            } else {
                super.notifyItemRangeRemoved(posStart, count);
                return;
            }
        }
        super.notifyItemRangeRemoved(posStart, count);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The view and the attached flag are set before onRecyclerAttached and auto-loading, so
        // both see the adapter as attached. isIdle checks this view from now on.
        this.recyclerView = recyclerView;
        this.attached = true;
        onRecyclerAttached(recyclerView);
        if (this.autoLoad) {
            dispatchRequests(false);
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView view) {
        super.onDetachedFromRecyclerView(view);
        this.attached = false;
        // With no view, isIdle reports true, so later edits apply at once instead of being posted.
        this.recyclerView = null;
        onRecyclerDetached(view);
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Request<?> request = volleyError.getNetworkResponse().request;
        // For a cached response with a 2xx status, the request is removed from the request manager
        // when the cache manager is enabled; the request manager must be set in that case. The
        // error is stored for replay before onRequestError sees it, and an error the subclass does
        // not handle is only logged.
        if (volleyError.getNetworkResponse().isCached()
                && VolleyCacheManager.getInstance().isEnabled()
                && volleyError.getNetworkResponse().statusCode >= 200
                && volleyError.getNetworkResponse().statusCode < 300) {
            this.requestManager.removeRequest(request);
        }
        recordError(request, volleyError);
        if (!onRequestError(request, volleyError)) {
            Log.e(getClass().getSimpleName(), String.format("Request: (%s), Error not handled: (%s)", new Object[]{request.getUrl(), volleyError.getMessage()}));
        }
    }

    @Override
    public final void onResponse(VolleyResponse volleyResponse, Object tag) {
        Request<?> request = (Request) volleyResponse.networkResponse.request;
        // For example, the first cached response for request id 7 is accepted and its URL stored;
        // a second cached response for id 7 with the same URL is then skipped by default.
        if (volleyResponse.isFromCache()
                && request.getUrl().equals(this.urlByRequestId.get(Integer.valueOf(request.getReqId())))
                && shouldSkipResponse(request, volleyResponse)) {
            return;
        }

        this.urlByRequestId.put(Integer.valueOf(request.getReqId()), request.getUrl());
        // An accepted response clears any stored error for its id, so that error is not replayed
        // on reconnect.
        removeError(request.getReqId());

        try {
            if (!onRequestResponse(request, volleyResponse, tag)) {
                Log.e(getClass().getSimpleName(), String.format("Request: (%s), Response not handled: (%s)", new Object[]{request.getUrl(), volleyResponse.toString()}));
            }
        } catch (Exception e) {
            // If handling throws, a cached request is removed. The exception is wrapped in a
            // VolleyError with the same network response and sent through onErrorResponse.
            if (volleyResponse.networkResponse.isCached()) {
                getRequestManager().removeRequest(request);
            }
            onErrorResponse(new VolleyError(volleyResponse.networkResponse, e));
        }
    }

    // Adapter updates are only safe while the list is neither laying out nor dispatching scrolls
    public boolean isIdle() {
        return getRecyclerView() == null ||
                (!getRecyclerView().isComputingLayout() &&
                        RecyclerViewHelper.getDispatchScrollCounter(getRecyclerView()) == 0);
    }

    private void removeError(int reqId) {
        if (this.errorsByRequest != null) {
            this.errorsByRequest.remove(Integer.valueOf(reqId));
        }
    }

    private void recordError(Request<?> req, VolleyError error) {
        Map.Entry<Request<?>, VolleyError> record = new AbstractMap.SimpleImmutableEntry<>(req, error);
        if (this.errorsByRequest == null) {
            this.errorsByRequest = new HashMap<>();
        }
        // Errors are keyed by request id, so a newer error for the same id replaces the older one.
        this.errorsByRequest.put(req.getReqId(), record);
    }

    public GridLayoutManager.SpanSizeLookup createSpanSizeLookup(int viewType) {
        return new RequestSpanSizeLookup(viewType);
    }

    public boolean onRequestResponse(Request<?> request, VolleyResponse volleyResponse, Object tag) {
        return false;
    }

    public boolean onRequestError(Request<?> request, VolleyError error) {
        return false;
    }

    public final int spanSizeFor(int position, int viewType) {
        // For the footer or loading row, the view type passed to the lookup is returned as the
        // span size, so a lookup created with the grid's span count makes that row full width.
        // Other rows use defaultSpanSize.
        if (this.hasFooter && this.footerPosition + 1 < this.cachedCount && getItemCount() - 1 == position) {
            return viewType;
        }
        return defaultSpanSize(position, viewType);
    }

    /**
     * With footerPosition 4 and 10 items, expanding removes 6 rows at 4 and marks row 4 changed,
     * leaving 5 rows whose last one is the loading row. Collapsing inserts those 6 rows at 4
     * again.
     */
    private void toggleFooter() {
        this.footerExpanded = !this.footerExpanded;
        if (this.footerExpanded) {
            super.notifyItemRangeRemoved(this.footerPosition, this.cachedCount - this.footerPosition);
            super.notifyItemRangeChanged(this.footerPosition, 1);
        } else {
            super.notifyItemRangeChanged(this.footerPosition + 1, 1);
            super.notifyItemRangeInserted(this.footerPosition, this.cachedCount - this.footerPosition);
        }
        onFooterToggled(this.footerExpanded);
    }

}
