/*
 * Abstract base that only passes the FragmentManager on; subclasses still provide getItem and
 * getCount.
 */
package app.ui.article;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class BaseFragmentStateAdapter extends FragmentStatePagerAdapter {
    public BaseFragmentStateAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
