package com.clumob.listitem.controller.source;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the clumob list-item library's MultiplexSource (no registry serves that library): a
 * source that shows other sources one after the other, passing on their changes at their offsets.
 */
public class MultiplexSource<T extends ItemController> extends ItemControllerSource<T> {
    private final List<ItemControllerSource<? extends T>> sources = new ArrayList<>();
    private CompositeDisposable childUpdates;

    public void addSource(final ItemControllerSource<? extends T> source) {
        processWhenSafe(new Runnable() {
            @Override
            public void run() {
                sources.add(source);
                if (isAttached()) {
                    listen(source);
                    source.attach();
                }
                int count = source.getItemCount();
                if (count > 0) {
                    notifyItemsInserted(offsetOf(source), count);
                }
            }
        });
    }

    public void removeSource(final ItemControllerSource<? extends T> source) {
        processWhenSafe(new Runnable() {
            @Override
            public void run() {
                int index = sources.indexOf(source);
                if (index < 0) {
                    return;
                }
                int offset = offsetOf(source);
                int count = source.getItemCount();
                sources.remove(index);
                source.detach();
                if (count > 0) {
                    notifyItemsRemoved(offset, count);
                }
            }
        });
    }

    private int offsetOf(ItemControllerSource<?> source) {
        int offset = 0;
        for (ItemControllerSource<?> child : sources) {
            if (child == source) {
                return offset;
            }
            offset += child.getItemCount();
        }
        return offset;
    }

    private void listen(final ItemControllerSource<?> source) {
        childUpdates.add(source.observeAdapterUpdates().subscribe(event -> {
            switch (event.getType()) {
                case UPDATE_BEGINS:
                    beginUpdates();
                    break;
                case UPDATE_ENDS:
                    endUpdates();
                    break;
                default:
                    publish(event.getType(), offsetOf(source) + event.getPosition(), event.getItemCount());
            }
        }));
    }

    @Override
    protected int computeItemCount() {
        int count = 0;
        for (ItemControllerSource<?> source : sources) {
            count += source.getItemCount();
        }
        return count;
    }

    @Override
    public T getItemForPosition(int position) {
        for (ItemControllerSource<? extends T> source : sources) {
            int count = source.getItemCount();
            if (position < count) {
                return source.getItemForPosition(position);
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("No item at " + position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getItemPosition(T item) {
        int offset = 0;
        for (ItemControllerSource<? extends T> source : sources) {
            int position = ((ItemControllerSource<T>) source).getItemPosition(item);
            if (position >= 0) {
                return offset + position;
            }
            offset += source.getItemCount();
        }
        return -1;
    }

    @Override
    public void onItemAttached(int position) {
        for (ItemControllerSource<?> source : sources) {
            int count = source.getItemCount();
            if (position < count) {
                source.onItemAttached(position);
                return;
            }
            position -= count;
        }
    }

    @Override
    public void onAttached() {
        childUpdates = new CompositeDisposable();
        for (ItemControllerSource<?> source : sources) {
            listen(source);
            source.attach();
        }
    }

    @Override
    public void onDetached() {
        childUpdates.dispose();
        for (ItemControllerSource<?> source : sources) {
            source.detach();
        }
    }
}
