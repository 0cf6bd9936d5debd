/*
 * Adapter that shows another RequestRecyclerAdapter's items by delegating counts, items, view
 * types, ids, span count, holder creation and binding to it. The constructor registers
 * internalObserver on the base adapter. That observer relays base changes to the optional external
 * observer, to the observer registered on this adapter, and to this adapter's own notify calls.
 * registeredObserver tracks the single observer currently registered here.
 */
package app.recycler2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ForwardingAdapter extends RequestRecyclerAdapter {

    /**
     * Source of all data. The constructor dereferences it, so it must not be null.
     */
    private RequestRecyclerAdapter baseAdapter;
    /**
     * Last observer registered on this adapter, used for the direct relays below.
     */
    private RecyclerView.AdapterDataObserver registeredObserver;
    /**
     * Supplied by the caller and may be null. It receives full, insert, move and remove events,
     * but not range changes.
     */
    private RecyclerView.AdapterDataObserver externalObserver;

    // Relays the base adapter's change events to both observers and to this adapter
    private RecyclerView.AdapterDataObserver internalObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            // The full change also reaches registeredObserver, through this adapter's own notify.
            if (externalObserver != null) {
                externalObserver.onChanged();
            }
            resetCount();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (registeredObserver != null) {
                registeredObserver.onItemRangeChanged(positionStart, itemCount);
            }
            // Range changes go to the registered observer and to this adapter's own notify; the
            // external observer does not receive them.
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (externalObserver != null) {
                externalObserver.onItemRangeInserted(positionStart, itemCount);
            }

            if (registeredObserver != null) {
                registeredObserver.onItemRangeInserted(positionStart, itemCount);
            }

            notifyDataRangeInserted(0, 0);
        }

        // Moves go only to the two observers; this adapter issues no notify of its own.
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (externalObserver != null) {
                externalObserver.onItemRangeMoved(fromPosition, toPosition, itemCount);
            }

            if (registeredObserver != null) {
                registeredObserver.onItemRangeMoved(fromPosition, toPosition, itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (externalObserver != null) {
                externalObserver.onItemRangeRemoved(positionStart, itemCount);
            }

            if (registeredObserver != null) {
                registeredObserver.onItemRangeRemoved(positionStart, itemCount);
            }

            notifyDataRangeRemoved(0, 0);
        }
    };

    public ForwardingAdapter(RequestRecyclerAdapter baseAdapter, RecyclerView.AdapterDataObserver externalObserver) {
        this.baseAdapter = baseAdapter;
        this.externalObserver = externalObserver;
        // Registered at construction and not unregistered anywhere in this class, so the base
        // adapter keeps a reference to this adapter.
        this.baseAdapter.registerAdapterDataObserver(internalObserver);
    }

    @Override
    protected int getDataCount() {
        return baseAdapter.getDataCount();
    }

    @Override
    public ItemRef obtainRef(int position) {
        return baseAdapter.obtainRef(position);
    }

    @Override
    public Object getItemAt(int dataPosition) {
        return baseAdapter.getItemAt(dataPosition);
    }

    @Override
    protected int getItemViewTypeInternal(int dataPosition) {
        return baseAdapter.getItemViewTypeInternal(dataPosition);
    }

    /**
     * Also hands the RecyclerView to the base adapter so it sees the attachment.
     */
    @Override
    protected void onRecyclerAttached(RecyclerView r) {
        super.onRecyclerAttached(r);
        if (baseAdapter != null) {
            baseAdapter.onAttachedToRecyclerView(r);
        }
    }

    @Override
    public void bindItemView(BaseViewHolder holder, int position) {
        baseAdapter.bindItemView(holder, position);
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int itemWidth) {
        return baseAdapter.createViewHolder(context, parent, viewType, itemWidth);
    }

    /**
     * Network state goes to both this adapter and the base adapter.
     */
    @Override
    public void onNetworkChanged(boolean connected) {
        super.onNetworkChanged(connected);
        baseAdapter.onNetworkChanged(connected);
    }

    @Override
    public long getItemId(int position) {
        return baseAdapter.getItemId(position);
    }

    /**
     * Keeps one tracked observer. If one is already tracked and a RecyclerView is attached, the
     * adapter is first detached from it, which makes that RecyclerView unregister its observer.
     * The new observer is then stored and registered.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        if (registeredObserver != null) {
            if (getRecyclerView() != null) {
                getRecyclerView().setAdapter(null);
            }
        }
        registeredObserver = observer;
        super.registerAdapterDataObserver(observer);
    }

    /**
     * Clears the tracked observer only when it is the one being removed; any other observer is
     * still passed to super.
     */
    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        if (registeredObserver == observer) {
            registeredObserver = null;
        }

        super.unregisterAdapterDataObserver(observer);
    }

    @Override
    public int getSpanCount() {
        return baseAdapter.getSpanCount();
    }
}
