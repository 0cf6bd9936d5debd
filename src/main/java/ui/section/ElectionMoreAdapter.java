/*
 * Renders a "more" link for an election widget list inside a recycler. setWidget stores the list
 * and a visibility flag and refreshes; while not visible the adapter reports no rows, otherwise
 * the base class decides the count. Binding labels the row with the translated more text plus "
 * >>". A tap with a list present goes through showMore, which logs an analytics event and opens
 * the list's deeplink, or its description as a web page when there is no deeplink.
 */
package ui.section;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsEvents;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;
import app.segment.BaseActivity;

import com.ixvevel.np.data.model.news.budget.GenericWidgetList;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class ElectionMoreAdapter extends EmptyStateAdapter {

    private PublicationsManager.PubLang language;
    private GenericWidgetList widgetList;
    private String analyticsName;
    /**
     * Starts false, so nothing is shown until setWidget passes true.
     */
    private boolean visible = false;


    public ElectionMoreAdapter(PublicationsManager.PubLang language, int resourceID) {
        super(resourceID);
        this.language = language;
    }

    private void showMore(Context context) {

        // Empty defaults let openMoreTarget pick the target with isEmpty checks alone.
        String moreText = "";
        if (!TextUtils.isEmpty(widgetList.getTitle())) {
            moreText = widgetList.getTitle().toString();
        }

        String deeplink = "";
        if (!TextUtils.isEmpty(widgetList.getDeepLink())) {
            deeplink = widgetList.getDeepLink();
        }

        String webUrl = "";
        if (!TextUtils.isEmpty(widgetList.getDescription())) {
            // The list's description is used as the web page address.
            webUrl = widgetList.getDescription();
        }
        // trackMoreClick appends "-" and analyticsName to this event name; a name never set is
        // appended as "null".
        trackMoreClick(context,"ElectionData-SelriTia-More","Tap");
        openMoreTarget(context, deeplink, webUrl, moreText);

    }

    private void openMoreTarget(Context mContext,String deeplink, String webUrl, String moreText) {

        // Only a BaseActivity context opens anything; the deeplink wins over the web URL, and with
        // neither nothing opens, though the tap has already been tracked.
        if (mContext instanceof BaseActivity){
            if (!TextUtils.isEmpty(deeplink)) {
                DeeplinkLauncher.openDeeplink(mContext, null, deeplink,
                        moreText, language.code, language.languageId,
                        "Election");
            }else if (!TextUtils.isEmpty(webUrl)) {
                DeeplinkLauncher.openHtmlPage(null, (BaseActivity) mContext, webUrl, moreText,true,false,
                        language, "webviewother");
            }
        }


    }

    @Override
    protected int getDataCount() {
        // Hiding overrides whatever count the base class would report.
        if (!visible)
            return 0;
        return super.getDataCount();
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        // Any failure while binding, such as a holder of another type, is printed and leaves the
        // row partly bound.
        try {
            super.bindItemView(holder, position);

            ElectionMoreHolder itemViewHolder = (ElectionMoreHolder) holder;


            ManagersHub managersHub = ManagersHub.getInstance(holder.getItemView().getContext());

            // For example a translated "More" yields "More >>".
            String textToSetAll = managersHub.getTranslationsById(language.languageId).getMore()+" >>";

            ElectionMoreHolder.getTitleView(itemViewHolder).setText(textToSetAll);

            ElectionMoreHolder.getTitleView(itemViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setWidget may store a null list, and then taps do nothing.
                    if (widgetList != null) {
                        handleMoreClick(ElectionMoreAdapter.this, v.getContext());
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int type, int subType) {
        return new ElectionMoreHolder(type, context, parent);
    }

    public void trackMoreClick(Context context,String event, String action) {
        AnalyticsEvents.trackNamedEvent(context, language,
                event+ "-"+analyticsName, action,
                AppUtils.getLanguageNameForCode(context,language.languageId));
    }


    private class ElectionMoreHolder extends TypedItemAdapter.TypedViewHolder {

        private TextView titleView;

        public ElectionMoreHolder(int resource, Context context, ViewGroup parent) {
            super(resource, context, parent);
            titleView = (TextView) findView(ViewIds.more_text);
        }

        @Override
        public void overrideSpacingForDirection(Rect out, RecyclerView.LayoutManager layoutManager, int direction) {

            // Zero spacing on every side, whatever the direction.
            out.set(0, 0, 0, 0);
        }

        static TextView getTitleView(ElectionMoreHolder myViewHolder) {
            return myViewHolder.titleView;
        }
    }

    static GenericWidgetList getWidgetList(ElectionMoreAdapter e) {
        return e.widgetList;
    }

    static void handleMoreClick(ElectionMoreAdapter e, Context view) {
        e.showMore(view);
    }

    public void setWidget(boolean visible, GenericWidgetList selriTiaWidget) {
        this.widgetList = selriTiaWidget;
        this.visible = visible;
        // Refreshes so the visibility check in getDataCount takes effect.
        notifyDataSetChanged();
    }

    public void setAnalyticsName(String name ){
        this.analyticsName =name;
    }
}
