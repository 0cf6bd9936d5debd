/*
 * Relays the current page index into one BehaviorSubject that every strip cell shares, so each
 * cell sees page changes from the same source.
 */
package com.fentatro.dorlavia.epaper.screens.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.clumob.recyclerview.adapter.RecyclerAdapter;
import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.detail.viewHolder.DetailPageStripItemViewHolder;

import core.epaper.kit.feature.viewdata.detail.strip.PageStripItem;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import stream.core.StateStream;

/**
 * Makes the page strip's cells, each of which follows the page in view to mark itself selected.
 */
public class PageStripSelection implements RecyclerAdapter.Provider<PageStripItem> {
    /**
     * A BehaviorSubject hands its latest value to each new subscriber, so a cell made after a page
     * change still learns the current page. Before the first index arrives, it has nothing to
     * give.
     */
    private final BehaviorSubject<Integer> selectedPage = BehaviorSubject.create();

    public PageStripSelection(StateStream<Integer> currentPage) {
        currentPage.scopedTo(AndroidSchedulers.mainThread()).subscribe(selectedPage);
    }

    @Override
    public RvViewHolder<PageStripItem> provideViewHolder(ViewGroup parent, int viewType) {
        return new DetailPageStripItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.detail_page_strip_item, parent, false), selectedPage);
    }
}
