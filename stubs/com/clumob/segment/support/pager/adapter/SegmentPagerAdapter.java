package com.clumob.segment.support.pager.adapter;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.clumob.segment.manager.Segment;
import com.clumob.segment.manager.SegmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the clumob segment library's pager adapter (no registry serves that library): one page
 * per item, each a segment view that the provider makes for the item. A page follows the adapter's
 * lifecycle state while it is in the pager, and is destroyed when the pager drops it.
 */
public class SegmentPagerAdapter<T> extends PagerAdapter implements TabPagerHelper {

    public interface SegmentProvider<T> {
        SegmentView createSegmentView(ViewGroup container, T item);
    }

    private final List<? extends T> items;
    private final SegmentProvider<T> provider;
    private final List<SegmentView> pages = new ArrayList<>();
    private Segment.State state = Segment.State.CREATED;

    public SegmentPagerAdapter(List<? extends T> items, SegmentProvider<T> provider) {
        this.items = items;
        this.provider = provider;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SegmentView page = provider.createSegmentView(container, items.get(position));
        container.addView(page.getRootView());
        pages.add(page);
        page.moveTo(state);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        SegmentView page = (SegmentView) object;
        container.removeView(page.getRootView());
        pages.remove(page);
        page.moveTo(Segment.State.DESTROYED);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((SegmentView) object).getRootView() == view;
    }

    @Override
    public void moveTo(Segment.State state) {
        this.state = state;
        for (SegmentView page : new ArrayList<>(pages)) {
            page.moveTo(state);
        }
    }

    public void onDestroy() {
        moveTo(Segment.State.DESTROYED);
        pages.clear();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (SegmentView page : new ArrayList<>(pages)) {
            page.dispatchConfigurationChanged(newConfig);
        }
    }
}
