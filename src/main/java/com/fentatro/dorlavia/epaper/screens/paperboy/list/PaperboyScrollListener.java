package com.fentatro.dorlavia.epaper.screens.paperboy.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages the paperboy list: when a downward scroll brings the last item into view, and no page is
 * loading and more remain, the next page is asked for.
 */
public abstract class PaperboyScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    public PaperboyScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || isLoading() || !hasMoreItems()) {
            return;
        }
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (lastVisible >= layoutManager.getItemCount() - 1) {
            loadMore();
        }
    }

    protected abstract boolean isLoading();

    public abstract boolean hasMoreItems();

    protected abstract void loadMore();
}
