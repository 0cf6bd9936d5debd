/*
 * Shows the budget widget's header as a single row: each `BudgetWidgetModel` response replaces the
 * stored header, and binding fills the title, subtitle and live icon from it. A tap on the row
 * sends an analytics event and opens the header's deep link or HTML page. The dismiss button
 * clears the header and stores the dismissal time in the preference store. Through the
 * `BudgetWidget.Listener` it then lets the owning widget record its item count and cancel its
 * pending refresh. The context is captured when a holder is created, so taps and dismissals only
 * work after a first holder exists.
 */
package app.budget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsEvents;

import app.feed.DeeplinkLauncher;
import app.prefs.PreferenceStore2;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.segment.BaseActivity;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.news.budget.BudgetHeaderModel;
import com.ixvevel.np.data.model.news.budget.BudgetWidgetModel;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.Date;

import news.app.SharedCacheHolder;

public class BudgetHeaderAdapter extends EmptyStateAdapter {

    /**
     * Holds the wall-clock dismissal time in milliseconds; `BudgetWidget.shouldShowWidget` reads
     * it to decide whether to fetch again.
     */
    public static final String KEY_LAST_DISMISS_TIME = "topWidgetDismissTime";
    /**
     * Holds the reappear interval in minutes; `BudgetWidget` writes it from the response and
     * `shouldShowWidget` reads it with a default of 15.
     */
    public static final String KEY_RE_APPERANCE_TIME = "topWidgetReappearTime";

    /**
     * `BudgetWidget.bind` replaces this token in the widget URL with the app's language code.
     */
    public static final String PARAM_LANG = "<langId>";

    /**
     * Assigned only in `createViewHolder`, and used by the tap, launch and dismiss paths.
     */
    private Context context;
    /**
     * A null header means the adapter reports no rows; the dismiss button sets it back to null.
     */
    private BudgetHeaderModel header;
    private BudgetWidget.Listener listener;
    private PublicationsManager.PubLang lang;

    public BudgetHeaderAdapter(PublicationsManager.PubLang lang, BudgetWidget.Listener listener){
        super(ResourceIds.budget_header_widget);
        this.listener = listener;
        this.lang = lang;
    }

    /**
     * Builds the analytics label from the title plus the description. With title "Budget" and a
     * non-empty description D, the label is "Budget D". With an empty title and a description, the
     * label starts with a space. The event is sent before any navigation, even when nothing opens.
     */
    private void onHeaderTapped() {


        String title = "";
        String label = "";

        if (!TextUtils.isEmpty(header.getTitle())){
            title =  header.getTitle().toString();
            label = title;
        }

        String deeplink = "";
        String html = "";

        if (!TextUtils.isEmpty(header.getDeepLink())){
            deeplink = header.getDeepLink();
        }

        if (!TextUtils.isEmpty(header.getDescription())){
            html = header.getDescription();
        }

        if (!TextUtils.isEmpty(html)){
            label = title + " " + html;
        }

        AnalyticsEvents.trackGenericWidget(context, lang, "Tap-Header", label);
        openTarget(deeplink, html, title);
    }

    /**
     * Opens nothing unless the context is a `BaseActivity`. A non-empty deep link wins and returns
     * early; the HTML page opens only when there is no deep link; with neither, the call does
     * nothing.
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

    /**
     * Stores the current time in milliseconds; `BudgetWidget` later turns the elapsed time into
     * whole minutes.
     */
    private void saveDismissTime() {
        PreferenceStore2 store = SharedCacheHolder.createTracker(context);
        long current = new Date().getTime();
        store.putLong(KEY_LAST_DISMISS_TIME, current);
    }

    @Override
    protected int getDataCount() {
        // Returns at most one row, and only while a header is present.
        return header == null ? 0 : 1;
    }

    @Override
    public boolean onRequestResponse(Request request, VolleyResponse response, Object result) {

        // Any other result type leaves the header unchanged. A model without a header sets the
        // field to null, which removes the row once refreshed.
        if (result instanceof BudgetWidgetModel){
            BudgetWidgetModel widgetModel = (BudgetWidgetModel) result;
            header = widgetModel.getHeader();
            refreshWhenReady();
        }
        return super.onRequestResponse(request, response, result);
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder baseHolder, int position) {
        super.bindItemView(baseHolder, position);

        // Empty title or headline values skip `setText`, so a reused holder keeps the text it
        // showed before.
        if (header != null){
            HeaderHolder holder = (HeaderHolder) baseHolder;

            if (holder == null){
                return;
            }

            if (!TextUtils.isEmpty(header.getTitle())){
                holder.titleView.setText(header.getTitle());
            }

            if (!TextUtils.isEmpty(header.getHeadline())){
                holder.subtitleView.setText(header.getHeadline());
            }

            // The live icon is shown only for the template name "livetv", compared without regard
            // to case.
            if ("livetv".equalsIgnoreCase(header.getTemplateName())){
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }

            // The listener is reset on every bind, and `onHeaderTapped` reads the header field at
            // tap time, not the value seen at bind.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeaderTapped();
                }
            });
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int pos) {
        this.context = context;
        HeaderHolder holder = new HeaderHolder(viewType, context, parent);
        return holder;
    }

    private class HeaderHolder extends TypedItemAdapter.TypedViewHolder {

        private TextView titleView;
        private TextView subtitleView;
        private LinearLayout container;
        private ImageView dismissButton;
        private ImageView iconView;

        public HeaderHolder(int viewType, Context context, ViewGroup parent) {
            super(viewType, context, parent);

            titleView = (TextView) findView(ViewIds.header_title);
            subtitleView = (TextView) findView(ViewIds.header_subtitle);
            container = (LinearLayout) findView(ViewIds.header_container);
            dismissButton = (ImageView) findView(ViewIds.dismiss_button);
            iconView = (ImageView) findView(ViewIds.live_icon);

            // The steps run in a fixed order. First `onRefresh` lets the widget record its item
            // count while the header still counts. Then the header is cleared and the time saved.
            // Next `onDismiss(true)` cancels the widget's scheduled refetch. Last,
            // `refreshWhenReady` drops the row.
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // "Budget" is the fallback label when the header is already null or has no
                    // title.
                    String title = "Budget";

                    if (header != null && !TextUtils.isEmpty(header.getTitle())){
                        title = String.valueOf(header.getTitle());
                    }

                    if (listener != null){
                        listener.onRefresh();
                    }

                    AnalyticsEvents.trackGenericWidget(v.getContext(), lang, "Dismiss", title);
                    header = null;
                    saveDismissTime();

                    if (listener != null){
                        listener.onDismiss(true);
                    }

                    refreshWhenReady();
                }
            });
        }

        @Override
        public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager lp, int direction) {
            // Removes all item spacing around the header row.
            outRect.set(0, 0, 0, 0);
        }
    }


}
