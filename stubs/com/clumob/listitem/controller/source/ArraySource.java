package com.clumob.listitem.controller.source;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the clumob list-item library's ArraySource (no registry serves that library): a source
 * that holds a list of item controllers. While it is attached, it creates its items, rebinds one when it
 * publishes an update, and destroys the ones it drops.
 */
public class ArraySource<T extends ItemController> extends ItemControllerSource<T> {
    private final ItemUpdatePublisher itemUpdatePublisher = new ItemUpdatePublisher();
    private final List<T> items = new ArrayList<>();
    private Disposable itemUpdates;

    public void setItems(final List<? extends T> newItems) {
        processWhenSafe(new Runnable() {
            @Override
            public void run() {
                List<T> old = new ArrayList<>(items);
                beginUpdates();
                if (!items.isEmpty()) {
                    int count = items.size();
                    items.clear();
                    notifyItemsRemoved(0, count);
                }
                if (newItems != null && !newItems.isEmpty()) {
                    items.addAll(newItems);
                    notifyItemsInserted(0, items.size());
                }
                endUpdates();
                if (isAttached()) {
                    for (T item : old) {
                        if (!items.contains(item)) {
                            item.onDestroy();
                        }
                    }
                    for (T item : items) {
                        if (!old.contains(item)) {
                            item.onCreate(itemUpdatePublisher);
                        }
                    }
                }
            }
        });
    }

    public List<T> getItems() {
        return new ArrayList<>(items);
    }

    @Override
    protected int computeItemCount() {
        return items.size();
    }

    @Override
    public T getItemForPosition(int position) {
        return items.get(position);
    }

    @Override
    public int getItemPosition(T item) {
        return items.indexOf(item);
    }

    @Override
    public void onAttached() {
        itemUpdates = itemUpdatePublisher.observeEventUpdates().subscribe(item -> {
            int position = items.indexOf(item);
            if (position >= 0) {
                notifyItemsChanged(position, 1);
            }
        });
        for (T item : items) {
            item.onCreate(itemUpdatePublisher);
        }
    }

    @Override
    public void onDetached() {
        if (itemUpdates != null) {
            itemUpdates.dispose();
            itemUpdates = null;
        }
        for (T item : items) {
            item.onDestroy();
        }
    }
}
