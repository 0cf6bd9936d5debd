/*
 * Joins several DetailPagerAdapter sections into one ViewPager sequence and keeps the pager
 * consistent when a section grows after its article loads. A global position is mapped to a
 * section by walking the sections in order and subtracting the counts before it. setPrimaryItem
 * records the previous and current page, and labels each newly shown fragment with how it was
 * reached. When a loaded NewsDetailFragment becomes primary, setPrimaryItem calls
 * sectionChangeListener, which addItem also installs on each section. That listener refreshes the
 * section, then either re-notifies this adapter with a shifted current item or swaps in a fresh
 * adapter copy.
 */
package com.ixvevel.np.shared.ui.fragment.news.detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.article.ArticleDetailFragment;
import ui.pager.FragmentSequenceAdapter;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;
import com.ixvevel.np.shared.ui.indicator.AnimatingPagerIndicator;

public class NewsDetailPagerAdapter extends FragmentSequenceAdapter {

    private final FragmentManager fragmentManager;

    /**
     * Both start at -1, meaning no page has been made primary yet; getSwipeLabel reports "Tap" in
     * that state.
     */
    private int previousPosition = -1;
    private int currentPosition = -1;
    private Fragment currentFragment;
    private ViewPager viewPager;
    private Handler handler = new Handler(Looper.getMainLooper());
    private AnimatingPagerIndicator indicator;

    public NewsDetailPagerAdapter(FragmentManager fm, Bundle extras) {
        super(fm, extras);
        fragmentManager = fm;
    }

    private String getSwipeLabel(int position) {
        String ctr;
        // Compares the previous primary page with the new one: moving from 4 to 3 gives
        // "Swipe-Left", and from 3 to 4 gives "Swipe-Right".
        if (previousPosition == -1) {
            ctr = "Tap";
        } else if (previousPosition > position) {
            ctr = "Swipe-Left";
        } else if (previousPosition < position) {
            ctr = "Swipe-Right";
        } else {
            ctr = "";
        }
        return ctr;
    }

    @Override
    public void addItem(FragmentStatePagerAdapter adapter) {
        super.addItem(adapter);
        // Only DetailPagerAdapter sections get the listener; other adapters are added without it.
        if (adapter instanceof DetailPagerAdapter) {
            ((DetailPagerAdapter) adapter).setPageListener(sectionChangeListener);
        }
    }

    /**
     * Maps a global position to a section and a local index. Example: with sections of 3 and 5
     * items, position 4 fails 4 <= 0+3-1, so pos becomes 3; it passes 4 <= 3+5-1, so item 1 of the
     * second section is returned. Positions past the last section give null, and every section
     * must be a DetailPagerAdapter or the cast throws.
     */
    public Object getItemAtPosition(int position) {
        final int count = size();
        int pos = 0;
        for (int i = 0; i < count; i++) {
            DetailPagerAdapter a = (DetailPagerAdapter) this.getAdapterAt(i);
            if (position <= (pos + a.getCount() - 1)) {
                return a.getListItem(position - pos);
            }
            pos += a.getCount();
        }
        return null;
    }

    public SectionInfo getSectionInfo(int position) {
        final int count = size();
        int pos = 0;
        for (int i = 0; i < count; i++) {
            DetailPagerAdapter a = (DetailPagerAdapter) this.getAdapterAt(i);
            if (position <= (pos + a.getCount() - 1)) {
                return a.getSectionInfo(position - pos);
            }
            pos += a.getCount();
        }
        return null;
    }

    public void setPagerViews(ViewPager viewPager, AnimatingPagerIndicator indicator) {
        this.viewPager = viewPager;
        this.indicator = indicator;
    }

    /**
     * Carries the base adapter state, the pager and the indicator over to a replacement adapter,
     * which needs them for instantiateItem and the section listener.
     */
    protected void copyViewPagerTo(NewsDetailPagerAdapter nAdapter) {
        super.copyStateTo(nAdapter);
        nAdapter.viewPager = viewPager;
        nAdapter.indicator = indicator;
    }

    @Override
    public int getItemPosition(Object object) {
        // A loaded NewsDetailFragment reports POSITION_NONE, so on a data-set change the pager
        // drops and recreates it instead of keeping the old instance.
        if (object instanceof NewsDetailFragment) {
            Object data = ((NewsDetailFragment) object).getLoadedData();
            if (data != null) {
                return POSITION_NONE;
            }
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object oj = super.instantiateItem(container, position);
        // Each article fragment gets the pager reference when it is created.
        if (oj instanceof ArticleDetailFragment) {
            ((ArticleDetailFragment) oj).setPager(viewPager);
        }
        return oj;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Runs only when the primary page changes, so repeated calls for the same page leave
        // previousPosition intact.
        if (currentPosition != position) {
            previousPosition = currentPosition;
            currentPosition = position;
            String ctr = getSwipeLabel(position);
            if (object instanceof Fragment && !TextUtils.isEmpty(ctr)) {
                Fragment f = (Fragment) object;
                if (f.getArguments() != null) {
                    // The label is written into the fragment's own argument bundle; fragments
                    // without arguments are skipped.
                    f.getArguments().putString("ctr_label", ctr);
                }
            }
        }
        currentFragment = (Fragment) object;
        if (object instanceof ArticleDetailFragment
                && object instanceof NewsDetailFragment) {
            Object loadedData = ((NewsDetailFragment) object).getLoadedData();
            // Only a fragment that already has data triggers a section update, and the walk stops
            // at the section containing position.
            if (loadedData != null) {
                final int count = size();
                int pos = 0;
                for (int i = 0; i < count; i++) {
                    DetailPagerAdapter a = (DetailPagerAdapter) this.getAdapterAt(i);
                    if (position <= (pos + a.getCount() - 1)) {
                        sectionChangeListener.onSectionUpdated(a, (ArticleDetailFragment) currentFragment);
                        break;
                    }
                    pos += a.getCount();
                }
            }
        }
        super.setPrimaryItem(container, position, object);
    }

    private OnSectionUpdateListener sectionChangeListener = new OnSectionUpdateListener() {
        @Override
        public void onSectionUpdated(DetailPagerAdapter adapter, ArticleDetailFragment fragment) {
            // Calls made before setPagerViews, or for a fragment that is no longer primary, are
            // ignored.
            if (viewPager == null || currentFragment != fragment) {
                return;
            }
            // True when the user moved to a lower position.
            boolean isRight = previousPosition > currentPosition;
            int prevPosition = viewPager.getCurrentItem();
            final int count = size();
            int pos = 0, newPos = 0;
            for (int i = 0; i < count; i++) {
                DetailPagerAdapter a = (DetailPagerAdapter) NewsDetailPagerAdapter.this.getAdapterAt(i);
                if (a == adapter) {
                    if (isRight) {
                        int nCount = a.getCount();
                        a.notifyDataSetChanged();
                        // In this direction only growth matters: newPos is the number of pages
                        // added, and a section that stays the same size or shrinks ends the
                        // update.
                        if (a.getCount() > nCount) {
                            newPos = a.getCount() - nCount;
                        } else {
                            return;
                        }
                    }
                    break;
                }
                pos += a.getCount();
            }
            // pos is now the global start of the section, so the pager must be on that section's
            // first page. Example: a section starting at 3 grows from 4 to 6 pages, so the whole
            // adapter is notified and the pager jumps from 3 to 5 without animation.
            if (prevPosition == pos) {
                if (isRight) {
                    notifyDataSetChanged();
                    viewPager.setCurrentItem(prevPosition + newPos, false);
                } else {
                    adapter.notifyDataSetChanged();
                    // Otherwise a new adapter with copied state replaces this one, the pager
                    // returns to the same index and the indicator is reattached to it.
                    NewsDetailPagerAdapter nAdapter = new NewsDetailPagerAdapter(fragmentManager, null);
                    copyViewPagerTo(nAdapter);
                    viewPager.setAdapter(nAdapter);
                    viewPager.setCurrentItem(prevPosition, false);
                    if (indicator != null) {
                        indicator.attachToPager(viewPager, false, null);
                    }
                }
            }
        }
    };

    public static interface OnSectionUpdateListener {
        void onSectionUpdated(DetailPagerAdapter pagerAdapter, ArticleDetailFragment fragment);
    }

}
