/*
 * Handles a tap on a budget page view by passing the page factory's scroll to the adapter's
 * openScroll, which logs the tap and opens the scroll's target.
 */
package com.ixvevel.np.shared.ui.fragment.home.budget;

import android.view.View;

class BudgetItemClickListener implements View.OnClickListener {
    final BudgetPageFactory factory;

    BudgetItemClickListener(BudgetPageFactory budgetPageFactory) {
        this.factory = budgetPageFactory;
    }

    @Override
    public void onClick(View v) {
        BudgetScrollAdapter.openScroll(factory.adapter, factory.scroll);
    }
}
