/*
 * Drives a recycler widget that pages through election tables, with one tab per state item.
 * onRequestResponse stores the item list and header title and requests a refresh; getDataCount
 * hides the widget while that list is empty, and bindItemView wires the holder's pager and tab
 * strip. Each page is built on demand by an ElectionDataView over the item at that position. Page
 * taps log an event and open the item's deep link, and tab changes log an event. The selected page
 * index is kept across rebinds in currentPosition.
 */
package app.election3;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.widget.tabs.TabLayout;
import com.ixvevel.np.data.model.election.ElectionWidgetModel;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.fragment.home.budget.CustomViewPager;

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

class ElectionTabsAdapter extends EmptyStateAdapter {
    private String title;
    /**
     * Replaced whole by each response; page titles and page views read this field when the pager
     * asks for them, not a copy taken at bind time.
     */
    private ArrayList<ElectionItem> states;
    /**
     * Last page the user selected; it is restored on every bind so a rebind does not jump back to
     * the first tab.
     */
    private int currentPosition;

    public ElectionTabsAdapter(PublicationsManager.PubLang pubLang) {
        super(ResourceIds.election_tabs_widget);
        this.pubLang = pubLang;
    }

    private final PublicationsManager.PubLang pubLang;

    /**
     * Opens the link only from a BaseActivity, with a language set and a non-empty link; in any
     * other case a tap only logs the analytics event.
     */
    private void launchElectionPage(Context context, String deeplink) {
        if (context instanceof BaseActivity && pubLang!=null) {
            if (!TextUtils.isEmpty(deeplink)) {
                DeeplinkLauncher.openDeeplink(context, null, deeplink, null, pubLang.code, pubLang.languageId, "Election");
            }
        }

    }

    // the widget stays hidden until states have been loaded
    @Override
    protected int getDataCount() {
        // For example, a null list or an empty one returns 0 and hides the widget.
        return getStateCount() > 0 ? super.getDataCount() : 0;
    }

    @Override
    public boolean onRequestResponse(Request request, VolleyResponse volleyResponse, Object response) {

        try {
            if (response instanceof ElectionWidgetModel && response != null) {
                ElectionWidgetModel model = (ElectionWidgetModel) response;
                // The list is stored before the header is read, so a null header still updates the
                // list, but the catch then skips the refresh.
                states = model.getItems();
                title = model.getHeader().getTitleText();
                refreshWhenReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder baseViewHolder, int position) {
        try {
            super.bindItemView(baseViewHolder, position);
            final int stateCount = getStateCount();
            // Nothing is wired into the pager for an empty list.
            if (stateCount > 0) {
                bindTabs(stateCount, baseViewHolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindTabs(final int stateCount, RequestRecyclerAdapter.BaseViewHolder baseViewHolder) {
        try {
            final TabsViewHolder tabsViewHolder = (TabsViewHolder) baseViewHolder;
            if (tabsViewHolder.viewPager != null) {
                tabsViewHolder.viewPager.setTitleChangeListner(new CustomViewPager.PageTitleProvider() {
                    @Override
                    public String getPageTitle(int position) {
                        return states.get(position).getPageTitle();
                    }
                });
                // The page count is fixed at the count taken at bind time, while each page looks
                // up its state by position when it is created.
                tabsViewHolder.viewPager.setPageFactory(stateCount, new CustomViewPager.PageViewFactory() {
                    @Override
                    public View createPageView(int position, ViewGroup container) {
                        final ElectionItem item = states.get(position);
                        ElectionDataView elv = new ElectionDataView(tabsViewHolder.viewPager.getContext(), item);
                        View pageView = elv.createView(container);
                        pageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                trackEvent(v.getContext(),"ElectionData-Table","Tap");
                                launchElectionPage(v.getContext(), item.getDeepLink());
                            }
                        });
                        return pageView;
                    }
                });
                // Removes listeners from earlier binds so that one selection is not tracked once
                // per bind.
                tabsViewHolder.viewPager.clearOnPageChangeListeners();
                tabsViewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        try {
                            // Saved before the lookup, so the position is kept even if tracking
                            // fails.
                            currentPosition = position;

                            ElectionItem pageTabItem = states.get(position);
                            // The event is named by the selected state's code; for example, code
                            // AB gives "ElectionData-state-AB".
                            trackEvent(tabsViewHolder.viewPager.getContext(), "ElectionData-state-" + pageTabItem.getStateCode(), "Tap");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                tabsViewHolder.tabLayout.setupWithViewPager(tabsViewHolder.viewPager);
                // Runs after setupWithViewPager, restoring the saved page once tabs and pager are
                // linked.
                tabsViewHolder.viewPager.setCurrentItem(currentPosition);
                // Two to four states get fixed tabs; a single state, or more than four, scrollable.
                if (stateCount <= 4 && stateCount != 1) {
                    tabsViewHolder.tabLayout.setTabMode(TabLayout.MODE_FIXED);
                } else {
                    tabsViewHolder.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup viewGroup, int viewType, int padding) {
        return new TabsViewHolder(viewType, context, viewGroup);
    }

    public int getStateCount() {
        // A null list and an empty list both count as zero states.
        return states != null && states.size() > 0 ? states.size() : 0;
    }

    private class TabsViewHolder extends TypedItemAdapter.TypedViewHolder {

        private TabLayout tabLayout;
        private CustomViewPager viewPager;

        public TabsViewHolder(int viewType, Context context, ViewGroup parent) {
            super(viewType, context, parent);
            this.tabLayout = (TabLayout) findView(ViewIds.tab_layout);
            this.viewPager = (CustomViewPager) findView(ViewIds.view_pager);
        }

        @Override
        public void overrideSpacingForDirection(Rect rect, RecyclerView.LayoutManager layoutParams, int position) {
            rect.set(0, 0, 0, 0);
        }
    }

    public void trackEvent(Context context, String from, String action) {
        // Unlike the summary adapter, the event name is passed as given, with no section suffix.
        AnalyticsEvents.trackNamedEvent(context, pubLang, from, action, AppUtils.getLanguageNameForCode(context, pubLang.languageId));
    }
}
