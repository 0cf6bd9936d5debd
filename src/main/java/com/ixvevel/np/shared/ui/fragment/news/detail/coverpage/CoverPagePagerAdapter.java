/*
 * Abstract ViewPager adapter with no members of its own; CoverPageListAdapter.getCoverPageAdapter
 * returns this type.
 */
package com.ixvevel.np.shared.ui.fragment.news.detail.coverpage;

public abstract class CoverPagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

}
