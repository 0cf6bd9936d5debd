/*
 * Base for fragments whose layout holds a ViewPager, and which pass menu building, menu selection,
 * navigation lock and screen naming to the fragment on the current page. The adapter is kept in a
 * field and pushed into the pager by setPagerAdapter, again in onActivityCreated once the view
 * exists; getCurrentFragment resolves the current page's fragment through it. The current page
 * index and the pager id go through saveState and onRestoreState, and page scroll events call
 * onResponseFinished.
 */
package app.recycler;

import ui.pager.PrimaryItemSource;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.menu.MenuModel;

import java.util.Random;

public abstract class PagerFragment<T extends PagerFragment.PagerHolder> extends BaseFragment<T> implements ViewPager.OnAdapterChangeListener {

    private androidx.viewpager.widget.PagerAdapter pagerAdapter;

    /**
     * With no current page fragment, no subclass items are added; only the "More" item can still
     * appear.
     */
    @Override
    protected void onInflateMenu(Menu menu, MenuInflater inflater) {
        final BaseFragment currentFragment = getCurrentFragment();
        if (null != currentFragment) {
            currentFragment.onInflateMenu(menu, inflater);
        }
    }

    /**
     * Copies a newly set pager adapter into the field, keeping getPagerAdapter in step when the
     * pager's adapter changes.
     */
    @Override
    public void onAdapterChanged(ViewPager viewPager, androidx.viewpager.widget.PagerAdapter oldAdapter, androidx.viewpager.widget.PagerAdapter newAdapter) {
        if (pagerAdapter != newAdapter) {
            pagerAdapter = newAdapter;
        }
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Bundle.getInt gives 0 for a missing key, so a bundle without a position selects the
        // first page.
        final int pos = savedInstanceState.getInt("pagerPosition");
        getHolder().pager.setCurrentItem(pos);
    }

    @Override
    public void saveState(Bundle outState) {
        // Reads the pager from the holder; resetState calls this before nulling the holder.
        outState.putInt("pagerPosition", getHolder().pager.getCurrentItem());
        outState.putInt("pagerId", getHolder().pager.getId());
        super.saveState(outState);
    }

    /**
     * Delegates to the current page's fragment, so the popup shows that page's items.
     */
    public MenuModel createMenuModel() {
        final BaseFragment currentFragment = getCurrentFragment();
        if (null != currentFragment) {
            return currentFragment.createMenuModel();
        }
        return null;
    }

    /**
     * Returns null with no adapter, with getCount() at 0, or with no holder or pager, or while the pager has
     * no adapter yet (a page is built only once the pager holds its adapter). Otherwise a
     * PrimaryItemSource adapter answers directly; for other adapters, a non-BaseFragment from instantiateItem()
     * gives null.
     */
    protected BaseFragment getCurrentFragment() {
        PagerHolder h = getHolder();
        BaseFragment currentFragment = null;
        if (getPagerAdapter() != null && getPagerAdapter().getCount() > 0 && h != null && h.pager != null && h.pager.getAdapter() != null) {
            if (getPagerAdapter() instanceof PrimaryItemSource) {
                currentFragment = (BaseFragment) ((PrimaryItemSource) getPagerAdapter()).getCurrentItem();
            } else {
                int currentItem = h.pager.getCurrentItem();
                Object itemAt = getPagerAdapter().instantiateItem(h.pager, currentItem);
                if (itemAt instanceof BaseFragment) {
                    currentFragment = (BaseFragment) itemAt;
                }
            }
        }
        return currentFragment;
    }


    public androidx.viewpager.widget.PagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public String getClassScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void bindViews(T holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
    }

    /**
     * The adapter is always stored; it reaches the pager only when the holder exists and the pager
     * holds another adapter, so calls before the view exists are applied later in
     * onActivityCreated.
     */
    public void setPagerAdapter(androidx.viewpager.widget.PagerAdapter adapter) {
        this.pagerAdapter = adapter;
        if (null != getHolder() && getHolder().pager.getAdapter() != adapter) {
            getHolder().pager.setAdapter(adapter);
        }
    }

    /**
     * Final. Example: a pager class whose current page reports "List" gives "<class name>/List";
     * an empty page name leaves the class name alone.
     */
    @Override
    public final String getScreenName() {
        String classScreenName = getClassScreenName();
        if (getPagerAdapter() != null && getPagerAdapter().getCount() > 0 && getHolder() != null) {
            Object oi = getPagerAdapter().instantiateItem(getHolder().pager, getHolder().pager.getCurrentItem());
            if (oi instanceof BaseFragment) {
                String screenName = ((BaseFragment) oi).getScreenName();
                if (!TextUtils.isEmpty(screenName)) {
                    if (TextUtils.isEmpty(classScreenName)) {
                        classScreenName = ((BaseFragment) oi).getScreenName();
                    } else {
                        classScreenName = classScreenName + "/" + ((BaseFragment) oi).getScreenName();
                    }
                }

            }

        }
        return classScreenName;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // setPagerId does nothing unless a holder subclass overrides it; the random value is used
        // only when the bundle has no "pagerId".
        if (null != savedInstanceState)
            getHolder().setPagerId(savedInstanceState.getInt("pagerId", new Random().nextInt(Integer.MAX_VALUE)));
        // Applied before super so retries and onReadyToFetch in the base class see the pager with
        // its adapter.
        setPagerAdapter(getPagerAdapter());
        super.onActivityCreated(savedInstanceState);
        // Each scroll step and scroll state change calls onResponseFinished; selecting a page does
        // nothing on its own.
        getHolder().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                onResponseFinished();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onResponseFinished();
            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    /**
     * Uses the current page's answer and falls back to the base default only when no page fragment
     * is found.
     */
    @Override
    public boolean isNavigationLocked() {
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null)
            return fragment.isNavigationLocked();

        return super.isNavigationLocked();
    }

    /**
     * Finds the ViewPager by the id passed in; concrete holders choose that id.
     */
    public abstract static class PagerHolder extends BaseHolder {

        public final ViewPager pager;

        public PagerHolder(View rootView, int pagerId) {
            super(rootView);
            this.pager = (ViewPager) rootView.findViewById(pagerId);
        }

        public void setPagerId(int id) {

        }
    }

    /**
     * Forwards popup selections to the current page's fragment and drops them when there is none.
     */
    public void onMenuModelItemSelected(MenuModel.MenuItemModel item) {
        final BaseFragment currentFragment = getCurrentFragment();
        if (null != currentFragment) {
            currentFragment.onMenuModelItemSelected(item);
        }
    }
}
