/*
 * Drives the my-subscriptions screen. load shows a loading state and three placeholder cards, then
 * fetches the featured feed; onFeed keeps the feed's editions and ad code. showSubscriptions
 * filters those editions by the subscribed ids into a header row plus one list row of cards, which
 * it pushes to the presenter. A card's remove tap sends a confirmation request through the
 * presenter, and the view answers with unsubscribe or onUnsubscribeCancelled. The cached editions
 * are the state shared between the fetch and later rebuilds, so an unsubscribe redraws from the
 * last feed without fetching again.
 */
package lib.epaper.core.feature.controller;

import android.content.Context;

import com.clumob.listitem.controller.source.ItemController;
import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.entity.network.Response;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.widgets.ads.BottomAdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import analytics.AnalyticsEvents;
import app.epaper.core.features.screens.featured.model.EditionItem;
import app.epaper.core.features.screens.featured.model.FeaturedFeed;
import core.base.screen.state.FeaturedScreenState;
import core.epaper.kit.feature.controller.base.FeedScreenController;
import epaper.module.android.core.navigation.contract.EPaperView;
import lib.epaper.core.feature.entity.edition.EPaperEdition;
import lib.epaper.core.feature.presenter.subscription.all.AllSubscriptionPresenter;
import lib.epaper.core.feature.presenter.subscription.all.UnsubscribeRequest;
import modules.epaper.app.core.presenter.subscription.controller.MySubscriptionHeaderItem;
import modules.epaper.app.core.presenter.subscription.controller.MySubscriptionItem;
import modules.epaper.app.core.presenter.subscription.controller.MySubscriptionListItem;
import modules.epaper.app.core.presenter.subscription.controller.MySubscriptionLoaderItem;
import modules.epaper.app.core.presenter.subscription.viewdata.HeaderData;
import modules.epaper.app.core.presenter.subscription.viewdata.SubscriptionData;
import modules.list.items.source.core.EpaperListItem;

/**
 * The reader's subscribed editions, taken from the editions feed, under a header whose link opens all
 * e-papers (placeholder cards stand for them while the feed loads): a card opens the edition's detail
 * screen, and its subscribe tap asks to unsubscribe. The screen closes once no subscription is left.
 */
public class ListScreenEvents extends FeedScreenController<FeaturedScreenState, AllSubscriptionPresenter>
        implements MySubscriptionItem.Actions, MySubscriptionHeaderItem.Actions {
    /**
     * Number of placeholder cards shown while the feed is loading.
     */
    private static final int LOADER_CARDS = 3;

    private final ConnectionManager connectivity;
    /**
     * Editions from the last successful feed. It starts empty, so a rebuild before any feed
     * arrives yields no cards.
     */
    private List<EditionItem> editions = Collections.emptyList();

    public ListScreenEvents(FeaturedScreenState args, AllSubscriptionPresenter presenter, Context context,
                            ConnectionManager connectivity, EPaperView navigation, String feedUrl) {
        super(args, presenter, context, navigation, feedUrl);
        this.connectivity = connectivity;
    }

    @Override
    public void onCreate() {
        getViewModel().showTitle(context.getString(R.string.epaper_my_subscriptions));
        super.onCreate();
    }

    public ConnectionManager getConnectivity() {
        return connectivity;
    }

    /**
     * Sends the message to the presenter passed in, not to getViewModel(), so callers choose which
     * screen state shows it.
     */
    public void showNoNetwork(AllSubscriptionPresenter presenter) {
        presenter.showMessage(context.getString(R.string.no_network));
    }

    public void onMessageShown() {
        // Sets the message back to empty text, which the presenter's messages() filters out, so
        // the view is not told the same message again.
        getViewModel().clearMessage();
    }

    public void onUnsubscribeCancelled() {
        trackAction("unsubscribe-cancel");
    }

    /**
     * Runs once the reader confirms. It drops the id from the subscription store and records the
     * event, then rebuilds from the cached editions with closeWhenEmpty true. Removing the last
     * subscription therefore asks the screen to close instead of leaving an empty header.
     */
    public void unsubscribe(EPaperEdition edition) {
        subscriptions.unsubscribe(edition.getId());
        trackAction("unsubscribe");
        showSubscriptions(true);
    }

    /** Loads the ad of this code into the screen's foot. */
    public void loadBottomAd(BottomAdView container, String adCode) {
        // Builds a fresh banner on each call and empties the container first, so repeated calls
        // leave one ad view instead of stacking them.
        AdManagerAdView adView = new AdManagerAdView(context);
        adView.setAdSizes(AdSize.BANNER);
        adView.setAdUnitId(adCode);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdManagerAdRequest.Builder().build());
    }

    @Override
    public void openEdition(EPaperEdition edition, String subEdition) {
        // State and main edition come from the edition itself; only the sub edition is chosen by
        // the caller.
        navigation.openEpaperDetails(edition, edition.getStateName(), edition.getMainEdition(), subEdition);
    }

    @Override
    public void removeSubscription(EPaperEdition edition) {
        String name = edition.getMainEdition();
        // Only asks for confirmation; nothing is removed until unsubscribe is called. The confirm
        // button reuses the title text, and the message is formatted with the edition's main
        // edition name.
        getViewModel().requestUnsubscribe(new UnsubscribeRequest(edition,
                context.getString(R.string.epaper_unsubscribe_title),
                context.getString(R.string.epaper_unsubscribe_message, name),
                context.getString(R.string.epaper_unsubscribe_title),
                context.getString(R.string.epaper_cancel)));
    }

    @Override
    public void seeAll() {
        navigation.openAllEpapers();
    }

    @Override
    public void trackAction(String action) {
        // Every event of this screen is filed under "epaper-mysubscription" with the given action
        // string; the null arguments leave the other event fields unset.
        AnalyticsEvents.trackEvent(context, null, "epaper-mysubscription", action, null);
    }

    @Override
    protected void load() {
        getViewModel().showLoading();
        // Placeholders show at once so the screen has cards before the feed answers; onFeed
        // replaces them on success and on failure alike.
        getViewModel().showList(new EpaperListItem(Collections.singletonList(new MySubscriptionLoaderItem(LOADER_CARDS))));
        fetch(FeaturedFeed.class, feedUrl, this::onFeed);
    }

    private void onFeed(Response<FeaturedFeed> response) {
        // A failed response, a missing body and a missing editions list are treated the same way.
        // The placeholders give way to an empty list and a retry prompt, and the cached editions
        // keep their earlier value.
        if (!response.isSuccess() || response.getData() == null || response.getData().getEditions() == null) {
            getViewModel().showList(new EpaperListItem(Collections.<ItemController>emptyList()));
            getViewModel().showRetry(context.getString(R.string.new_error_something_went_wrong),
                    context.getString(R.string.try_again));
            return;
        }
        editions = response.getData().getEditions();
        // The bottom ad is only shown when the feed names an ad code.
        if (response.getData().getAdCode() != null) {
            getViewModel().showBottomAd(response.getData().getAdCode());
        }
        // closeWhenEmpty is false on first display, so a reader with no subscriptions still sees
        // the header, its see-all link and a count of 0.
        showSubscriptions(false);
    }

    private void showSubscriptions(boolean closeWhenEmpty) {
        // Cards keep feed order and include only subscribed ids. For example, feed editions A, B,
        // C with subscribed ids {C, A} give card A at position 0 and card C at position 1, because
        // items.size() is read before each add.
        Set<String> subscribed = subscriptions.subscribedIds();
        List<MySubscriptionItem> items = new ArrayList<>();
        for (EditionItem edition : editions) {
            if (subscribed.contains(edition.getId())) {
                EPaperEdition paper = edition.getEdition();
                // readText stays null when the edition has no downloaded CTA.
                String readText = edition.getDownloadedCta() == null ? null : edition.getDownloadedCta().getRightText();
                items.add(new MySubscriptionItem(new SubscriptionData(paper.getId(), paper.getMainEdition(),
                        paper.getSubEdition(), edition.getEditionDate(), edition.getThumbUrl(), items.size(),
                        edition.getThumbUrl(), readText, edition.getUnsubscribeText()), this));
            }
        }
        // Only the rebuild after an unsubscribe closes on an empty result; the first display after
        // a feed never does.
        if (items.isEmpty() && closeWhenEmpty) {
            getViewModel().requestClose();
            return;
        }
        List<ItemController> rows = new ArrayList<>();
        // The header's count is the number of cards just built, so it always matches the list row
        // below it.
        rows.add(new MySubscriptionHeaderItem(new HeaderData(context.getString(R.string.epaper_my_subscriptions),
                context.getString(R.string.epaper_see_all), items.size()), this));
        rows.add(new MySubscriptionListItem(items));
        getViewModel().showList(new EpaperListItem(rows));
    }
}
