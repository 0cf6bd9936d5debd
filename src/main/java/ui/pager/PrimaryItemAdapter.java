/*
 * Base FragmentStatePagerAdapter that exposes, through PrimaryItemSource, the fragment the pager
 * last made primary. Subclasses still supply getItem and getCount.
 */
package ui.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Tracks the fragment last passed to setPrimaryItem() and keeps only that one marked user-visible.
 */
public abstract class PrimaryItemAdapter extends FragmentStatePagerAdapter implements PrimaryItemSource {
    private Fragment mCurrentFragment;

    public PrimaryItemAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object getCurrentItem() {
        return mCurrentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // When the primary page changes, the previous fragment loses its user-visible hint;
        // passing the same fragment again leaves it untouched.
        if (mCurrentFragment != null && mCurrentFragment != object)
            if (mCurrentFragment.getUserVisibleHint())
                mCurrentFragment.setUserVisibleHint(false);
        mCurrentFragment = (Fragment) object;
        // A null object clears the tracked fragment without changing any hint.
        if (object != null && !mCurrentFragment.getUserVisibleHint()) {
            mCurrentFragment.setUserVisibleHint(true);
        }
    }
}
