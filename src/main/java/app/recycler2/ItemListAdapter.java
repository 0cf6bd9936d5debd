/*
 * Keeps a list of items for an adapter with one view type and turns every edit into the parent's
 * data-range notifications. A mutator applies its change at once only when the parent reports the
 * list idle. Otherwise it posts the same call to the main handler, which checks again when it
 * runs. The item count comes from the list, and the view type comes from resolveViewType.
 */
package app.recycler2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter<T> extends TypedItemAdapter<T> {
    private List<T> items = new ArrayList<>();


    @Override
    protected int getDataCount() {
        // A list replaced with null counts as zero items instead of failing.
        return items != null ? items.size() : 0;
    }

    public ItemListAdapter(int viewType) {
        super(viewType);
    }

    @Override
    public T getItemAt(int position) {
        return items.get(position);
    }

    @Override
    protected int getItemViewTypeInternal(int position) {
        return resolveViewType(position, getItemAt(position));
    }

    public void addItem(final T item) {
        if (isIdle()) {
            // A list set to null by replaceItems is replaced with a fresh one, so adding still
            // works after replaceItems(null).
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            // The old size is the insert position, so adding to a three-item list reports one row
            // inserted at index 3.
            int size = this.items.size();
            this.items.add(item);
            notifyDataRangeInserted(size, 1);
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                addItem(item);
            }
        });
    }


    public void clearItems() {
        if (isIdle()) {
            if (this.items != null) {
                this.items.clear();
            }
            // getItemCount runs before the cache reset inside notifyDataRangeRemoved. It therefore
            // reports the previously cached count.
            notifyDataRangeRemoved(0, getItemCount());
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ItemListAdapter.this.clearItems();
                }
            });
        }
    }


    public List<T> getItems() {
        return this.items;
    }


    protected int resolveViewType(int position, T item) {
        return super.getViewType(position);
    }


    public void removeItem(final int position) {
        if (isIdle()) {
            // The position must lie inside the current list, and the list must not be null.
            this.items.remove(position);
            notifyDataRangeRemoved(position, 1);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    removeItem(position);
                }
            });
        }
    }

    public void setItems (Context context, List<T> items) {
        replaceItems(items);
    }
    /**
     * Compares the old and new sizes to choose notifications. Going from 5 items to 3 reports rows
     * 3 and 4 removed and rows 0 to 2 changed. Going from 3 to 5 reports two rows inserted at 3
     * and rows 0 to 2 changed. Equal sizes mark every row changed.
     */
    public void replaceItems(final List<T> list) {
        int i;
        if (isIdle()) {
            int size;
            if (this.items != null) {
                size = this.items.size();
            } else {
                size = 0;
            }
            // The given list is kept by reference, not copied, so later edits through the caller's
            // list reach the adapter without any notification.
            this.items = list;
            if (list != null) {
                i = list.size();
            } else {
                i = 0;
            }
            if (size == 0) {
                if (i > 0) {
                    notifyDataRangeInserted(0, i);
                    return;
                }
                return;
            } else if (i == 0) {
                notifyDataRangeRemoved(0, size);
                return;
            } else if (i == size) {
                notifyItemRangeChanged(0, i);
                return;
            } else if (size > i) {
                notifyDataRangeRemoved(i, size - i);
                notifyItemRangeChanged(0, i);
                return;
            } else {
                notifyDataRangeInserted(size, i - size);
                notifyItemRangeChanged(0, size);
                return;
            }
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                replaceItems(list);
            }
        });
    }
}
