/*
 * Shows a budget ticker widget as a single recycler row. A network response carrying a
 * BudgetWidgetModel sets the scroll and asks for a refresh. Binding then fills a header title, a
 * carousel of three items per page and prev/next arrows. Taps on the button row or on any page log
 * an analytics event and open the scroll's deep link or web page. The current page index and the
 * scroll are kept across binds, and the context captured in createViewHolder is needed later by
 * the page factory and by openScroll.
 */
package com.ixvevel.np.shared.ui.fragment.home.budget;

import app.feed.DeeplinkLauncher;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.segment.BaseActivity;
import app.volley.VolleyRequestHelper;
import analytics.AnalyticsEvents;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.news.budget.BudgetScroll;
import com.ixvevel.np.data.model.news.budget.BudgetWidgetModel;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class BudgetScrollAdapter extends EmptyStateAdapter {

    private Context context;
    /**
     * currentPage survives rebinding, so a rebound row returns to the last page shown. pageCount
     * holds the number of items, not pages.
     */
    private int currentPage = 0, pageCount = 0;
    private PublicationsManager.PubLang pubLang;
    private BudgetScroll budgetScroll;
    private VolleyRequestHelper pageHost;

    public BudgetScrollAdapter(VolleyRequestHelper pageHost, PublicationsManager.PubLang pubLang) {
        super(ResourceIds.budget_scroll_widget);
        this.pubLang = pubLang;
        this.pageHost = pageHost;
    }

    /**
     * These static accessors let the page factory and the click listener in this package reach the
     * adapter's private state.
     */
    static Context getContext(BudgetScrollAdapter adapter) {
        return adapter.context;
    }

    static PublicationsManager.PubLang getPubLang(BudgetScrollAdapter adapter) {
        return adapter.pubLang;
    }

    static VolleyRequestHelper getPageHost(BudgetScrollAdapter adapter) {
        return adapter.pageHost;
    }

    static void openScroll(BudgetScrollAdapter adapter, BudgetScroll budgetScroll) {
        adapter.openScroll(budgetScroll);
    }

    /**
     * Reports one row when the scroll has at least one item, otherwise zero rows, whether the
     * scroll is null or its list is null or empty.
     */
    @Override
    protected int getDataCount() {
        if (budgetScroll != null) {
            if (budgetScroll.getItems() != null && budgetScroll.getItems().size() > 0) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public boolean onRequestResponse(Request request, VolleyResponse response, Object o) {
        // A model response replaces the scroll and calls refreshWhenReady. Every response, model
        // or not, is then passed on to the superclass.
        if (o instanceof BudgetWidgetModel) {
            budgetScroll = ((BudgetWidgetModel) o).getScrollItem();
            refreshWhenReady();
        }
        return super.onRequestResponse(request, response, o);
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {

        super.bindItemView(holder, position);
        if (budgetScroll != null) {
            final BudgetScrollViewHolder viewHolder = (BudgetScrollViewHolder) holder;

            // The title is set only when at least one of the three parts has text. Null parts
            // become empty strings, so a lone centre text "X" still becomes " X " with a space on
            // each side.
            if (!TextUtils.isEmpty(budgetScroll.getLeftHeadline()) || !TextUtils.isEmpty(budgetScroll.getCentreText()) || !TextUtils.isEmpty(budgetScroll.getRightHeadline())) {
                viewHolder.titleView.setText((budgetScroll.getLeftHeadline() == null ? "" : budgetScroll.getLeftHeadline()) + " " + (budgetScroll.getCentreText() == null ? "" : budgetScroll.getCentreText()) + " " + (budgetScroll.getRightHeadline() == null ? "" : budgetScroll.getRightHeadline()));
            }
            // This item count is rounded up to pages below: 7 items give 7 / 3 + 1 = 3 pages,
            // while 6 items give exactly 2.
            pageCount = budgetScroll.getItems().size();
            // three items are shown per page
            int pageCountNew = pageCount % 3 == 0 ? pageCount / 3 : pageCount / 3 + 1;
            // Arrows show only when there is more than one page. setArrowVisibility later hides
            // the arrow at whichever end the current page sits on.
            if (pageCountNew > 1) {
                viewHolder.prevButton.setVisibility(View.VISIBLE);
                viewHolder.nextButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.prevButton.setVisibility(View.GONE);
                viewHolder.nextButton.setVisibility(View.GONE);
            }

            // These listeners are replaced on every bind and read currentPage when tapped. Moving
            // the pager also fires onPageSelected, which keeps currentPage and the arrows in step.
            viewHolder.prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentPage > 0) {
                        currentPage--;
                        viewHolder.pager.setCurrentItem(currentPage);

                    }

                }
            });
            viewHolder.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops at the last index, pageCountNew - 1. With 3 pages, for example, the
                    // next arrow does nothing once currentPage is 2.
                    if (currentPage < pageCountNew - 1) {
                        currentPage++;
                        viewHolder.pager.setCurrentItem(currentPage);
                    }

                }
            });
            if (budgetScroll.getItems() != null && budgetScroll.getItems().size() > 0) {
                // The pages are built and the page listener is rewired before the pager is made
                // visible.
                setupPager(budgetScroll, pageCount, pageCountNew, viewHolder);
                viewHolder.pager.setVisibility(View.VISIBLE);
                viewHolder.footer.setVisibility(View.VISIBLE);
            } else {
                viewHolder.buttonRow.setVisibility(View.GONE);
            }


            viewHolder.buttonRow.setVisibility(View.VISIBLE);
            // Tapping the button row opens the scroll in the same way as tapping a page.
            viewHolder.buttonRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openScroll(budgetScroll);
                }
            });
            // Overrides the both-visible choice above by hiding the arrow at the end currentPage
            // is on.
            setArrowVisibility(viewHolder, pageCountNew);
        }
    }

    /**
     * Collects the title, deep link and description, each left empty if blank. It logs a
     * Tap-Ticker event labelled "title description", or just the title when there is no
     * description, then opens the target. For example, title "Budget" and description "Live" are
     * logged as "Budget Live".
     */
    private void openScroll(BudgetScroll budgetScroll) {
        String title = "";
        String targetLink = "";
        String description = "";
        String actionTracker = "";
        if (!TextUtils.isEmpty(budgetScroll.getTitle())) {
            title = budgetScroll.getTitle().toString();
        } 
        if (!TextUtils.isEmpty(budgetScroll.getDeepLink())) {
            targetLink = budgetScroll.getDeepLink();
        } 
        if (!TextUtils.isEmpty(budgetScroll.getDescription())) {
            description = budgetScroll.getDescription();
        }
        
        if(!TextUtils.isEmpty(description)) {
            actionTracker = title + " " + description;
        }else{
            actionTracker = title;
        }

        AnalyticsEvents.trackGenericWidget(context, pubLang, "Tap-Ticker", actionTracker);
        openTitleTarget(targetLink, description, title);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int flag) {
        // This is the only place the context is set, so openScroll, the page factory and analytics
        // rely on a view holder having been created first.
        this.context = context;
        return new BudgetScrollViewHolder(viewType, context, parent);
    }

    /**
     * A deep link takes priority; the description is used as a web page location only when the
     * link is empty. Nothing opens unless the context is a BaseActivity.
     */
    private void openTitleTarget(String target, String seolocation, String title) {
        if (context instanceof BaseActivity) {
            if (!TextUtils.isEmpty(target)) {
                DeeplinkLauncher.openDeeplink(context, null, target, title, pubLang.code, pubLang.languageId, title);
            } else if (!TextUtils.isEmpty(seolocation)) {
                DeeplinkLauncher.openHtmlPage(new Bundle(), (BaseActivity) context, seolocation, title, true, false, pubLang, "webviewother");
            }
        }

    }

    /**
     * With more than one page, both arrows are shown first; then prev hides on the first page and
     * next hides on the last. For example, 3 pages with currentPage 2 give position 3, which hides
     * next. With a single page, visibility stays as the caller set it.
     */
    private void setArrowVisibility(BudgetScrollViewHolder viewHolder, int pageCountNew) {
        if (pageCountNew > 1) {
            int position = currentPage + 1;
            viewHolder.prevButton.setVisibility(View.VISIBLE);
            viewHolder.nextButton.setVisibility(View.VISIBLE);
            if (position == 1) {
                viewHolder.prevButton.setVisibility(View.GONE);
            } else if (position == pageCountNew) {
                viewHolder.nextButton.setVisibility(View.GONE);
            }
        }

    }

    private void setupPager(BudgetScroll budgetScroll, int pageCount, int pageCountNew, final BudgetScrollViewHolder viewHolder) {

        if (viewHolder.pager != null) {
            // The pager receives the page count, while the factory receives the item count, which
            // bounds its three-per-page indexing.
            viewHolder.pager.setPageFactory(pageCountNew,
                    new BudgetPageFactory(this, pageCount, budgetScroll));
        }
        // Clearing first stops listeners from earlier binds from piling up on a recycled pager.
        viewHolder.pager.clearOnPageChangeListeners();
        viewHolder.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Swipes update currentPage, so the arrow buttons continue from whichever page the
                // user swiped to.
                currentPage = pos;
                setArrowVisibility(viewHolder, pageCountNew);
            }
        });
        // Restores the remembered page once the new pages are in place.
        viewHolder.pager.setCurrentItem(currentPage);
    }


    /**
     * Holds the widget's views, looked up by id. As an inner class, its private fields are read
     * directly by the adapter.
     */
    class BudgetScrollViewHolder extends TypedItemAdapter.TypedViewHolder {

        private TextView titleView;
        private CustomViewPager pager;
        private ImageView prevButton, nextButton;
        private LinearLayout buttonRow;
        private RelativeLayout footer;


        public BudgetScrollViewHolder(int viewType, Context context, ViewGroup parent) {
            super(viewType, context, parent);
            titleView = (TextView) findView(ViewIds.budget_title);
            pager = (CustomViewPager) findView(ViewIds.budget_pager);
            prevButton = (ImageView) findView(ViewIds.budget_prev);
            nextButton = (ImageView) findView(ViewIds.budget_next);
            buttonRow = (LinearLayout) findView(ViewIds.budget_button_row);
            footer = (RelativeLayout) findView(ViewIds.budget_footer);
        }

        @Override
        public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager state, int direction) {
            // Zero insets give the widget row no item spacing in any direction.
            outRect.set(0, 0, 0, 0);
        }
    }
}
