/*
 * Drives a single-item election summary widget in a recycler list, showing a headline and a
 * tappable "more" line that opens a deep link. onRequestResponse stores the header title, the
 * source and more texts, the link and whether more than one item arrived, then asks for a refresh.
 * getDataCount uses that flag to show or hide the widget, and bindItemView reads the stored texts.
 * A tap opens the link through DeeplinkLauncher and logs an analytics event whose name includes
 * the stored section title.
 */
package app.election3;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.election.ElectionAllStateModel;
import com.ixvevel.np.data.model.election.ElectionWidgetModel;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;

import analytics.AnalyticsEvents;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.segment.BaseActivity;
import model.ElectionItem;

public class ElectionSummaryAdapter extends EmptyStateAdapter {
    /**
     * Header title from the last response; it is appended to every analytics event name.
     */
    private String sectionId;
    private String headline;
    private String subline;
    private String moreUrl;
    /**
     * Starts false, so the widget stays hidden until a response with two or more items arrives.
     */
    private boolean hasMultipleStates = false;
    private PublicationsManager.PubLang pubLang;

    public ElectionSummaryAdapter(PublicationsManager.PubLang pubLang) {
        super(ResourceIds.election_summary_widget);
        this.pubLang = pubLang;
    }

    /**
     * Opens the link only from a BaseActivity context and only when a link was received; otherwise
     * a tap does nothing beyond the analytics event.
     */
    private void launchMoreLink(Context context) {
        if (context instanceof BaseActivity) {
            if (!TextUtils.isEmpty(moreUrl)) {
                DeeplinkLauncher.openDeeplink(context, null, moreUrl, subline, pubLang.code, pubLang.languageId, "Election");
            }
        }
    }

    // the summary is only shown when more than one state is available
    @Override
    protected int getDataCount() {
        // For example, three items return whatever the base adapter counts, while one item returns
        // 0 and hides the widget.
        return hasMultipleStates ? super.getDataCount() : 0;
    }

    @Override
    public boolean onRequestResponse(Request request, VolleyResponse volleyResponse, Object response) {
        // Other response types are ignored but are still reported as handled, because the method
        // returns true.
        if (response instanceof ElectionWidgetModel) {
            try {
                if (response != null) {
                    ElectionWidgetModel model = (ElectionWidgetModel) response;
                    if (model != null) {
                        ElectionAllStateModel electionAllStateModel = model.getAllStates();
                        ArrayList<ElectionItem> states = model.getItems();
                        // If the header is null, this throws before the flag and texts are
                        // updated, and the catch skips the refresh, so the previous content stays
                        // on screen.
                        sectionId = model.getHeader().getTitleText();
                        // Set to true when more than one item arrives, and to false on a null or
                        // empty list or a list with exactly one item.
                        if (states != null && states.size() > 0) {
                            if (states.size() > 1) {
                                hasMultipleStates = true;
                            } else {
                                hasMultipleStates = false;
                            }
                        } else {
                            hasMultipleStates = false;
                        }
                        // When the all-states model is missing, headline, subline and link keep
                        // their values from an earlier response.
                        if (electionAllStateModel != null) {
                            headline = electionAllStateModel.getSourceName();
                            subline = electionAllStateModel.getMoreName();
                            moreUrl = electionAllStateModel.getDeepLink();
                        }

                    }
                }
                // Runs after the flag is set, so getDataCount already reflects the new item count
                // when the list refreshes.
                refreshWhenReady();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder baseViewHolder, int position) {
        try {
            super.bindItemView(baseViewHolder, position);
            final SummaryViewHolder vh = (SummaryViewHolder) baseViewHolder;
            vh.titleView.setText(headline);
            vh.subtitleView.setText(subline);
            // Each bind sets a new listener that replaces the old one, so a recycled holder does
            // not fire twice.
            vh.subtitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchMoreLink(v.getContext());
                    trackEvent(v.getContext(),"ElectionData-State-More","Tap");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup viewGroup, int viewType, int padding) {
        return new SummaryViewHolder(viewType, context, viewGroup);
    }

    private class SummaryViewHolder extends TypedItemAdapter.TypedViewHolder {
        private LanguageFontTextView titleView;
        private LanguageFontTextView subtitleView;

        public SummaryViewHolder(int viewType, Context context, ViewGroup parent) {
            super(viewType, context, parent);
            titleView = (LanguageFontTextView) findView(ViewIds.summary_title);
            subtitleView = (LanguageFontTextView) findView(ViewIds.summary_more);
        }

        @Override
        public void overrideSpacingForDirection(Rect rect, RecyclerView.LayoutManager layoutParams, int position) {
            // Zero offsets leave the widget flush with its neighbours.
            rect.set(0, 0, 0, 0);
        }
    }

    public void trackEvent(Context context, String from, String action) {
        // The event name is from, a dash, then the section title; for example, from
        // "ElectionData-State-More" with title T gives "ElectionData-State-More-T".
        AnalyticsEvents.trackNamedEvent(context, pubLang, from + "-" + sectionId, action, AppUtils.getLanguageNameForCode(context, pubLang.languageId));
    }
}
