package ui.pager;

import android.database.DataSetObserver;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Allows different PagerAdapter to be added to different
 * indices, works as concatenated mAdapter
 */

public class FragmentSequenceAdapter extends FragmentStatePagerAdapter {
    private List<FragmentStatePagerAdapter> mAdapters = new ArrayList<>();
    /**
     * Zero means not yet computed, so a total of zero is re-summed on every getCount() call.
     */
    private int mCachedSize;
    private Bundle mBaseArguments;
    private DataSetObserver mObserver = new ChildDataObserver();

    public FragmentSequenceAdapter(FragmentManager fm, Bundle baseArguments) {
        super(fm);
        mBaseArguments = baseArguments;
    }

    @Override
    public Fragment getItem(int position) {
        int prevSize = 0;
        int newSize;
        Fragment fragment = null;
        for (FragmentStatePagerAdapter adapter : mAdapters) {
            newSize = prevSize + adapter.getCount();
            // The first child whose running end exceeds position owns it, and position minus
            // prevSize is the index inside that child.
            if (newSize > position) {
                fragment = adapter.getItem(position - prevSize);
                //adds the default arguments to the fragment
                final Bundle f_args = fragment.getArguments();
                // Base arguments go in first so the fragment's own keys win on a clash: if both
                // set the same key, the fragment's value stays.
                final Bundle args = new Bundle();
                if (mBaseArguments != null) {
                    args.putAll(mBaseArguments);
                }
                if (f_args != null) {
                    args.putAll(f_args);
                }
                fragment.setArguments(args);
                break;
            } else {
                prevSize = newSize;
            }
        }
        // Null when position is at or beyond the summed total.
        return fragment;
    }

    /**
     * Adds a new adapter to the group
     */
    public void addItem(FragmentStatePagerAdapter adapter) {
        // mCachedSize is not cleared here, so a total cached earlier leaves this child out until
        // notifyDataSetChanged() runs.
        mAdapters.add(adapter);
        // The shared observer's onChanged calls notifyDataSetChanged(), which clears the cached total.
        adapter.registerDataSetObserver(mObserver);
    }

    /**
     * Returns the index of the adapter that contains the given
     * fragment position, paired with that position
     */
    public int[] getPositionFor(int position) {
        int[] res = null;
        int i = 0;
        int prevSize = 0;
        int newSize;
        for (FragmentStatePagerAdapter adapter : mAdapters) {
            newSize = prevSize + adapter.getCount();
            if (newSize > position) {
                res = new int[]{i, position};
                break;
            } else {
                prevSize = newSize;
            }
            i++;
        }
        // Null when no child covers position.
        return res;
    }

    /**
     * Returns the adapter at the desired index
     */
    public FragmentStatePagerAdapter getAdapterAt(int index) {
        return mAdapters.get(index);
    }

    /**
     * Returns the total number of adapters added
     */
    public int size() {
        return mAdapters.size();
    }

    protected void copyStateTo(FragmentSequenceAdapter dest) {
        // The list itself is shared, not copied, so adding to either adapter changes both.
        dest.mAdapters = this.mAdapters;
        dest.mBaseArguments = this.mBaseArguments;
    }

    @Override
    public int getCount() {
        if (mCachedSize == 0) {
            for (FragmentStatePagerAdapter adapter: mAdapters){
                mCachedSize += adapter.getCount();
            }
        }
        return mCachedSize;
    }

    @Override
    public void notifyDataSetChanged() {
        // Cleared first so the next getCount() re-sums the children.
        mCachedSize = 0;
        super.notifyDataSetChanged();
    }

    private class ChildDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            FragmentSequenceAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }
}
