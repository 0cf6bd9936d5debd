/*
 * Fetches the all e-papers feed one page at a time, accumulates papers across pages, and rebuilds
 * the whole list of rows on every change. load fetches pageUrl; onPage merges the result into
 * papers and two edition-id maps, and showRows turns them, filtered by the selected tab, into tab
 * strip, header and tile rows pushed to the view state. Paging is driven from outside: a caller
 * checks isLoading and hasMoreItems, calls loadNextPage to advance the url, then calls load. Tile
 * taps come back through openPaper, which either navigates or asks the view to confirm an
 * unsubscribe.
 */
package shared.epaper.core.feature.presenter.paperboy;

import android.app.Activity;
import android.content.Context;

import com.clumob.listitem.controller.source.ItemController;
import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.entity.network.Response;
import com.fentatro.dorlavia.epaper.screens.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.AnalyticsEvents;
import core.app.main.feature.viewdata.paperboy.list.PaperBoyLoaderListItem;
import core.base.screen.state.FeaturedScreenState;
import core.epaper.kit.feature.controller.base.FeedScreenController;
import epaper.module.android.core.navigation.contract.EPaperView;
import lib.epaper.core.feature.entity.edition.EPaperEdition;
import lib.epaper.core.feature.presenter.subscription.all.UnsubscribeRequest;
import modules.list.items.source.core.EpaperListItem;
import shared.epaper.core.feature.view.paperboy.item.EditionTabItem;
import shared.epaper.core.feature.view.paperboy.item.EditionTabSection;
import shared.epaper.core.feature.view.paperboy.item.ListHeader;
import shared.epaper.core.feature.view.paperboy.item.ListItem;
import shared.epaper.core.feature.view.paperboy.item.ListSection;
import shared.epaper.core.feature.view.paperboy.state.model.EditionTabItemData;
import shared.epaper.core.feature.view.paperboy.state.model.ListHeaderData;
import shared.epaper.core.feature.view.paperboy.state.model.ListItemData;
import shared.epaper.core.feature.view.paperboy.state.model.PaperboyViewState;

/**
 * Loads all e-papers from their feed, page by page, and shows the papers of the selected tab: a
 * tile's read or subscribe opens the paper's page, and subscribe on a subscribed edition asks to
 * unsubscribe.
 */
public class PaperboyPresenter extends FeedScreenController<FeaturedScreenState, PaperboyViewState>
        implements EditionTabItem.Actions, ListItem.Actions {
    /**
     * Number of placeholder cells in the loader row appended while a later page loads.
     */
    private static final int LOADER_CELLS = 3;

    private final ConnectionManager connectivity;
    /**
     * Papers of every page received so far, in feed order; cleared only when a first page
     * succeeds.
     */
    private final List<PaperboyFeed.Paper> papers = new ArrayList<>();
    /**
     * Map from edition id to its paper, and below it to the edition itself; both are filled along
     * with papers so openPaper can resolve a tile.
     */
    private final Map<String, PaperboyFeed.Paper> paperOfEdition = new HashMap<>();
    private final Map<String, PaperboyFeed.Edition> editions = new HashMap<>();
    private List<PaperboyFeed.Tab> tabs = new ArrayList<>();
    /**
     * The first page's feed, kept for its read, subscribe and unsubscribe texts; the texts of
     * later pages are not used.
     */
    private PaperboyFeed texts;
    /**
     * Null when the feed has no tabs, which shows every paper.
     */
    private String selectedTab;
    /**
     * The url the next load fetches; when it equals feedUrl, that load is treated as the first
     * page.
     */
    private String pageUrl;
    private String nextUrl;
    private boolean loading;

    public PaperboyPresenter(FeaturedScreenState args, PaperboyViewState viewState, Context context,
                             ConnectionManager connectivity, EPaperView navigation, String feedUrl) {
        super(args, viewState, context, navigation, feedUrl);
        this.connectivity = connectivity;
        this.pageUrl = feedUrl;
    }

    public ConnectionManager getConnectivity() {
        return connectivity;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasMoreItems() {
        return nextUrl != null;
    }

    /** Drops the page request in flight, if any. */
    public void resetPaging() {
        // loading is cleared here because onPage, the only other place that clears it, will not
        // run for a dropped request.
        disposables.clear();
        loading = false;
    }

    /** The next load fetches the page after the last one shown. */
    public void loadNextPage() {
        // Only moves the url; the caller must still call load. Nulling nextUrl makes hasMoreItems
        // false until the page arrives, so a scroll cannot advance twice. Example: after page one
        // with nextUrl u2, pageUrl becomes u2 and nextUrl becomes null.
        if (nextUrl != null) {
            pageUrl = nextUrl;
            nextUrl = null;
        }
    }

    @Override
    public void load() {
        loading = true;
        // The first page shows the full-screen loader; later pages keep the current rows and add
        // the loader row at the end.
        boolean firstPage = feedUrl.equals(pageUrl);
        if (firstPage) {
            getViewModel().showLoading();
        } else {
            showRows(true);
        }
        // firstPage is captured now, so onPage handles the reply according to the page that was
        // asked for.
        fetch(PaperboyFeed.class, pageUrl, response -> onPage(response, firstPage));
    }

    private void onPage(Response<PaperboyFeed> response, boolean firstPage) {
        loading = false;
        PaperboyFeed feed = response.getData();
        // A failed response, no data, or a null paper list all count as failure.
        if (!response.isSuccess() || feed == null || feed.getPapers() == null) {
            if (firstPage) {
                getViewModel().showRetry(context.getString(R.string.new_error_something_went_wrong),
                        context.getString(R.string.try_again));
            } else {
                // Restoring nextUrl to the failed url makes hasMoreItems true again, so the next
                // loadNextPage and load retry the same page; the rows are redrawn without the
                // loader.
                nextUrl = pageUrl;
                showRows(false);
                getViewModel().showError(context.getString(R.string.new_error_something_went_wrong));
            }
            return;
        }
        // A fresh first page replaces all accumulated state and selects the first tab, or none
        // when the feed lists no tabs.
        if (firstPage) {
            papers.clear();
            paperOfEdition.clear();
            editions.clear();
            texts = feed;
            tabs = feed.getTabs() == null ? new ArrayList<>() : feed.getTabs();
            selectedTab = tabs.isEmpty() ? null : tabs.get(0).getId();
            getViewModel().setTitle(feed.getTitle());
        }
        for (PaperboyFeed.Paper paper : feed.getPapers()) {
            papers.add(paper);
            if (paper.getEditions() != null) {
                for (PaperboyFeed.Edition edition : paper.getEditions()) {
                    // An edition id seen again overwrites its earlier entries in both maps.
                    paperOfEdition.put(edition.getId(), paper);
                    editions.put(edition.getId(), edition);
                }
            }
        }
        // Stored before drawing so hasMoreItems reflects this page; a null ends paging.
        nextUrl = feed.getNextUrl();
        getViewModel().hideLoading();
        showRows(false);
    }

    /**
     * Builds the complete row list from scratch each time: the tab strip if there are tabs, then a
     * header and a tile grid for each visible paper, then the loader row when pageLoading is true.
     */
    private void showRows(boolean pageLoading) {
        List<ItemController> rows = new ArrayList<>();
        if (!tabs.isEmpty()) {
            List<EditionTabItem> tabItems = new ArrayList<>();
            for (PaperboyFeed.Tab tab : tabs) {
                tabItems.add(new EditionTabItem(new EditionTabItemData(tab.getId(), tab.getName(),
                        tab.getId().equals(selectedTab)), this));
            }
            rows.add(new EditionTabSection(tabItems));
        }
        for (PaperboyFeed.Paper paper : papers) {
            // A paper is skipped only when a tab is selected, the paper names a tab, and the two
            // differ.
            if (selectedTab != null && paper.getTab() != null && !selectedTab.equals(paper.getTab())) {
                continue;
            }
            rows.add(new ListHeader(new ListHeaderData(paper.getName(), paper.getPublisher(), paper.getLogoUrl())));
            List<ListItem> tiles = new ArrayList<>();
            if (paper.getEditions() != null) {
                for (PaperboyFeed.Edition edition : paper.getEditions()) {
                    // The label is chosen from the current subscribed ids, so a tile's text
                    // changes only when the rows are rebuilt.
                    String subscribeText = subscriptions.subscribedIds().contains(edition.getId())
                            ? texts.getUnsubscribeText() : texts.getSubscribeText();
                    tiles.add(new ListItem(edition.getId(), new ListItemData(edition.getMainEdition(),
                            edition.getImageUrl(), texts.getReadText(), subscribeText), this));
                }
            }
            rows.add(new ListSection(tiles));
        }
        if (pageLoading) {
            rows.add(new PaperBoyLoaderListItem(LOADER_CELLS));
        }
        getViewModel().showEditions(new EpaperListItem(rows));
    }

    /** Shows the host's title. */
    public void showTitle(String title) {
        ((Activity) context).setTitle(title);
    }

    public void onErrorShown() {
        getViewModel().clearError();
    }

    /** Asked for when the reader changes a subscription offline: tells that there is no network. */
    public void requestSubscribe(PaperboyViewState viewState) {
        // Writes to the view state it is given, not to getViewModel.
        viewState.showError(context.getString(R.string.no_network));
    }

    public void dismissUnsubscribe() {
        trackAction("unsubscribe-cancel");
    }

    public void unsubscribe(String editionId) {
        subscriptions.unsubscribe(editionId);
        trackAction("unsubscribe");
    }

    /** Shows the edition's tile as not subscribed once its unsubscription is confirmed. */
    public void confirmUnsubscribe(EPaperEdition edition) {
        // Rebuilds all rows so each tile rereads the subscribed ids; passing loading keeps the
        // loader row if a page is still in flight.
        showRows(loading);
    }

    @Override
    public void selectTab(String id) {
        selectedTab = id;
        // Rebuilding with the new selection changes which papers appear, so the list is scrolled
        // back to the top.
        showRows(loading);
        getViewModel().requestScrollToTop();
    }

    @Override
    public void openPaper(ListItem item, boolean read) {
        // Both lookups use the tile's edition id, which onPage put in the maps.
        PaperboyFeed.Paper paper = paperOfEdition.get(item.getEditionId());
        PaperboyFeed.Edition edition = editions.get(item.getEditionId());
        // A subscribe tap on an edition already subscribed asks the view to confirm unsubscribing
        // instead of navigating; every other tap opens the paper's page, with read telling which
        // action was tapped. Example: read false on a subscribed id shows the confirmation.
        if (!read && subscriptions.subscribedIds().contains(edition.getId())) {
            getViewModel().requestUnsubscribe(new UnsubscribeRequest(
                    new EPaperEdition(edition.getId(), edition.getStateName(), edition.getMainEdition(), edition.getSubEdition()),
                    context.getString(R.string.epaper_unsubscribe_title),
                    context.getString(R.string.epaper_unsubscribe_message, edition.getMainEdition()),
                    texts.getUnsubscribeText(),
                    context.getString(R.string.epaper_cancel)));
            return;
        }
        navigation.openPaperItem(paper.getName(), paper.getLogoUrl(), paper.getDate(), read);
    }

    private void trackAction(String action) {
        // Every action event of this screen goes under the same category.
        AnalyticsEvents.trackEvent(context, null, "epaper-paperboy", action, null);
    }
}
