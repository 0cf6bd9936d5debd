/*
 * Adapts a page count and a page factory to ViewPager. Each page is built on demand by the
 * factory, added to the container and returned as its own key, so isViewFromObject compares by
 * identity and destroyItem removes that same view. Titles come from an optional provider and fall
 * back to an empty string.
 */
package com.ixvevel.np.shared.ui.fragment.home.budget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class BudgetPagerAdapter extends PagerAdapter {

    private CustomViewPager.PageViewFactory viewProvider;
    private CustomViewPager.PageTitleProvider titleProvider;
    private int count;

    public BudgetPagerAdapter(int count,
                              CustomViewPager.PageViewFactory viewProvider) {
        super();
        this.count = count;
        this.viewProvider = viewProvider;
    }

    /**
     * Sets the count.
     *
     * @param count the new count
     */
    public void setCount(int count) {
        // Only stores the value; nothing here tells the pager that the count changed.
        this.count = count;
    }

    public void setTitleProvider(CustomViewPager.PageTitleProvider titleProvider) {
        this.titleProvider = titleProvider;
    }

    /*
     * (non-Javadoc)
     *
     * @see androidx.viewpager.widget.PagerAdapter#getCount()
     */
    @Override
    public int getCount() {
        return count;
    }

    /*
     * (non-Javadoc)
     *
     * @see androidx.viewpager.widget.PagerAdapter#getPageTitle(int)
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titleProvider != null ? titleProvider.getPageTitle(position) : "";
    }

    /*
     * (non-Javadoc)
     *
     * @see androidx.viewpager.widget.PagerAdapter#instantiateItem(android.view.ViewGroup, int)
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = viewProvider.createPageView(position, container);
        // Index 0 puts the new page first among the container's children. The view itself is
        // returned as the key that isViewFromObject and destroyItem later receive.
        container.addView(v, 0);
        return v;
    }

    /*
     * (non-Javadoc)
     *
     * @see androidx.viewpager.widget.PagerAdapter#isViewFromObject(android.view.View,
     * java.lang.Object)
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
