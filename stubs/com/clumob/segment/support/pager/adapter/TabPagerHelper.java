package com.clumob.segment.support.pager.adapter;

import android.content.res.Configuration;

import com.clumob.segment.manager.SegmentAdapter;

/**
 * Stand-in for the clumob segment library's TabPagerHelper (no registry serves that library): the pager
 * adapter of a tabbed screen, whose pages follow the screen's lifecycle and hear its configuration changes.
 */
public interface TabPagerHelper extends SegmentAdapter {

    void onDestroy();

    void onConfigurationChanged(Configuration newConfig);
}
