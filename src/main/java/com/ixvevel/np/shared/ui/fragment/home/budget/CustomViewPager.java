package com.ixvevel.np.shared.ui.fragment.home.budget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages come from a factory: setPageFactory installs a BudgetPagerAdapter for the
 * given page count, titled by the provider set through setTitleChangeListner.
 */
public class CustomViewPager extends ViewPager {

    private PageTitleProvider titleProvider;

    public interface PageViewFactory {
        View createPageView(int position, ViewGroup container);
    }

    public interface PageTitleProvider {
        String getPageTitle(int position);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleChangeListner(PageTitleProvider titleProvider) {
        this.titleProvider = titleProvider;
    }

    public void setPageFactory(int count, PageViewFactory factory) {
        BudgetPagerAdapter adapter = new BudgetPagerAdapter(count, factory);
        adapter.setTitleProvider(titleProvider);
        setAdapter(adapter);
    }
}
