/*
 * Shows the list section of the election widget: a title row, up to three items, and a footer.
 * Each ElectionWidgetModel response sets the title from the list's title, trims the list to three
 * items, replaces the rows, and tells the footer whether items were cut. Every item row opens the
 * same list-level target, the list's deep link or web page, rather than anything tied to the
 * tapped item. Event names carry the header title text from the latest response.
 */
package app.election3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import analytics.AnalyticsEvents;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.recycler2.CompositeAdapter;
import app.recycler2.HeadTailAdapter;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.segment.BaseActivity;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.election.ElectionWidgetModel;
import com.ixvevel.np.data.model.news.budget.GenericWidgetList;
import com.ixvevel.np.shared.manager.PublicationsManager;
import ui.section.ElectionMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class ElectionSelriTiaAdapter extends HeadTailAdapter {

    private String trackingId;
    private GenericWidgetList widgetList;
    /**
     * True when the last response had more than three items; passed to the footer.
     */
    private boolean truncated;
    private PublicationsManager.PubLang pubLang;
    private SelriTiaItemsAdapter selriTiaItemsAdapter;
    private ElectionMoreAdapter footerAdapter;

    /**
     * Head and tail are set once here and never replaced; later responses only update their
     * contents.
     */
    public ElectionSelriTiaAdapter(PublicationsManager.PubLang pubLang) {
        this.pubLang = pubLang;
        setHeadAdapter(new ElectionTitleAdapter());
        setAlwaysShowTail(false);
        setTailAdapter(createAdapters());
    }

    /**
     * The footer is appended after the items, so it is the last row of the section.
     */
    private CompositeAdapter createAdapters() {
        CompositeAdapter compAdapter = new CompositeAdapter();

        selriTiaItemsAdapter = new SelriTiaItemsAdapter(ResourceIds.election_live_blog_item, pubLang);
        footerAdapter = new ElectionMoreAdapter(pubLang, ResourceIds.election_more);

        compAdapter.appendAdapter(selriTiaItemsAdapter);
        compAdapter.appendAdapter(footerAdapter);
        return compAdapter;
    }

    @Override
    public boolean onRequestResponse(Request request, VolleyResponse response, Object data) {
        try {
            if (data instanceof ElectionWidgetModel) {
                ElectionWidgetModel widgetModel = (ElectionWidgetModel) data;
                // The header is read without a null check; a response without one throws into the
                // catch before the list is handled.
                trackingId = widgetModel.getHeader().getTitleText();
                widgetList = widgetModel.getListItem();

                if(widgetList!=null) {
                    if (!TextUtils.isEmpty(widgetList.getTitle())) {
                        // The cast holds because the constructor installs an ElectionTitleAdapter
                        // as head; a missing or empty title leaves the previous one.
                        final ElectionTitleAdapter headAdapter = (ElectionTitleAdapter) getHeadAdapter();
                        headAdapter.setTitle(widgetList.getTitle());

                    }
                }

                // A null or empty item list becomes null, so the item rows keep whatever an
                // earlier response set.
                ArrayList<GenericWidgetList.GenericWidgetListItems> list = widgetList != null && widgetList.getItems()!=null && widgetList.getItems().size() > 0 ? widgetList.getItems() : null;
                // Reset on each response so that a shorter list clears the flag.
                truncated = false;
                if (list != null) {
                    // Only the first three live blog entries are shown.
                    if (list!=null && list.size() > 3) {
                        truncated = true;
                        // Trimming works in place on the model's own list: five items give
                        // subList(3, 5).clear(), leaving three with truncated true.
                        list.subList(3, list.size()).clear();
                    }
                    selriTiaItemsAdapter.replaceItems(list);
                }

                // The footer is updated even when there are no items, receiving truncated false
                // and the possibly null widgetList.
                footerAdapter.setAnalyticsName(widgetModel.getHeader().getTitleText());
                footerAdapter.setWidget(truncated, widgetList);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    private class SelriTiaItemsAdapter extends ItemListAdapter<GenericWidgetList.GenericWidgetListItems> {

        private PublicationsManager.PubLang pubLang;
        /**
         * Holds the list passed to replaceItems; until that call, onBindItem does nothing beyond
         * the superclass binding.
         */
        private List<GenericWidgetList.GenericWidgetListItems> items;

        public SelriTiaItemsAdapter(int layoutRes, PublicationsManager.PubLang pubLang) {
            super(layoutRes);
            this.pubLang = pubLang;
        }

        @Override
        public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int childItemViewType) {

            return new SelriTiaItemViewHolder(viewType, context, parent, childItemViewType);
        }

        @Override
        public void replaceItems(List<GenericWidgetList.GenericWidgetListItems> items) {
            this.items = items;
            super.replaceItems(items);
        }

        @Override
        public void onBindItem(TypedItemAdapter.TypedViewHolder typedViewHolder, int position, GenericWidgetList.GenericWidgetListItems data) {
            try {
                super.onBindItem(typedViewHolder, position, data);
                if (items != null && typedViewHolder instanceof SelriTiaItemViewHolder) {
                    SelriTiaItemViewHolder ho = (SelriTiaItemViewHolder) typedViewHolder;
                    if (ho != null) {

                        if (data != null && !TextUtils.isEmpty(data.getDeepLink())) {
                            // The title view shows getDeepLink() and the subtitle shows
                            // getHeadline(). Each is set only when non-empty.
                            ho.titleView.setText(data.getDeepLink());
                        }
                        if (data != null && !TextUtils.isEmpty(data.getHeadline())) {
                            ho.subtitleView.setText(data.getHeadline());
                        }
                        // The click ignores the bound item and opens the list-level target from
                        // widgetList.
                        ho.container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ElectionSelriTiaAdapter.this.trackClick(v.getContext(), "ElectionData-SelriTia", "Tap");
                                openSelriTiaHeader(v.getContext());
                            }
                        });

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        private class SelriTiaItemViewHolder extends TypedItemAdapter.TypedViewHolder {
            private LanguageFontTextView titleView;
            private LanguageFontTextView subtitleView;
            private LinearLayout container;

            public SelriTiaItemViewHolder(int types, Context context, ViewGroup parent, int childItemViewType) {
                super(types, context, parent);
                subtitleView = (LanguageFontTextView) findView(ViewIds.live_blog_subtitle);
                titleView = (LanguageFontTextView) findView(ViewIds.live_blog_title);
                container = (LinearLayout) findView(ViewIds.live_blog_container);

            }


        }

        private void openSelriTiaHeader(Context context) {

            // Reads widgetList at click time, so the target comes from the latest response; with
            // no list, the click only records the tap event.
            GenericWidgetList selriTiaObject = widgetList;
            if (selriTiaObject == null) {
                return;
            }

            final String trackingName = TextUtils.isEmpty(selriTiaObject.getTitle()) ? "" : selriTiaObject.getTitle().toString();
            final String deepLink = TextUtils.isEmpty(selriTiaObject.getDeepLink()) ? "" : selriTiaObject.getDeepLink();
            final String webUrl = TextUtils.isEmpty(selriTiaObject.getDescription()) ? "" : selriTiaObject.getDescription();
            // The list's typeKey is the analytics action and its title the label.
            AnalyticsEvents.trackElection(context, pubLang, selriTiaObject.getTypeKey(), trackingName);

            openTarget(context, deepLink, webUrl, trackingName);
        }

        /**
         * Unlike the header row, a deep link here is opened with a null tracking name, and a null
         * pubLang stops navigation.
         */
        private void openTarget(Context context, final String deepLink, final String webUrl, final String trackingName) {
            if (context instanceof BaseActivity) {
                if (pubLang == null) {
                    return;
                }
                if (!TextUtils.isEmpty(deepLink)) {
                    DeeplinkLauncher.openDeeplink(context, null, deepLink, null, pubLang.code, pubLang.languageId, "Election");

                } else if (!TextUtils.isEmpty(webUrl)) {
                    DeeplinkLauncher.openHtmlPage(null, (BaseActivity) context, webUrl, trackingName, true, false, pubLang, "webviewother");

                }
            }
        }
    }

    public void trackClick(Context context, String action, String label) {
        // Example action: "ElectionData-SelriTia-" + trackingId, where trackingId is the header's
        // getTitleText().
        AnalyticsEvents.trackNamedEvent(context, pubLang, action + "-" + trackingId, label, AppUtils.getLanguageNameForCode(context, pubLang.languageId));
    }

}
