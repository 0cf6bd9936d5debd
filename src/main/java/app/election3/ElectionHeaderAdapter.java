/*
 * Shows one header row for the election widget, holding a title, a summary, a highlight and a live
 * TV icon. Its data is the header taken from each ElectionWidgetModel response, and while that
 * header is null the row count is zero. A tap on the row opens the header's deep link, or failing
 * that its web page, inside a BaseActivity. The close button clears the header, saves the dismiss
 * time that ElectionAdapter checks before loading, and tells the listener so that the refresh
 * timer stops.
 */
package app.election3;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsEvents;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.segment.BaseActivity;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.election.ElectionHeaderModel;
import com.ixvevel.np.data.model.election.ElectionWidgetModel;
import com.ixvevel.np.shared.manager.PublicationsManager;
import news.app.SharedCacheHolder;
import app.prefs.PreferenceStore2;

import java.util.Date;

public class ElectionHeaderAdapter extends EmptyStateAdapter {
    private ElectionHeaderModel header;
    private ElectionAdapter.ElectionAdapterListener listener;
    /**
     * The header's title text from the last response, appended to every tracked event name.
     */
    private String widgetId;

    public ElectionHeaderAdapter(PublicationsManager.PubLang pubLang, ElectionAdapter.ElectionAdapterListener listener) {
        super(ResourceIds.election_header);
        this.pubLang = pubLang;
        this.listener = listener;
    }

    @Override
    protected int getDataCount() {
        // Closing sets header to null, so the row drops out on the next redraw.
        return header == null ? 0 : 1;
    }

    @Override
    public boolean onRequestResponse(Request request, VolleyResponse response, Object data) {
        // If the model has no header, header becomes null and getTitleText throws into the catch,
        // so widgetId keeps its old value and refreshWhenReady is not called. True is returned for
        // every payload.
        try {
            if (data instanceof ElectionWidgetModel) {
                header = ((ElectionWidgetModel) data).getHeader();
                widgetId = header.getTitleText();
                refreshWhenReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        try {
            super.bindItemView(holder, position);
            if (header != null) {
                HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                if (viewHolder != null) {

                    // Each text is set only when its field is non-empty, so an empty field leaves
                    // the view's earlier text in place.
                    if (!TextUtils.isEmpty(header.getTitleText())) {
                        viewHolder.titleView.setText(header.getTitleText());
                        // Tapping the title only records an event named ElectionData-label plus
                        // the widgetId; it does not navigate.
                        viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                trackClick(v.getContext(), "ElectionData-label", "Tap");

                            }
                        });
                    }
                    if (!TextUtils.isEmpty(header.getSubtitle())) {
                        viewHolder.summaryView.setText(header.getSubtitle());
                    }
                    if (!TextUtils.isEmpty(header.getHighlight())) {
                        viewHolder.subtitleView.setText(header.getHighlight());
                    }
                    // The type name is compared without regard to case, so LIVETV also shows the
                    // icon.
                    if ("livetv".equalsIgnoreCase(header.getTypeName())) {
                        viewHolder.liveTvIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.liveTvIcon.setVisibility(View.GONE);
                    }


                    viewHolder.tapArea.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            handleTap(v.getContext());
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleTap(Context context) {
        // The header title is the tracking name, getDeepLink() the link and getDescription() the
        // web URL; missing values become empty strings so openTarget can test them.
        final String trackingName = TextUtils.isEmpty(header.getTitle()) ? "" : header.getTitle().toString();
        final String deepLink = TextUtils.isEmpty(header.getDeepLink()) ? "" : header.getDeepLink();
        final String webUrl = TextUtils.isEmpty(header.getDescription()) ? "" : header.getDescription();
        trackClick(context, "ElectionData-liveTv", "Tap");

        openTarget(context, deepLink, webUrl, trackingName);
    }

    /**
     * Navigation needs a BaseActivity context; a deep link wins over the web URL, and with neither
     * nothing opens.
     */
    private void openTarget(Context context, final String deepLink, final String webUrl, final String trackingName) {
        if (context instanceof BaseActivity) {
            if (!TextUtils.isEmpty(deepLink)) {
                DeeplinkLauncher.openDeeplink(context, null, deepLink, trackingName, pubLang.code, pubLang.languageId, "Election");

            } else if (!TextUtils.isEmpty(webUrl)) {
                DeeplinkLauncher.openHtmlPage(null, (BaseActivity) context, webUrl, trackingName, true, false, pubLang, "webviewother");

            }
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int childItemViewType) {
        return new HeaderViewHolder(viewType, context, parent);
    }


    private class HeaderViewHolder extends TypedItemAdapter.TypedViewHolder {
        private TextView titleView;
        private LanguageFontTextView summaryView;
        private TextView subtitleView;
        private ImageView closeButton;
        private LinearLayout tapArea;
        private ImageView liveTvIcon;

        public HeaderViewHolder(int viewType, Context context, ViewGroup parent) {
            super(viewType, context, parent);

            titleView = (TextView) findView(ViewIds.election_label);
            summaryView = (LanguageFontTextView) findView(ViewIds.election_summary);
            subtitleView = (TextView) findView(ViewIds.election_subtitle);
            tapArea = (LinearLayout) findView(ViewIds.election_tap_area);
            closeButton = (ImageView) findView(ViewIds.election_close);
            liveTvIcon = (ImageView) findView(ViewIds.election_live_tv);
            // The handler reads the adapter's header at click time, not the header that was bound.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics module is the header's getWebUrl(), or Election when there is
                    // no header or the value is empty.
                    String module = header == null ? "Election" : TextUtils.isEmpty(header.getWebUrl()) ? "Election" : header.getWebUrl() + "";
                    if (listener != null) {
                        // onDataChanged runs before header is cleared, so the count it caches in
                        // ElectionAdapter still includes this row.
                        listener.onDataChanged();
                    }
                    AnalyticsEvents.trackElection(v.getContext(), pubLang, "Close", module);
                    header = null;

                    // The saved time lets ElectionAdapter.load skip the widget until the stored
                    // reappear minutes pass.
                    saveDismissTime(v.getContext());

                    if (listener != null) {
                        listener.onDismissed(true);
                    }

                    // Redraws with getDataCount now at zero.
                    refreshWhenReady();
                }
            });
        }


        @Override
        public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutParams, int column) {
            // Removes all spacing around the header row.
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * Stores the current epoch milliseconds under electionWidgetDismissTime, the key that
     * shouldShowWidget subtracts from the current time.
     */
    private void saveDismissTime(Context context) {
        PreferenceStore2 preferencesStore = SharedCacheHolder.createTracker(context);
        Date today = new Date();
        long currentTime = today.getTime();
        preferencesStore.putLong("electionWidgetDismissTime", currentTime);
    }


    private PublicationsManager.PubLang pubLang;

    public void trackClick(Context context, String action, String label) {
        // Event names join the action and widgetId with a hyphen, so ElectionData-liveTv with a
        // widgetId of Results gives ElectionData-liveTv-Results.
        AnalyticsEvents.trackNamedEvent(context, pubLang, action + "-" + widgetId, label, AppUtils.getLanguageNameForCode(context, pubLang.languageId));
    }
}
