/*
 * Wraps a HeadTailAdapter whose head is a HeaderItem, and shows or hides the tail by changing the
 * row limit. With collapsed false the limit is the head's item count, and with collapsed true it
 * is -1. The constructor sets the head once and links the HeaderItem back to this adapter, so
 * toggleFooter and isCollapsed reach it; after that, replacing the head is refused. collapse and
 * expand change the flag only when the tail has items, and they tell the header through onCollapse
 * or onExpand. Its own observer translates child events, and it reports tail inserts only while
 * collapsed is true.
 */
package app.recycler2;

import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;

public class CollapsibleHeaderAdapter extends HeadTailAdapter {

    // True means the limit is lifted and the tail is shown.
    private boolean collapsed;


    public CollapsibleHeaderAdapter(HeaderItem headAdapter, boolean collapsed) {
        // The parent's setHeadAdapter is called directly because this class's override throws.
        super.setHeadAdapter(headAdapter);
        HeaderItem.attachOwner(headAdapter, this);
        this.collapsed = collapsed;
        // collapsed false caps the visible rows at the head count, and collapsed true passes -1.
        setLimit(collapsed ? -1 : getHeadCount());
    }

    @Override
    public HeaderItem getHeadAdapter() {
        return (HeaderItem) super.getHeadAdapter();
    }

    private int getHeadCount() {
        return getHeadAdapter() != null ? getHeadAdapter().getItemCount() : 0;
    }

    private int getTailCount() {
        return getTailAdapter() != null ? getTailAdapter().getItemCount() : 0;
    }

    /**
     * collapse clears the flag and expand sets it, so each call flips the state while the tail has
     * items.
     */
    public void toggle() {
        if (collapsed) {
            collapse();
        } else {
            expand();
        }
    }

    @Override
    protected AdapterDataObserver createObserver() {
        final CollapsibleHeaderAdapter self = this;
        return new AdapterDataObserver() {
            private int headOffset() {
                // Events from the head are not shifted, and events from the tail move past the
                // head's rows. Example: with a head of 2, a tail event at 3 becomes 5.
                return this != getHeadObserver() && getHeadAdapter() != null ? getHeadAdapter().getItemCount() : 0;
            }

            @Override
            public void onChanged() {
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
                if (itemCount == 0) {
                    return;
                }
                refPool.adapter = null;
                int st, cnt;
                // When nothing is counted yet, the range from 0 is announced. It covers the head
                // for tail events, plus the tail when collapsed is true.
                if (getItemCount() == 0) {
                    st = 0;
                    cnt = headOffset();
                    if (isCollapsedOf(CollapsibleHeaderAdapter.this)) {
                        cnt += getTailAdapter().getItemCount();
                    }
                } else if (isCollapsedOf(CollapsibleHeaderAdapter.this)) {
                    st = headOffset() + positionStart;
                    cnt = itemCount;
                } else {
                    return;
                }

                self.notifyDataRangeInserted(st, cnt);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                refPool.adapter = null;
                final int count = getItemCount();
                // If alwaysShowTail is set, collapsed is false, the event comes from the tail and
                // the tail is left empty, every counted row is reported removed from 0.
                if (getAlwaysShowTail() && !isCollapsedOf(CollapsibleHeaderAdapter.this) && getHeadObserver() != this && tailCountOf(CollapsibleHeaderAdapter.this) == 0) {
                    self.notifyDataRangeRemoved(0, count);
                    return;
                }

                final int headCount = getHeadAdapter().getItemCount();
                final int tailCount = count - headCount;
                int p = positionStart;
                int c = itemCount;
                // tailCount is getItemCount() minus the head count. When the removed count equals
                // it, alwaysShowTail reports the whole range from 0, and otherwise the start moves
                // past the head.
                if (itemCount == tailCount) {
                        if (getAlwaysShowTail()) {
                            p = 0;
                            c = count;
                        } else {
                            p += headCount;
                        }
                } else {
                    p += headOffset();
                }
                self.notifyDataRangeRemoved(p, c);
            }
        };
    }

    private static int tailCountOf(CollapsibleHeaderAdapter collapsibleHeaderAdapter) {
        return collapsibleHeaderAdapter.getTailCount();
    }

    /**
     * HeaderItem.isCollapsed reads this through the owner set by attachOwner.
     */
    private static boolean isCollapsedOf(CollapsibleHeaderAdapter collapsibleHeaderAdapter) {
        return collapsibleHeaderAdapter.collapsed;
    }


    /**
     * It runs at the end of every collapse and expand call, including when the tail is empty and
     * nothing changed.
     */
    private void onCollapseChanged() {
    }

    @Override
    public void setHeadAdapter(RequestRecyclerAdapter headAdapter) {
        throw new UnsupportedOperationException("You cannot change header adapter.");
    }

    /**
     * The flag is left alone when the tail is empty or collapsed is already false. Otherwise the
     * limit drops to the head count and the header's onCollapse runs.
     */
    public void collapse() {
        if (getTailCount() > 0) {
            if (!collapsed) {
                return;
            }
            collapsed = false;
            setLimit(getHeadCount());
            getHeadAdapter().onCollapse();
        }
        onCollapseChanged();
    }

    /**
     * The flag is left alone when the tail is empty or collapsed is already true. Otherwise the
     * limit is lifted and the header's onExpand runs.
     */
    public void expand() {
        if (getTailCount() > 0) {
            if (collapsed) {
                return;
            }
            collapsed = true;
            setLimit(-1);
            getHeadAdapter().onExpand();
        }
        onCollapseChanged();
    }

    /**
     * The owner is set only by the CollapsibleHeaderAdapter constructor through attachOwner.
     * toggleFooter and isCollapsed therefore need a HeaderItem that has already been passed to
     * one.
     */
    public static abstract class HeaderItem extends EmptyStateAdapter {
        private CollapsibleHeaderAdapter owner;
        public HeaderItem(int itemCount) {
            super(itemCount);
        }

        static void attachOwner(HeaderItem adp, CollapsibleHeaderAdapter or){
            adp.owner = or;
        }

        public void  toggleFooter() {
            owner.toggle();
        }

        public boolean  isCollapsed() {
            return isCollapsedOf(owner);
        }

        public void onCollapse() {
        }

        public void onExpand() {
        }
    }
}
