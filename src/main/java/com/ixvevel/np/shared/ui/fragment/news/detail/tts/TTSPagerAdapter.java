/*
 * Serves the read-aloud pager's pages from a sequence of section adapters and drives playback as
 * the user swipes. addItem adds each TtsSectionPagerAdapter to sections and hooks it to the shared
 * listener. getItemPosition maps a page back to its global position through the stable ids those
 * sections expose. setPrimaryItem stops the page that was playing and lets a loaded
 * TtsNewsFragment reset its section and refresh the data set. It then tells the new page to start
 * reading. setViewPager must be called first, or the listener and the notification size updates do
 * nothing.
 */
package com.ixvevel.np.shared.ui.fragment.news.detail.tts;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvevel.np.shared.manager.TTSNotificationInteractor;

import java.util.ArrayList;
import java.util.List;

import ui.pager.FragmentSequenceAdapter;

public class TTSPagerAdapter extends FragmentSequenceAdapter {

    /**
     * Kept so destroyItem can remove a fragment directly when the base class fails to destroy it.
     */
    private final FragmentManager fragmentManager;
    private ViewPager viewPager;
    /**
     * -1 means no page has started reading yet, so the next setPrimaryItem call counts as a change
     * even at position 0.
     */
    private int currentPosition = -1;
    private TTSSingleItemFragment currentFragment;
    /**
     * Only section adapters, in the order they were added; getItemPosition and setPrimaryItem both
     * rely on that order to turn a section index into a global position.
     */
    private List<TtsSectionPagerAdapter> sections = new ArrayList<>();

    private OnFragmentSelectedListener listener = new OnFragmentSelectedListener() {
        @Override
        public void onFragmentSelected(TtsSectionPagerAdapter tab, TTSSingleItemFragment f) {
            if (viewPager != null) {
                // The loader page on show makes way for its section's item pages.
                if (f == currentFragment) {
                    tab.reset();
                    notifyDataSetChanged();
                }
            }
        }
    };

    TTSPagerAdapter(FragmentManager fm, Bundle args) {
        super(fm, args);
        fragmentManager = fm;
    }

    @Override
    public void addItem(FragmentStatePagerAdapter adapter) {
        super.addItem(adapter);
        if (adapter instanceof TtsSectionPagerAdapter) {
            TtsSectionPagerAdapter tab = (TtsSectionPagerAdapter) adapter;
            tab.setCallback(listener);
            sections.add(tab);
        }
    }

    public TTSSingleItemFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // If the base teardown throws, the fragment is removed at once with commitNow, so it
            // is gone before the pager goes on.
            super.destroyItem(container, position, object);
        } catch (Exception e) {
            e.printStackTrace();
            Fragment fragment = (Fragment) object;
            fragmentManager.beginTransaction().remove(fragment).commitNow();
        }
    }

    @Override
    public int getCount() {
        // Each count query also pushes the size to the notification interactor, but only after
        // setViewPager has been called.
        int t = super.getCount();
        if (viewPager != null) {
            TTSNotificationInteractor.getInstance(viewPager.getContext()).setSize(t);
        }
        return t;
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof TTSSingleItemFragment) {
            long detailIdHash = ((TTSSingleItemFragment) object).getDetailIdHash();
            // Global positions run across sections in order. With section counts 3 and 4, a page
            // whose id hash equals the second section's stable id at index 1 gets position 3 + 1 =
            // 4.
            int position = 0;
            for (TtsSectionPagerAdapter section : sections) {
                int sectionCount = section.getCount();
                for (int index = 0; index < sectionCount; index++) {
                    if (detailIdHash == section.getStableId(index)) {
                        return position + index;
                    }
                }
                position += sectionCount;
            }
        }
        // -2 marks the item as no longer present
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        boolean change;
        // The pager calls this method repeatedly for the same page, so playback is only stopped
        // and restarted when the position really changes.
        if (currentPosition != position) {
            currentPosition = position;
            if (currentFragment != null) {
                // The previous page is stopped before currentFragment is replaced, or two pages
                // could read at once.
                currentFragment.stopPlaybackIfReady();
            }
            change = true;
        } else {
            change = false;
        }

        if (object instanceof TTSSingleItemFragment) {
            currentFragment = (TTSSingleItemFragment) object;
            if (object instanceof TtsNewsFragment) {
                TtsNewsFragment fragment = (TtsNewsFragment) object;
                if (fragment.getResult() != null) {
                    // Finds the section holding this position. With section counts 1 and 5 and
                    // position 3, the first check is 3 <= 0 (false, start becomes 1) and the
                    // second is 3 <= 5, so the second section is passed to the listener and reset.
                    int limit = position;
                    int total = size();
                    int startPosition = 0;
                    for (int index = 0; index < total; index++) {
                        TtsSectionPagerAdapter adapter = (TtsSectionPagerAdapter) getAdapterAt(index);
                        if (limit <= (startPosition + adapter.getCount() - 1)) {
                            this.listener.onFragmentSelected(adapter, this.currentFragment);
                            break;
                        } else {
                            startPosition += adapter.getCount();
                        }
                    }
                }
            }
        }
        super.setPrimaryItem(container, position, object);

        if (change) {
            TTSNotificationInteractor.getInstance(container.getContext()).setSize(getCount());
            // A page that cannot start yet returns false; resetting currentPosition to -1 makes
            // the next call for the same position try again.
            boolean started = currentFragment.startReadAloud();
            if (!started) {
                currentPosition = -1;
            }
        }
    }

    public interface OnFragmentSelectedListener {
        void onFragmentSelected(TtsSectionPagerAdapter tabAdapter, TTSSingleItemFragment selected);
    }
}
