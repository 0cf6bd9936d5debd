/*
 * Builds each page of the budget carousel from three consecutive scroll items, so page i shows
 * items 3i, 3i+1 and 3i+2. Each page gets a click listener that opens the whole scroll through the
 * adapter.
 */
package com.ixvevel.np.shared.ui.fragment.home.budget;

import android.view.View;
import android.view.ViewGroup;

import com.ixvevel.np.data.model.news.budget.BudgetScroll;

import app.home3.BudgetScrollView;

class BudgetPageFactory implements CustomViewPager.PageViewFactory {
    final BudgetScrollAdapter adapter;
    /**
     * Holds the number of scroll items, not pages: setupPager passes the list size here and gives
     * the page count to the pager separately.
     */
    final int pageCount;
    final BudgetScroll scroll;

    BudgetPageFactory(BudgetScrollAdapter BudgetScrollAdapter, int pageCount, BudgetScroll scroll) {
        this.adapter = BudgetScrollAdapter;
        this.pageCount = pageCount;
        this.scroll = scroll;
    }

    @Override
    public View createPageView(int i, ViewGroup container) {
        int k;
        BudgetScroll.BudgetScrollListItem budgetScrollListItem1 = null;
        BudgetScroll.BudgetScrollListItem budgetScrollListItem2 = null;
        BudgetScroll.BudgetScrollListItem budgetScrollListItem3 = null;

        // Example: with 7 items, page 2 checks k = 6, 7 and 8. Only index 6 passes the k <=
        // pageCount - 1 test, so the second and third slots stay null. The short-circuit means get
        // is never called past the list end.
        k = i * 3;

        if (k <= pageCount - 1 && scroll.getItems().get(k) != null) {
            budgetScrollListItem1 = scroll.getItems().get(k);
        }

        k = i * 3 + 1;

        if (k <= pageCount - 1 && scroll.getItems().get(k) != null) {
            budgetScrollListItem2 = scroll.getItems().get(k);
        }

        k = i * 3 + 2;

        if (k <= pageCount - 1 && scroll.getItems().get(k) != null) {
            budgetScrollListItem3 = scroll.getItems().get(k);
        }

        // Context, image cache and language come from the adapter's static accessors. The context
        // is set only once the adapter has created a view holder.
        View view = new BudgetScrollView(BudgetScrollAdapter.getContext(adapter), budgetScrollListItem1, budgetScrollListItem2, budgetScrollListItem3,
                BudgetScrollAdapter.getPageHost(adapter).getImageCache(), BudgetScrollAdapter.getPubLang(adapter))
                .inflateBudgetRows(0, container, BudgetScrollAdapter.getPubLang(adapter));
        view.setOnClickListener(new BudgetItemClickListener(this));
        return view;
    }
}
