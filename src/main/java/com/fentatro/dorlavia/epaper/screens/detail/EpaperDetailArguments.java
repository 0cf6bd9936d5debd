/*
 * Holds the context, inflater and scheduler it is given once and reuses them for each page. The
 * pager calls it with the container the page goes into.
 */
package com.fentatro.dorlavia.epaper.screens.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.clumob.segment.manager.SegmentView;
import com.clumob.segment.support.pager.adapter.SegmentPagerAdapter;

import core.epaper.kit.feature.viewdata.detail.page.PageItem;
import io.reactivex.Scheduler;
import modules.epaper.core.feature.controller.detail.EpaperScreenContext;
import modules.epaper.core.feature.controller.detail.state.EpaperScreenState;
import modules.epaper.core.feature.presenter.detail.viewdata.EpaperDetailViewModel;

/**
 * What the detail screen's pager makes its pages with: each page item gets a web view screen bound to
 * its own page controller.
 */
public class EpaperDetailArguments implements SegmentPagerAdapter.SegmentProvider<PageItem> {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The scheduler each page screen is built with; the component passes the main-thread one.
     */
    private final Scheduler scope;

    public EpaperDetailArguments(Context context, LayoutInflater inflater, Scheduler scope) {
        this.context = context;
        this.inflater = inflater;
        this.scope = scope;
    }

    @Override
    public SegmentView createSegmentView(ViewGroup container, PageItem item) {
        EpaperWebViewScreen screen = new EpaperWebViewScreen(context, inflater, container, scope);
        // Each page's state pairs the item's page info with its page's file, and each page gets a
        // new EpaperDetailViewModel, so pages keep separate view state.
        screen.setController(new EpaperScreenContext(new EpaperScreenState(item.getPageInfo(), item.getPage().getFile()),
                new EpaperDetailViewModel(), context));
        return screen;
    }
}
