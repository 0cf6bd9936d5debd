/*
 * Shows the budget widget's grid items as one row of up to three tiles. Each `BudgetWidgetModel`
 * response replaces the stored list, and each bind rebuilds the tiles inside the holder's
 * container. Each tile carries a position tag such as "BottomLeft", which a tap uses to name its
 * analytics event. The tap then opens the item's deep link or HTML page. The context used for
 * inflation and launching is the one captured in `createViewHolder`.
 */
package app.budget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsEvents;

import app.feed.DeeplinkLauncher;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.segment.BaseActivity;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.news.budget.BudgetListItem;
import com.ixvevel.np.data.model.news.budget.BudgetWidgetModel;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;

public class BudgetListAdapter extends EmptyStateAdapter {

    private PublicationsManager.PubLang lang;
    /**
     * Taken from the model's grid items; only the first three are drawn.
     */
    private ArrayList<BudgetListItem> items;
    private Context context;

    public BudgetListAdapter(PublicationsManager.PubLang lang){
        super(ResourceIds.budget_list_widget);
        this.lang = lang;
    }

    // Position label of a tile in the bottom row, used for analytics.
    private String tagFor(int index, int size) {

        // Example tags: a size of 1 gives "Bottom", size 2 gives "BottomLeft" and "BottomRight",
        // and size 3 gives "BottomLeft", "BottomMiddle" and "BottomRight". Size 0 never reaches
        // here, because the bind loop does not run.
        if (size == 1){
            return "Bottom";
        }else if (size == 2){

            if (index == 0){
                return "BottomLeft";
            }else{
                return "BottomRight";
            }
        }

        if (index == 0){
            return "BottomLeft";
        }else if (index == 1){
            return "BottomMiddle";
        }else {
            return "BottomRight";
        }
    }

    /**
     * The label is built as in the header: the title, plus a space and the description when one
     * exists. The event name joins "Tap-" with the tile tag, for example "Tap-BottomMiddle".
     */
    private void onItemTapped(BudgetListItem item, String tag) {

        String title = "";
        String label = "";

        if (!TextUtils.isEmpty(item.getTitle())){
            title =  item.getTitle().toString();
            label = title;
        }

        String deeplink = "";
        String html = "";

        if (!TextUtils.isEmpty(item.getDeepLink())){
            deeplink = item.getDeepLink();
        }

        if (!TextUtils.isEmpty(item.getDescription())){
            html = item.getDescription();
        }

        if (!TextUtils.isEmpty(html)){
            label = title + " " + html;
        }

        AnalyticsEvents.trackGenericWidget(context, lang, "Tap-"+tag, label);
        openTarget(deeplink, html, title);
    }

    /**
     * Requires a `BaseActivity` context. The deep link takes priority and returns; the HTML page
     * opens only without a deep link; with neither, nothing opens.
     */
    private void openTarget(String deeplink, String html, String title) {

        if (context instanceof BaseActivity) {
            if (!TextUtils.isEmpty(deeplink)){
                DeeplinkLauncher.openDeeplink(context, null, deeplink, title, lang.code, lang.languageId, title);
                return;
            }
            if (!TextUtils.isEmpty(html)){
                DeeplinkLauncher.openHtmlPage(new Bundle(), (BaseActivity) context, html, title, true, false, lang, "webviewother");
            }
        }
    }

    @Override
    protected int getDataCount() {
        // Returns one row for the whole grid, whatever the item count. An empty non-null list
        // still yields one row, with an empty but visible container.
        return items == null ? 0 : 1;
    }

    @Override
    public boolean onRequestResponse(Request request, VolleyResponse response, Object result) {

        if (result instanceof BudgetWidgetModel){
            BudgetWidgetModel widgetModel = (BudgetWidgetModel) result;
            // Each response replaces the list outright; a null grid removes the row.
            items = widgetModel.getGridItems();
            refreshWhenReady();
        }
        return super.onRequestResponse(request, response, result);
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder baseHolder, int position) {
        super.bindItemView(baseHolder, position);

        if (items != null){

            ListHolder holder = (ListHolder) baseHolder;

            LinearLayout container = holder.container;

            // Bind can run many times on the same holder, so the old tiles are cleared first;
            // otherwise each bind would append another set.
            container.removeAllViews();

            // Caps the tiles at three. For example, five items give three tiles tagged Left,
            // Middle and Right; two items give Left and Right.
            int size = items.size() < 3 ? items.size() : 3;
            for (int i = 0; i < size; i++) {
                BudgetListItem item = items.get(i);
                // Inflates with `attachToRoot` false, so the tile is added to the container only
                // by the `addView` below.
                View itemView = LayoutInflater.from(context).inflate(ResourceIds.budget_list_item, container, false);
                TextView textView = itemView.findViewById(ViewIds.item_title);
                textView.setText(item.getTitle());

                String tag = tagFor(i, size);

                // The tag goes on the view and is read back on click. The clicked item is captured
                // per loop iteration.
                itemView.setTag(tag);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String label = (String) v.getTag();
                        onItemTapped(item, label);
                    }
                });
                container.addView(itemView);
            }
            container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int pos) {
        this.context = context;
        ListHolder holder = new ListHolder(viewType, context, parent);
        return holder;
    }

    private class ListHolder extends TypedItemAdapter.TypedViewHolder {

        private LinearLayout container;

        public ListHolder(int viewType, Context context, ViewGroup parent) {
            super(viewType, context, parent);

            container = (LinearLayout) findView(ViewIds.item_container);
        }

        @Override
        public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager lp, int direction) {
            // Removes all item spacing around the grid row.
            outRect.set(0, 0, 0, 0);
        }
    }
}
