package com.fentatro.dorlavia.epaper.screens.home;

import com.clumob.segment.support.pager.adapter.SegmentPagerAdapter;

import lib.epaper.core.feature.presenter.home.viewdata.HomeTab;
import lib.list.items.controller.source.TabList;

/**
 * The pager of the e-paper home: one page per tab, titled with the tab's name.
 */
public class TabPagerAdapter extends SegmentPagerAdapter<HomeTab> {
    private final TabList<HomeTab> tabs;

    public TabPagerAdapter(TabList<HomeTab> tabs, HomeFragmentFactory fragmentFactory) {
        super(tabs, fragmentFactory);
        this.tabs = tabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.itemAt(position).getInfo().getName();
    }
}
