/*
 * Builds a budget widget from a head adapter of budget rows and a "more" footer as its tail. Each
 * BudgetWidgetModel response hands the list to the inner BudgetAdapter, which then either clears
 * its rows or gets a rebuilt row list with spacer entries between the real items. The footer
 * decides its own visibility from the same response. BudgetAdapter picks an item or spacer layout
 * from each entry's type, draws each headline with an optional red detail prefix, and on a tap
 * logs an analytics event and opens the list's deep link or description page.
 */
package app.budget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.news.budget.BudgetList;
import com.ixvevel.np.data.model.news.budget.BudgetWidgetModel;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsEvents;
import app.feed.DeeplinkLauncher;
import app.recycler2.HeadTailAdapter;
import app.recycler2.ItemListAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.DimenIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.segment.BaseActivity;

public class BudgetWidget2 extends HeadTailAdapter {


    private Context context;
    private BudgetList budget;

    private PublicationsManager.PubLang pubLang;

    public BudgetWidget2(Context context, PublicationsManager.PubLang lang) {

        this.pubLang = lang;
        this.context = context;
        // The limit applies to the head adapter's list, which after buildRows holds spacer entries
        // as well as real ones.
        RequestRecyclerAdapter h = new BudgetAdapter(ResourceIds.BUDGET_ITEM, lang);
        h.setLimit(5);
        // The tail is not forced to show, so BudgetFooter's own row count decides whether it
        // appears.
        setAlwaysShowTail(false);
        setHeadAdapter(h);
        setTailAdapter(new BudgetFooter(lang));
    }

    @Override
    public boolean onRequestResponse(Request request, VolleyResponse response, Object result) {
        if (result instanceof BudgetWidgetModel) {

            budget = ((BudgetWidgetModel) result).getListItem();


            // A missing or empty list clears the rows, and applyBudget(null) also clears the list
            // that taps read.
            if (budget == null || budget.getItems() == null || budget.getItems().size() <= 0) {
                BudgetAdapter.applyBudget(((BudgetAdapter) getHeadAdapter()), null);
                ((BudgetAdapter) getHeadAdapter()).replaceItems(null);

            } else {
                // applyBudget runs before buildRows, so taps on the new rows read the new list.
                BudgetAdapter.applyBudget(((BudgetAdapter) getHeadAdapter()), budget);
                buildRows();
            }
        }
        // Every result, budget or not, still reaches the superclass.
        return super.onRequestResponse(request, response, result);
    }

    private ArrayList<BudgetList.BudgetListItems> rowItems;

    private ArrayList<BudgetList.BudgetListItems> pairItems;


    /**
     * Example with items A, B, C: rowItems becomes A, S, B, S, C, where S is a new spacer, so 3
     * items give 5 entries.
     */
    public void buildRows() {
        rowItems = new ArrayList<BudgetList.BudgetListItems>();

        int count = budget.getItems().size();

        // Items of type 2 act as spacers between the real entries
        for (int i = 0; i < count; i++) {
            // The last item gets no spacer after it, so spacers only ever sit between items.
            if (i == count - 1) {
                rowItems.add(budget.getItems().get(i));
            } else {
                rowItems.add(budget.getItems().get(i));
                BudgetList.BudgetListItems budget3 = new BudgetList.BudgetListItems();
                budget3.setType(2);
                rowItems.add(budget3);
            }
        }

        pairItems = new ArrayList<BudgetList.BudgetListItems>();

        // Walks items two at a time, with a pair of spacers between pairs. Example: 4 items give
        // A, B, S, S, C, D; with 3 items C has no partner and is left out.
        for (int j = 0; j + 1 < count; j = j + 2) {
            if (j + 1 == count - 1) {
                pairItems.add(budget.getItems().get(j));
                pairItems.add(budget.getItems().get(j + 1));
            } else {
                pairItems.add(budget.getItems().get(j));
                pairItems.add(budget.getItems().get(j + 1));
                BudgetList.BudgetListItems budget3 = new BudgetList.BudgetListItems();
                BudgetList.BudgetListItems budget4 = new BudgetList.BudgetListItems();
                budget3.setType(2);
                budget4.setType(2);
                pairItems.add(budget3);
                pairItems.add(budget4);
            }
        }

        ((BudgetAdapter) getHeadAdapter()).setRowItems(rowItems);
        ((BudgetAdapter) getHeadAdapter()).setPairItems(pairItems);
        ((BudgetAdapter) getHeadAdapter()).replaceItems(rowItems);
    }


    public void setSelectedPosition(int position) {

        ((BudgetAdapter) getHeadAdapter()).onPositionChanged(position);
    }


    /**
     * Holds the rows shown by the widget, mixing real items and spacers in one list.
     */
    private static class BudgetAdapter extends ItemListAdapter<BudgetList.BudgetListItems> {

        private PublicationsManager.PubLang pubLang;

        public BudgetAdapter(int layoutId, PublicationsManager.PubLang lang) {
            super(layoutId);
            this.pubLang = lang;
        }

        private BudgetList budget;

        private Context context;

        private ArrayList<BudgetList.BudgetListItems> rowItems;

        private ArrayList<BudgetList.BudgetListItems> pairItems;

        /**
         * Matches the type that buildRows gives spacer entries.
         */
        private int spacerType = 2;

        private int contentType = 1;

        /**
         * The list last passed to replaceItems; view type, holder choice and binding all index
         * into it by position.
         */
        private List<BudgetList.BudgetListItems> items3;


        private void setBudget(BudgetList bd2) {
            this.budget = bd2;
        }

        static void applyBudget(BudgetAdapter adapter, BudgetList budget) {
            adapter.setBudget(budget);
        }


        /**
         * Colours the whole text; empty or null input gives an empty Spannable instead of a span
         * over nothing.
         */
        private Spannable spanColored(CharSequence text, int color) {
            if (!TextUtils.isEmpty(text)) {
                Spannable charSequence = new SpannableString(text);
                charSequence.setSpan(new ForegroundColorSpan(color), 0, text.length(), 0);
                return charSequence;
            } else {
                Spannable charSequence = new SpannableString("");
                return charSequence;
            }
        }

        /**
         * Reads the list-level title, link and description, not the tapped row's fields, so every
         * row opens the same target.
         */
        private void bindTitle() {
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

            // Example: title "Budget" and description "x" give the tag "Budget x"; with no
            // description the tag is just "Budget".
            String tag;

            String email = street.toString();
            if (!TextUtils.isEmpty(email)) {

                tag = title + " " + email;
            } else {
                tag = title;
            }

            {
                // The analytics event is sent before navigation starts.
                AnalyticsEvents.trackGenericWidget(context, pubLang, "Tap-Center", tag);
            }
            openDeepLink(nav, email, titleTwo.toString());
        }

        private void openDeepLink(String deepLink, String webUrl, String title) {
            // context is only set in createViewHolder, so until a holder exists this check fails
            // and nothing opens.
            if (context instanceof BaseActivity && pubLang != null) {

                if (!TextUtils.isEmpty(deepLink)) {
                    DeeplinkLauncher.openDeeplink(context, null, deepLink, title, pubLang.code, pubLang.languageId, title);
                } else if (!TextUtils.isEmpty(webUrl)) {
                    // The cast is covered by the instanceof check above.
                    DeeplinkLauncher.openHtmlPage(new Bundle(), (BaseActivity) context, webUrl, title, true, false, pubLang, "webviewother");
                }
            }


        }


        public void onPositionChanged(int position) {
        }

        public void setRowItems(ArrayList<BudgetList.BudgetListItems> items) {
            rowItems = items;
        }


        public void setPairItems(ArrayList<BudgetList.BudgetListItems> items) {
            pairItems = items;
        }


        @Override
        protected int getItemViewTypeInternal(int position) {
            // Spacer entries get the spacer layout; everything else, whatever its type, uses the
            // item layout.
            if (items3.get(position).getType() == spacerType) {
                return ResourceIds.BUDGET_SPACER;
            }
            return ResourceIds.BUDGET_ITEM;
        }

        @Override
        protected int defaultSpanSize(int position, int spanCount) {
            // Every row spans the full span count, giving one entry per line.
            return spanCount;
        }

        @Override
        public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int type, int fromPosition) {

            // Stores the context that bindTitle, openDeepLink and the holders' spacing later use.
            this.context = context;
            // fromPosition also indexes items3, so it has to be a valid position in the current
            // list.
            if (items3.get(fromPosition).getType() == spacerType) {
                return new SpacerHolder(type, context, parent, fromPosition);

            } else {
                return new ItemHolder(type, context, parent, fromPosition);
            }
        }

        @Override
        public void replaceItems(List<BudgetList.BudgetListItems> bean) {
            // Stored before delegating so that later lookups use the same list; a null list is
            // stored too, and onBindItem then returns early.
            this.items3 = bean;
            super.replaceItems(bean);
        }

        @Override
        public void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, BudgetList.BudgetListItems bean) {
            super.onBindItem(holder, position, bean);
            if (items3 == null) return;
            if (holder instanceof ItemHolder) {
                ItemHolder item = (ItemHolder) holder;
                if (item == null) return;
                // Example: detail "10" and headline "Tax" show a red "10" followed by " : Tax".
                if (!TextUtils.isEmpty(items3.get(position).getDetail())) {

                    Spannable q = spanColored(items3.get(position).getDetail(), Color.parseColor("#CC0000"));


                    item.getTitleView().setText(TextUtils.concat(q, " : " + items3.get(position).getHeadline()));
                } else {
                    // With no detail, only the headline is shown, and only if it is non-empty.
                    if (!TextUtils.isEmpty(items3.get(position).getHeadline())) {
                        item.getTitleView().setText(items3.get(position).getHeadline());
                    }
                }
                // A new listener is set on every bind, and the tap does not depend on which row it
                // came from.
                item.getActionView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshBudgetText();
                    }
                });


            }
        }

        private void refreshBudgetText() {
            bindTitle();
        }

        private class ItemHolder extends TypedItemAdapter.TypedViewHolder {

            private TextView getTitleView() {
                return titleView;
            }

            private RelativeLayout getActionView() {
                return actionView;
            }

            /**
             * Field initializers run after the superclass constructor, so these lookups use the
             * view that constructor set up.
             */
            private TextView titleView = (TextView) findView(ViewIds.BUDGET_TITLE);

            private RelativeLayout actionView = (RelativeLayout) findView(ViewIds.BUDGET_ITEM_CONTAINER);


            private int position;

            public ItemHolder(int itemTypeViewId, Context context, ViewGroup parent, int position) {
                super(itemTypeViewId, context, parent);
                this.position = position;
            }

            @Override
            public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager params, int position) {
                // Adds one spacing dimension on the left and right and none above or below.
                int itemPadding = (int) BudgetAdapter.this.context.getResources().getDimension(DimenIds.SPACING);
                int orientation = BudgetAdapter.this.context.getResources().getConfiguration().orientation;


                outRect.set(itemPadding, 0, itemPadding, 0);
            }
        }

        private class SpacerHolder extends TypedItemAdapter.TypedViewHolder {
            private int position;

            public SpacerHolder(int itemTypeViewId, Context context, ViewGroup parent, int position) {
                super(itemTypeViewId, context, parent);
                this.position = position;
            }

            private View spacerView = findView(ViewIds.SPACER);

            @Override
            public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager params, int position) {
                // Spacers get the same side padding as items, so their edges line up.
                int itemPadding = (int) BudgetAdapter.this.context.getResources().getDimension(DimenIds.SPACING);
                int orientation = BudgetAdapter.this.context.getResources().getConfiguration().orientation;

                outRect.set(itemPadding, 0, itemPadding, 0);

            }
        }
    }
}
