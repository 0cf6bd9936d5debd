/*
 * Joins a list of child adapters into one list: a position goes to a child by walking the list in
 * order and subtracting the item counts of the children before it. Each child gets its own
 * observer from createObserver, recorded in observerAdapters, and that observer shifts the child's
 * events by the summed counts of earlier children and re-reports them here. Adding and removing
 * children run only when isIdle() is true; otherwise the call is posted to mainHandler and
 * retried. Request callbacks, network changes, the request manager and attach or detach are passed
 * on to every child.
 */
package app.recycler2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import app.volley.VolleyRequestHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

public class CompositeAdapter extends RequestRecyclerAdapter {


    /**
     * List order is position order, so each child's rows follow the rows of all children before
     * it.
     */
    protected ArrayList<RequestRecyclerAdapter> adapters = new ArrayList<>();
    /**
     * Maps each observer registered on a child back to that child, for offset lookups and
     * unregistering.
     */
    protected Hashtable<RecyclerView.AdapterDataObserver, RequestRecyclerAdapter> observerAdapters = new Hashtable<>();
    private Hashtable<Integer, RequestRecyclerAdapter> adapterIds = new Hashtable<>();

    /**
     * Only one observer is kept on this adapter; registering another drops the previous one.
     */
    protected RecyclerView.AdapterDataObserver registeredObserver;

    public CompositeAdapter() {

    }


    @Override
    protected int getDataCount() {
        // The sum of all children's item counts, which is 0 with no children.
        int c = 0;
        for (RequestRecyclerAdapter adapter : adapters) {
            c += adapter.getItemCount();
        }
        return c;
    }

    @Override
    public ItemRef obtainRef(int position) {
        // Example: with children of 3 and 4 items, position 5 is not below 3, so st becomes 3.
        // Since 5 < 7, the second child is asked for position 2.
        int st = 0;
        for (RequestRecyclerAdapter adapter : adapters) {
            if (position < st + adapter.getItemCount()) {
                return adapter.obtainRef(position - st);
            }
            st += adapter.getItemCount();
        }
        // A position past every child gets a ref built with a null parent.
        return super.obtainRefWithParent(0, null, position);
    }

    @Override
    public Object getItemAt(int position) {
        ItemRef ref = obtainRef(position);
        if (ref.adapter != null) {
            return ref.adapter.getItemAt(ref.position);
        }
        return super.getItemAt(position);
    }

    @Override
    public int getItemViewTypeInternal(int position) {
        // locateItem's ref carries the child as adapter and the child-local position. 0 is
        // returned when no child covers the position.
        ItemRef ref = locateItem(position);

        if (ref.adapter != null) {
            return ref.adapter.getItemViewType(ref.position);
        }
        return 0;
    }

    @Override
    protected int defaultSpanSize(int position, int spanCount) {
        ItemRef ref = locateItem(position);
        if (ref.adapter != null) {
            return ref.adapter.spanSizeFor(ref.position, spanCount);
        }
        // Positions outside every child get span size 0.
        return 0;
    }

    @Override
    public boolean onRequestError(Request request, VolleyError error) {

        if (this.adapters != null) {
            // Every child sees each error, whatever it returns, and the result is the parent's.
            for (RequestRecyclerAdapter a : adapters) {
                a.onRequestError(request, error);
            }
        }
        return super.onRequestError(request, error);
    }

    @Override
    public boolean onRequestResponse(Request request, VolleyResponse volleyResponse, Object data) {

        if (this.adapters != null) {
            for (RequestRecyclerAdapter a : adapters) {
                a.onRequestResponse(request, volleyResponse, data);
            }
        }
        return super.onRequestResponse(request, volleyResponse, data);
    }

    @Override
    protected void onRecyclerAttached(RecyclerView r) {
        super.onRecyclerAttached(r);
        for (RequestRecyclerAdapter a : adapters) {
            a.onAttachedToRecyclerView(r);
        }
    }

    @Override
    public void bindItemView(BaseViewHolder vh, int position) {
        ItemRef ref = locateItem(position);
        if (ref.adapter != null) {
            ref.adapter.onBindViewHolder(vh, ref.position);
        }

    }


    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int position) {

        // The position must fall inside a child, because ref.adapter is used without a null check.
        ItemRef ref = locateItem(position);

        return ref.adapter.onCreateViewHolder(parent, viewType, ref.position);
    }


    @Override
    protected void onRecyclerDetached(RecyclerView r) {
        super.onRecyclerDetached(r);
        for (RequestRecyclerAdapter a : adapters) {
            a.onDetachedFromRecyclerView(r);
        }
    }

    @Override
    public void onNetworkChanged(boolean available) {
        super.onNetworkChanged(available);
        for (RequestRecyclerAdapter a : adapters) {
            a.onNetworkChanged(available);
        }
    }

    @Override
    public void setRequestManager(VolleyRequestHelper pool) {
        super.setRequestManager(pool);
        for (RequestRecyclerAdapter a : adapters) {
            a.setRequestManager(pool);
        }
    }


    @Override
    public long getItemId(int position) {

        ItemRef ref = obtainRef(position);

        if (ref.adapter != null) {
            return ref.adapter.getItemId(ref.position);
        }

        return super.getItemId(position);
    }

    public void insertAdapter(final int index, final RequestRecyclerAdapter adapter) {
        // index follows ArrayList.add rules, from 0 to getAdapterCount().
        if (isIdle()) {
            adapters.add(index, adapter);

            // st sums the counts of the children before the new one, which is where its rows
            // begin. Example: with children of 2 and 5, inserting at 1 gives st 2.
            int st = 0;
            for (int i = 0; i < index; i++) {
                st += adapters.get(i).getItemCount();
            }

            // The observer is registered before the insert is reported, so later changes from the
            // child are forwarded.
            AdapterDataObserver observer = createObserver();
            observerAdapters.put(observer, adapter);

            adapter.registerAdapterDataObserver(observer);

            int count = adapter.getItemCount();

            if (count > 0) {
                notifyDataRangeInserted(st, count);
            }

            // The new child takes this adapter's request manager and, if attached, its
            // RecyclerView.
            adapter.setRequestManager(getRequestManager());
            if (isAttached()) {
                adapter.onAttachedToRecyclerView(getRecyclerView());
            }
        } else {
            // When not idle, the whole call is repeated later on the main handler.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    insertAdapter(index, adapter);
                }
            });
        }
    }


    public void appendAdapter(final RequestRecyclerAdapter adapter) {
        if (isIdle()) {
            adapters.add(adapter);

            AdapterDataObserver observer = createObserver();
            observerAdapters.put(observer, adapter);

            adapter.registerAdapterDataObserver(observer);

            int count = adapter.getItemCount();

            if (count > 0) {
                // getDataCount() already includes the new last child, so its rows start at the
                // total minus its count. Example: 6 existing rows and a child of 3 give 9 - 3 = 6.
                notifyDataRangeInserted(getDataCount() - count, count);
            }

            adapter.setRequestManager(getRequestManager());

            if (isAttached()) {
                adapter.onAttachedToRecyclerView(getRecyclerView());
            }
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    appendAdapter(adapter);
                }
            });
        }
    }

    public void clearAdapters() {
        // The count is read before the children are dropped, so the removal covers every row
        // shown.
        int c = getItemCount();
        if (isAttached()) {
            for (RequestRecyclerAdapter a : adapters) {
                a.onDetachedFromRecyclerView(getRecyclerView());
            }
        }
        for (AdapterDataObserver o : observerAdapters.keySet()) {
            observerAdapters.get(o).unregisterAdapterDataObserver(o);
        }
        adapters.clear();
        // refPool is reset to no adapter, position -1 and flags -1.
        refPool.adapter = null;
        refPool.position = -1;
        refPool.flags = -1;
        adapterIds.clear();
        observerAdapters.clear();

        notifyDataRangeRemoved(0, c);
    }

    public RequestRecyclerAdapter getAdapter(int index) {
        return adapters.get(index);
    }

    public ArrayList<RequestRecyclerAdapter> getAdapters() {
        return adapters;
    }

    public int getAdapterCount() {
        return adapters.size();
    }

    /**
     * This walks the list like obtainRef, but builds the ref in this adapter with the child as
     * parent, the child-local position and the outer position, instead of asking the child.
     */
    public ItemRef locateItem(int position) {
        int st = 0;
        for (RequestRecyclerAdapter adapter : adapters) {
            if (position < st + adapter.getItemCount()) {
                return obtainRefWithParent(position - st, adapter, position);
            }
            st += adapter.getItemCount();
        }
        return super.obtainRefWithParent(0, null, position);
    }

    protected AdapterDataObserver createObserver() {
        final CompositeAdapter self = this;

        return new AdapterDataObserver() {

            // Sum of the item counts of the adapters before the observed one.
            private int adapterOffset() {
                // The lookup is done on every event, so it follows later inserts and removals of
                // sibling adapters.
                int st = 0;
                RequestRecyclerAdapter o = observerAdapters.get(this);
                for (RequestRecyclerAdapter adapter : adapters) {
                    if (o == adapter) {
                        break;
                    }
                    st += adapter.getItemCount();
                }
                return st;
            }

            // Forwarded as a full change after clearing refPool.
            @Override
            public void onChanged() {
                refPool.adapter = null;
                self.resetCount();
                self.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                refPool.adapter = null;
                self.notifyItemRangeChanged(positionStart + adapterOffset(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                refPool.adapter = null;
                self.notifyDataRangeInserted(positionStart + adapterOffset(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                refPool.adapter = null;
                self.notifyItemMoved(fromPosition + adapterOffset(), toPosition + adapterOffset());
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                refPool.adapter = null;
                notifyDataRangeRemoved(positionStart + adapterOffset(), itemCount);
            }
        };
    }


    public void removeAdapter(final int index) {
        if (isIdle()) {
            // The child is removed from the list first, so the loop below sums only the children
            // before index, which gives where its rows started.
            RequestRecyclerAdapter adapter = adapters.remove(index);
            AdapterDataObserver removed = null;
            // A linear search finds the observer registered for this child.
            for (AdapterDataObserver o : observerAdapters.keySet()) {
                if (observerAdapters.get(o) == adapter) {
                    removed = o;
                    break;
                }
            }
            if (removed != null) {
                observerAdapters.remove(removed);
                adapter.unregisterAdapterDataObserver(removed);
            }
            if (isAttached()) {
                adapter.onDetachedFromRecyclerView(getRecyclerView());
            }
            // Nothing is reported for a child that has no items.
            int count = adapter.getItemCount();
            if (count > 0) {
                int st = 0;
                for (int i = 0; i < index; i++) {
                    st += adapters.get(i).getItemCount();
                }
                notifyDataRangeRemoved(st, count);
            }
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    removeAdapter(index);
                }
            });
        }
    }


    @Override
    public void registerAdapterDataObserver(AdapterDataObserver observer) {
        // A previous observer is unregistered before the new one is added, so only one stays
        // registered.
        AdapterDataObserver previous = this.registeredObserver;
        if (previous != null) {
            unregisterAdapterDataObserver(previous);
        }
        this.registeredObserver = observer;
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
        // The stored observer is cleared whichever observer is passed.
        this.registeredObserver = null;
        super.unregisterAdapterDataObserver(observer);
    }


    @Override
    protected List<Request<?>> getPendingRequests() {

        // Collects the children's pending requests in list order, skipping null lists.
        List<Request<?>> ans = new LinkedList<>();

        List<Request<?>> l;
        for (RequestRecyclerAdapter a : adapters) {
            l = a.getPendingRequests();
            if (l != null) {
                ans.addAll(l);
            }
        }

        return ans;
    }
}
