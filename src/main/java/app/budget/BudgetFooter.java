/*
 * A tail adapter that shows a single "more" button under the budget list. When a BudgetWidgetModel
 * response arrives, it keeps that model's list, sets whether the footer shows, and asks for a
 * refresh; the row count it reports then switches the row on or off. Binding labels the button
 * with the translated "more" word for the publication language and attaches a click handler. A
 * click reads the stored list's title, deep link and description, then opens the deep link or,
 * failing that, the description as a web page, but only from a BaseActivity.
 */
package app.budget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.news.budget.BudgetList;
import com.ixvevel.np.data.model.news.budget.BudgetWidgetModel;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.feed.DeeplinkLauncher;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.segment.BaseActivity;

/**
 * Built with the footer layout id; the language is kept for both the button label and the links a
 * click opens.
 */
public class BudgetFooter extends EmptyStateAdapter {

    private PublicationsManager.PubLang pubLang;

    /**
     * Replaced by each BudgetWidgetModel response and may become null, which the click handler
     * checks before opening anything.
     */
    private BudgetList budget;


    public BudgetFooter(PublicationsManager.PubLang lang) {
        super(ResourceIds.BUDGET_FOOTER);
        this.pubLang = lang;
    }

    private class FooterHolder extends TypedItemAdapter.TypedViewHolder {

        FooterHolder(int itemTypeViewId, Context context, ViewGroup parent) {
            super(itemTypeViewId, context, parent);
        }

        TextView getMoreButton() {
            return moreButton;
        }

        /**
         * As a field initializer this runs after the superclass constructor returns, so findView
         * works on whatever view that constructor set up.
         */
        private TextView moreButton = (TextView) findView(ViewIds.MORE_BUTTON);

        @Override
        public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager params, int position) {

            // Zero insets keep the footer flush, with none of the side padding the budget rows
            // apply.
            outRect.set(0, 0, 0, 0);

        }
    }


    /**
     * Starts false, so the footer reports no rows before the first response arrives.
     */
    private boolean hasMore = false;


    // The footer is only shown once more than three items were received
    @Override
    protected int getDataCount() {
        // A count of 0 removes the row entirely; otherwise the superclass count is used unchanged.
        return hasMore ? super.getDataCount() : 0;
    }

    @Override
    public boolean onRequestResponse(Request request, VolleyResponse response, Object result) {
        if (result instanceof BudgetWidgetModel) {

            budget = ((BudgetWidgetModel) result).getListItem();


            // A null list, null items or an empty item list all hide the footer.
            if (budget == null || budget.getItems() == null || budget.getItems().size() <= 0) {
                hasMore = false;
            } else {

                // Example: 5 items gives 5 > 3, so the footer is shown; 3 items does not reach
                // this assignment.
                if (budget.getItems().size() > 3) {
                    hasMore = true;
                }

            }

            // Requests a redraw so the new hasMore value is read through getDataCount.
            refreshWhenReady();
        }
        return super.onRequestResponse(request, response, result);
    }

    /**
     * Static helpers let the anonymous click listener reach the private list and openDetail
     * through the outer instance.
     */
    private static BudgetList getBudget(BudgetFooter footer) {
        return footer.budget;
    }

    private static void onMoreClicked(BudgetFooter footer, Context context) {
        footer.openDetail(context);
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);

        FooterHolder wrappedHolder = (FooterHolder) holder;

        ManagersHub manager = ManagersHub.getInstance(holder.getItemView().getContext());
        // Label is the language's translated "more" text followed by " >>".
        wrappedHolder.getMoreButton().setText(manager.getTranslationsById(pubLang.languageId).getMore() + " >>");
        wrappedHolder.getMoreButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops openDetail from reading a list that no response has supplied yet.
                if (getBudget(BudgetFooter.this) != null) {
                    onMoreClicked(BudgetFooter.this, v.getContext());
                }
            }
        });
    }

    private void openDetail(Context context) {
        // Each value falls back to an empty string, so openLink always receives non-null strings.
        CharSequence titleTwo = "";
        String title = "";

        CharSequence street = "";
        String nav = "";
        if (!TextUtils.isEmpty(budget.getTitle())) {
            titleTwo = budget.getTitle();
            title = titleTwo.toString();

        }

        if (!TextUtils.isEmpty(budget.getDeepLink())) {
            nav = budget.getDeepLink();
        }


        if (!TextUtils.isEmpty(budget.getDescription())) {
            street = budget.getDescription();
        }

        // The description is passed as the web address used when there is no deep link.
        openLink(context, nav, street.toString(), title);
    }

    private void openLink(Context context, String deepLink, String webUrl, String title) {

        // With any other context type, the click opens nothing.
        if (context instanceof BaseActivity) {

            // A deep link takes priority over the web page; if both are empty, nothing happens.
            if (!TextUtils.isEmpty(deepLink)) {
                DeeplinkLauncher.openDeeplink(context, null, deepLink, title, pubLang.code, pubLang.languageId, title);
            } else if (!TextUtils.isEmpty(webUrl)) {
                DeeplinkLauncher.openHtmlPage(new Bundle(), context, webUrl, title, true, false, pubLang, "webviewother");
            }


        }


    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int type, int fromPosition) {
        // Every footer row uses a FooterHolder, whatever the type.
        return new FooterHolder(type, context, parent);
    }
}
