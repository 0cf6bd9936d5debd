/*
 * Joins two child adapters, a head followed by a tail, into one list. Positions below the head's
 * item count go to the head, and the rest go to the tail at the position minus the head count.
 * With alwaysShowTail true, the default, getDataCount gives 0 unless both children have items, and
 * otherwise the sum of their counts. setHeadAdapter and setTailAdapter swap a child and move the
 * observer, attach state and request manager over; they run only when isIdle() is true and
 * otherwise retry on mainHandler. Observers from createObserver shift child events by headOffset
 * and re-report them on this adapter.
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
import java.util.List;

public class HeadTailAdapter extends RequestRecyclerAdapter {

    // When true, nothing is shown unless both the head and the tail have items.
    private boolean alwaysShowTail = true;
    /**
     * Each observer is created once and reused across child swaps, and headOffset tells them apart
     * by identity.
     */
    private AdapterDataObserver headObserver;
    private AdapterDataObserver tailObserver;
    private RequestRecyclerAdapter headAdapter;
    private RequestRecyclerAdapter tailAdapter;
    /**
     * Only one observer is kept on this adapter, and a new registration replaces it.
     */
    private AdapterDataObserver registeredObserver;

    /**
     * Example: with a head of 3, position 5 maps to tail position 2.
     */
    private int toTailPosition(int position, int headCount) {
        return position - headCount;
    }

    @Override
    protected int getDataCount() {
        int count = 0;
        int headCount = 0;
        // Without alwaysShowTail, the count is the plain sum, with a missing child counting as 0.
        if (!alwaysShowTail) {
            if (headAdapter != null) {
                headCount = headAdapter.getItemCount();
            }
            if (tailAdapter != null) {
                count = tailAdapter.getItemCount();
            }
        } else {
            // Example: a head of 2 and a tail of 0 give 0 here, but give 2 when alwaysShowTail is
            // false.
            if (headAdapter == null || headAdapter.getItemCount() <= 0) {
                return 0;
            }
            if (tailAdapter == null || tailAdapter.getItemCount() <= 0) {
                return 0;
            }
            headCount = headAdapter.getItemCount();
            count = tailAdapter.getItemCount();
        }
        return headCount + count;
    }

    @Override
    public ItemRef obtainRef(int position) {
        // Null is returned when the position is past the head and there is no tail.
        final int headCount = headAdapter != null ? headAdapter.getItemCount() : 0;
        if (headCount > position) {
            return headAdapter.obtainRef(position);
        } else {
            if (tailAdapter != null) {
                return tailAdapter.obtainRef(toTailPosition(position, headCount));
            } else {
                return null;
            }
        }
    }

    @Override
    public Object getItemAt(int position) {
        final int headCount = headAdapter.getItemCount();
        if (position < headCount) {
            return headAdapter.getItemAt(position);
        } else {
            return tailAdapter.getItemAt(toTailPosition(position, headCount));
        }
    }


    @Override
    protected int getItemViewTypeInternal(int position) {
        final int headCount = headAdapter != null ? headAdapter.getItemCount() : 0;
        if (position < headCount) {
            return headAdapter.getItemViewType(position);
        } else {
            return tailAdapter.getItemViewType(toTailPosition(position, headCount));
        }
    }

    @Override
    protected int defaultSpanSize(int position, int spanCount) {
        // The position must be covered by a child, because locateItem returns null past the head
        // when there is no tail.
        final ItemRef ref = locateItem(position);
        return ref.adapter.spanSizeFor(ref.position, spanCount);
    }

    @Override
    public boolean onRequestError(Request request, VolleyError error) {
        // Both children see the error, and the parent's result is returned.
        if (headAdapter != null) {
            headAdapter.onRequestError(request, error);
        }
        if (this.tailAdapter != null) {
            tailAdapter.onRequestError(request, error);
        }
        return super.onRequestError(request, error);
    }

    @Override
    public boolean onRequestResponse(Request request, VolleyResponse volleyResponse, Object data) {
        if (headAdapter != null) {
            headAdapter.onRequestResponse(request, volleyResponse, data);
        }
        if (tailAdapter != null) {
            tailAdapter.onRequestResponse(request, volleyResponse, data);
        }
        return super.onRequestResponse(request, volleyResponse, data);
    }

    @Override
    protected void onRecyclerAttached(RecyclerView r) {
        super.onRecyclerAttached(r);
        if (headAdapter != null) {
            headAdapter.onAttachedToRecyclerView(r);
        }
        if (this.tailAdapter != null) {
            tailAdapter.onAttachedToRecyclerView(r);
        }
    }

    @Override
    public void bindItemView(BaseViewHolder vh, int position) {
        final int headCount = headAdapter != null ? headAdapter.getItemCount() : 0;
        if (position < headCount) {
            headAdapter.onBindViewHolder(vh, position);
        } else {
            tailAdapter.onBindViewHolder(vh, toTailPosition(position, headCount));
        }
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int position) {
        final int headCount = headAdapter != null ? headAdapter.getItemCount() : 0;
        if (position < headCount) {
            return headAdapter.onCreateViewHolder(parent, viewType, position);
        } else {
            // The tail gets its child-local position.
            return tailAdapter.onCreateViewHolder(parent, viewType, position - headCount);
        }
    }


    @Override
    protected void onRecyclerDetached(RecyclerView r) {
        super.onRecyclerDetached(r);
        if (headAdapter != null) {
            headAdapter.onDetachedFromRecyclerView(r);
        }
        if (tailAdapter != null) {
            tailAdapter.onDetachedFromRecyclerView(r);
        }
    }

    @Override
    public void onNetworkChanged(boolean available) {
        super.onNetworkChanged(available);
        if (headAdapter != null) {
            headAdapter.onNetworkChanged(available);
        }
        if (tailAdapter != null) {
            tailAdapter.onNetworkChanged(available);
        }
    }

    @Override
    public void setRequestManager(VolleyRequestHelper pool) {
        super.setRequestManager(pool);
        if (headAdapter != null) {
            headAdapter.setRequestManager(pool);
        }
        if (tailAdapter != null) {
            tailAdapter.setRequestManager(pool);
        }
    }


    public RequestRecyclerAdapter getTailAdapter() {
        return tailAdapter;
    }

    public RequestRecyclerAdapter getHeadAdapter() {
        return headAdapter;
    }

    protected AdapterDataObserver getHeadObserver() {
        return headObserver;
    }

    public ItemRef locateItem(int position) {
        int headCount = headAdapter != null ? headAdapter.getItemCount() : 0;
        // Unlike obtainRef, the ref is built here with the child as parent, the child-local
        // position and the outer position.
        if (headCount > position) {
            return obtainRefWithParent(position, headAdapter, position);
        } else {
            if (tailAdapter != null) {
                return obtainRefWithParent(position - headCount, tailAdapter, position);
            } else {
                return null;
            }
        }
    }


    public boolean getAlwaysShowTail() {
        return alwaysShowTail;
    }

    protected AdapterDataObserver createObserver() {
        final HeadTailAdapter self = this;
        return new AdapterDataObserver() {
            // Offset of the observed adapter's positions within this adapter.
            private int headOffset() {
                return this != headObserver && headAdapter != null ? headAdapter.getItemCount() : 0;
            }

            @Override
            public void onChanged() {
                // The change is forwarded to this adapter's own observers.
                refPool.adapter = null;
                self.resetCount();
                self.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                refPool.adapter = null;
                self.notifyItemRangeChanged(positionStart + headOffset(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                refPool.adapter = null;
                int st, cnt;
                // When getItemCount() reports 0, the range from 0 is reported: headOffset() plus
                // the tail's count. Example: a tail event with a head of 2 and a tail now of 3
                // gives st 0 and cnt 5.
                if (getItemCount() == 0) {
                    st = 0;
                    cnt = headOffset() + (getTailAdapter() != null ? getTailAdapter().getItemCount() : 0);
                } else {
                    st = positionStart + headOffset();
                    cnt = itemCount;
                }

                self.notifyDataRangeInserted(st, cnt);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                refPool.adapter = null;
                // Counts are read after the removal, so tailCount is what remains in the tail.
                // If the tail is left empty and alwaysShowTail is set, the whole list from 0, head
                // included, is reported. Every other case only shifts the start by headOffset().
                final int count = getItemCount();
                final int headCount = getHeadAdapter() != null ? getHeadAdapter().getItemCount() : 0;
                final int tailCount = getTailAdapter() != null ? getTailAdapter().getItemCount() : 0;
                int p = positionStart;
                int c = itemCount;
                // Example: with a head of 2, a tail of 3 removed entirely and alwaysShowTail set,
                // p becomes 0 and c becomes 2 + 3 = 5, because the head also stops showing.
                if (this == tailObserver && tailCount == 0) {
                    if (alwaysShowTail) {
                        p = 0;
                        c = headCount + itemCount;
                    } else {
                        p += headOffset();
                    }
                } else {
                    p += headOffset();
                }

                self.notifyDataRangeRemoved(p, c);
            }
        };
    }

    @Override
    public void registerAdapterDataObserver(AdapterDataObserver observer) {
        // The previous observer is removed first, so only one stays registered.
        if (this.registeredObserver != null) {
            super.unregisterAdapterDataObserver(this.registeredObserver);
        }
        this.registeredObserver = observer;
        super.registerAdapterDataObserver(observer);
    }

    public void setAlwaysShowTail(boolean alwaysShowTail) {
        this.alwaysShowTail = alwaysShowTail;
    }


    public void setTailAdapter(final RequestRecyclerAdapter adapter) {
        if (isIdle()) {
            // The old tail's count is read before it is detached, so the branches below can
            // compare the old and new sizes.
            int oldCount = 0;
            if (tailAdapter != null) {
                oldCount = tailAdapter.getItemCount();
                tailAdapter.unregisterAdapterDataObserver(tailObserver);
                if (isAttached()) {
                    tailAdapter.onDetachedFromRecyclerView(getRecyclerView());
                }
            }
            tailAdapter = adapter;
            int newCount = 0;
            if (tailAdapter != null) {
                newCount = tailAdapter.getItemCount();
                // One tail observer is reused for every tail adapter set here.
                if (tailObserver == null) {
                    tailObserver = createObserver();
                }
                tailAdapter.registerAdapterDataObserver(tailObserver);
                if (isAttached()) {
                    tailAdapter.onAttachedToRecyclerView(getRecyclerView());
                }
                tailAdapter.setRequestManager(getRequestManager());
            }

            int headCount = getHeadAdapter() == null ? 0 : getHeadAdapter().getItemCount();
            // When the tail goes from empty to filled and alwaysShowTail is set, the head appears
            // too, so head plus tail are inserted from 0. Otherwise only the tail rows after the
            // head are inserted.
            if (oldCount == 0 && newCount > 0) {
                if (alwaysShowTail) {
                    notifyDataRangeInserted(0, headCount + newCount);
                } else {
                    notifyDataRangeInserted(headCount, newCount);
                }
            } else if (newCount == 0 && oldCount > 0) {
                notifyDataRangeRemoved(headCount, oldCount);
            } else if (newCount > oldCount) {
                notifyDataRangeInserted(headCount + oldCount, newCount - oldCount);
                notifyItemRangeChanged(headCount, oldCount);
            } else if (newCount < oldCount) {
                notifyDataRangeRemoved(headCount + newCount, oldCount - newCount);
                notifyItemRangeChanged(headCount, newCount);
            }
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    setTailAdapter(adapter);
                }
            });
        }
    }

    /**
     * Unlike setTailAdapter, it sends no insert or remove notification of its own.
     */
    public void setHeadAdapter(final RequestRecyclerAdapter adapter) {
        if (isIdle()) {
            if (headAdapter != null) {
                headAdapter.unregisterAdapterDataObserver(headObserver);
                if (isAttached()) {
                    headAdapter.onDetachedFromRecyclerView(getRecyclerView());
                }
            }
            headAdapter = adapter;
            if (headAdapter != null) {
                if (headObserver == null) {
                    headObserver = createObserver();
                }
                headAdapter.registerAdapterDataObserver(headObserver);
                if (isAttached()) {
                    headAdapter.onAttachedToRecyclerView(getRecyclerView());
                }
                headAdapter.setRequestManager(getRequestManager());
            }
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    setHeadAdapter(adapter);
                }
            });
        }
    }

    @Override
    public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
        // The stored observer is cleared whichever observer is passed.
        this.registeredObserver = null;
        super.unregisterAdapterDataObserver(observer);
    }

    @Override
    protected List<Request<?>> getPendingRequests() {

        // Head requests come before tail requests, and null lists are skipped.
        List<Request<?>> ans = new ArrayList<>();

        List<Request<?>> l;

        if (getHeadAdapter() != null) {
            l = getHeadAdapter().getPendingRequests();
            if (l != null) {
                ans.addAll(l);
            }
        }

        if (getTailAdapter() != null) {
            l = getTailAdapter().getPendingRequests();
            if (l != null) {
                ans.addAll(l);
            }
        }

        return ans;
    }


}
