package com.clumob.listitem.controller.source;

import io.reactivex.Observable;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

/**
 * Stand-in for the clumob list-item library's PaginatedSource (no registry serves that library): pages
 * of items, each a source, with the loading item above or below them while its callback says more pages
 * are there. Binding a loading item asks the callback for the next page on that side; past the most
 * pages kept, the page at the other end is unloaded.
 */
public class PaginatedSource<T extends ItemController> extends ItemControllerSource<T> {

    /** What the paginated source asks of its owner. */
    public interface PageCallback {
        boolean hasMoreTopPage();

        boolean hasMoreBottomPage();

        void loadNextTopPage();

        void loadNextBottomPage();

        void unloadingTopPage(ItemControllerSource<?> source);

        void unloadingBottomPage(ItemControllerSource<?> source);
    }

    private final T loadingItem;
    private final int maxPages;
    private final PageCallback callback;
    private final ArraySource<T> topLoader = new ArraySource<>();
    private final ArraySource<T> bottomLoader = new ArraySource<>();
    private final MultiplexSource<T> all = new MultiplexSource<>();
    private final Deque<ItemControllerSource<? extends T>> pages = new ArrayDeque<>();

    public PaginatedSource(T loadingItem, int maxPages, PageCallback callback) {
        this.loadingItem = loadingItem;
        this.maxPages = maxPages;
        this.callback = callback;
        all.addSource(topLoader);
        all.addSource(bottomLoader);
    }

    /** Adds a page below the others, unloading the top page when there are too many. */
    public void addPageInBottom(ItemControllerSource<? extends T> page) {
        pages.addLast(page);
        rebuild();
        if (pages.size() > maxPages) {
            ItemControllerSource<? extends T> dropped = pages.removeFirst();
            callback.unloadingTopPage(dropped);
            all.removeSource(dropped);
        }
        updateTopLoader();
        updateBottomLoader();
    }

    /** Adds a page above the others, unloading the bottom page when there are too many. */
    public void addPageOnTop(ItemControllerSource<? extends T> page) {
        pages.addFirst(page);
        rebuild();
        if (pages.size() > maxPages) {
            ItemControllerSource<? extends T> dropped = pages.removeLast();
            callback.unloadingBottomPage(dropped);
            all.removeSource(dropped);
        }
        updateTopLoader();
        updateBottomLoader();
    }

    /** Shows the loading item below the pages while the callback has more bottom pages. */
    public void updateBottomLoader() {
        bottomLoader.setItems(callback.hasMoreBottomPage() || pages.isEmpty()
                ? Collections.singletonList(loadingItem) : Collections.<T>emptyList());
    }

    /** Shows the loading item above the pages while the callback has more top pages. */
    public void updateTopLoader() {
        topLoader.setItems(!pages.isEmpty() && callback.hasMoreTopPage()
                ? Collections.singletonList(loadingItem) : Collections.<T>emptyList());
    }

    private void rebuild() {
        for (ItemControllerSource<? extends T> page : pages) {
            all.removeSource(page);
        }
        all.removeSource(bottomLoader);
        for (ItemControllerSource<? extends T> page : pages) {
            all.addSource(page);
        }
        all.addSource(bottomLoader);
    }

    @Override
    protected int computeItemCount() {
        return all.getItemCount();
    }

    @Override
    public T getItemForPosition(int position) {
        return all.getItemForPosition(position);
    }

    @Override
    public int getItemPosition(T item) {
        return all.getItemPosition(item);
    }

    @Override
    public Observable<SourceUpdateEvent> observeAdapterUpdates() {
        return all.observeAdapterUpdates();
    }

    @Override
    public void onItemAttached(int position) {
        if (position == 0 && topLoader.getItemCount() > 0) {
            callback.loadNextTopPage();
        } else if (position == getItemCount() - 1 && bottomLoader.getItemCount() > 0 && !pages.isEmpty()) {
            callback.loadNextBottomPage();
        }
        all.onItemAttached(position);
    }

    @Override
    public void onAttached() {
        all.attach();
    }

    @Override
    public void onDetached() {
        all.detach();
    }
}
