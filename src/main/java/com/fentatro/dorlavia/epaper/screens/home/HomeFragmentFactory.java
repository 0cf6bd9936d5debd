/*
 * Called by the home's pager for each tab. It picks one of the two screen factories by the tab's
 * kind and passes both the same SegmentData it was built with.
 */
package com.fentatro.dorlavia.epaper.screens.home;

import android.view.ViewGroup;

import com.clumob.segment.manager.SegmentView;
import com.clumob.segment.support.pager.adapter.SegmentPagerAdapter;
import com.fentatro.dorlavia.epaper.screens.component.EPaperScreenComponent.ScreenFactory;

import lib.epaper.core.feature.presenter.home.viewdata.HomeTab;
import segment.framework.core.model.SegmentData;

/**
 * Makes the screen of each e-paper home tab, for the home's own SegmentData: the featured screen or
 * the all e-papers screen.
 */
public class HomeFragmentFactory implements SegmentPagerAdapter.SegmentProvider<HomeTab> {
    private final ScreenFactory featuredScreen;
    private final ScreenFactory allEpapersScreen;
    /**
     * The home's own SegmentData, passed unchanged to every tab's screen.
     */
    private final SegmentData segmentData;

    public HomeFragmentFactory(ScreenFactory featuredScreen, ScreenFactory allEpapersScreen,
                               SegmentData segmentData) {
        this.featuredScreen = featuredScreen;
        this.allEpapersScreen = allEpapersScreen;
        this.segmentData = segmentData;
    }

    @Override
    public SegmentView createSegmentView(ViewGroup container, HomeTab tab) {
        // Switching on a null tab kind throws NullPointerException; FEATURED, and any kind without
        // its own case, gets the featured screen.
        switch (tab.getInfo().getTab()) {
            case ALLEPAPERS:
                return allEpapersScreen.createView(segmentData);
            case FEATURED:
            default:
                return featuredScreen.createView(segmentData);
        }
    }
}
