/*
 * Loads the featured feed through fetch and marks each edition as subscribed or not from the
 * stored ids. It then publishes a header row plus one row per edition to the view model. The
 * current edition rows are kept in items, so later subscribe and unsubscribe calls can update the
 * matching rows in place. Subscribing happens at once; for a subscribed row, changeSubscription
 * only posts a confirmation request, and the store and row change only when unsubscribe is called.
 */
package modules.epaper.core.feature.controller.featured;

import android.content.Context;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.entity.network.Response;
import com.fentatro.dorlavia.epaperutils.SubscriptionState;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.epaper.core.features.screens.featured.controller.FeaturedHeaderModel;
import app.epaper.core.features.screens.featured.controller.FeaturedItemModel;
import app.epaper.core.features.screens.featured.model.EditionItem;
import app.epaper.core.features.screens.featured.model.FeaturedFeed;
import app.epaper.core.features.screens.featured.model.HeaderData;
import com.clumob.listitem.controller.source.ItemController;
import core.base.screen.state.FeaturedScreenState;
import core.epaper.kit.feature.controller.base.FeedScreenController;
import core.epaper.kit.feature.entity.analytics.AnalyticsEvent;
import core.epaper.kit.feature.entity.download.DownloadState;
import epaper.module.android.core.navigation.contract.EPaperView;
import lib.epaper.core.feature.entity.edition.EPaperEdition;
import lib.epaper.core.feature.presenter.subscription.all.UnsubscribeRequest;
import modules.epaper.core.feature.presenter.featured.viewdata.FeaturedViewModel;
import modules.list.items.source.core.EpaperListItem;

/**
 * Loads the featured editions from their feed and keeps the reader's subscriptions to them. A row's
 * read or download opens the edition's detail screen.
 */
public class FeaturedScreenContext extends FeedScreenController<FeaturedScreenState, FeaturedViewModel>
        implements FeaturedItemModel.Actions {
    private final ConnectionManager networkState;
    /**
     * Holds the rows of the latest successful feed. They are cleared and refilled on each success
     * and kept as they were when a load fails.
     */
    private final List<FeaturedItemModel> items = new ArrayList<>();

    public FeaturedScreenContext(FeaturedScreenState args, FeaturedViewModel viewModel, Context context,
                                 ConnectionManager networkState, EPaperView navigation, String feedUrl) {
        super(args, viewModel, context, navigation, feedUrl);
        this.networkState = networkState;
    }

    public ConnectionManager getNetworkState() {
        return networkState;
    }

    public void showNetworkError(FeaturedViewModel viewModel) {
        viewModel.showError(context.getString(com.fentatro.dorlavia.epaper.screens.R.string.no_network));
    }

    public void onErrorShown() {
        // Resets the error to empty, which errorMessages filters out, so an error already shown is
        // not replayed to a later observer.
        getViewModel().clearError();
    }

    public void onUnsubscribeCancelled() {
        trackEvent(AnalyticsEvent.builder().setName("epaper-unsubscribe").setCategory("Cancel").build());
    }

    public void onUnsubscribeConfirmed(String editionId) {
        trackEvent(AnalyticsEvent.builder().setName("epaper-unsubscribe").setCategory("Confirm")
                .setLabel(editionId).build());
    }

    public void unsubscribe(EPaperEdition edition) {
        // The store changes first, then every row with the same id, so duplicate editions in the
        // feed all flip. A null edition id matches no row but is still passed to the store.
        subscriptions.unsubscribe(edition.getId());
        for (FeaturedItemModel item : items) {
            if (edition.getId() != null && edition.getId().equals(item.getEditionItem().getId())) {
                item.setSubscriptionState(SubscriptionState.UNSUBSCRIBED);
            }
        }
    }

    @Override
    protected void load() {
        // The loader stays up until onFeed either shows the list or shows the retry.
        getViewModel().showLoading();
        fetch(FeaturedFeed.class, feedUrl, this::onFeed);
    }

    private void onFeed(Response<FeaturedFeed> response) {
        // A failed response, missing data or a missing editions list all show the retry. An empty
        // editions list passes this check and shows only the header.
        if (!response.isSuccess() || response.getData() == null || response.getData().getEditions() == null) {
            getViewModel().showRetry(context.getString(com.fentatro.dorlavia.epaper.screens.R.string.new_error_something_went_wrong),
                    context.getString(com.fentatro.dorlavia.epaper.screens.R.string.try_again));
            return;
        }
        // The stored ids are read once per load, so a change to the store after this point shows
        // in the rows only through unsubscribe, changeSubscription or the next load.
        Set<String> subscribed = subscriptions.subscribedIds();
        List<ItemController> rows = new ArrayList<>();
        rows.add(new FeaturedHeaderModel(new HeaderData(response.getData().getTitle())));
        // The rows are cleared only after the failure check, so a failed reload keeps the old rows
        // for unsubscribe to update.
        items.clear();
        for (EditionItem edition : response.getData().getEditions()) {
            // For example, with stored ids {a} and editions a and b, a becomes subscribed and b
            // unsubscribed.
            edition.setSubscriptionState(subscribed.contains(edition.getId())
                    ? SubscriptionState.SUBSCRIBED : SubscriptionState.UNSUBSCRIBED);
            FeaturedItemModel item = new FeaturedItemModel(edition, this);
            items.add(item);
            rows.add(item);
        }
        // The header comes first, then the editions in feed order.
        getViewModel().showEpaperList(new EpaperListItem(rows));
    }

    @Override
    public void openDetail(EditionItem item) {
        EPaperEdition edition = item.getEdition();
        navigation.openEpaperDetails(edition, edition.getStateName(), edition.getMainEdition(), edition.getSubEdition());
    }

    @Override
    public void delete(FeaturedItemModel item) {
        // This only marks the row unavailable; no file is removed here.
        item.setDownloadState(new DownloadState(DownloadState.Status.UNAVAILABLE));
    }

    @Override
    public void changeSubscription(FeaturedItemModel item, SubscriptionState current) {
        EditionItem edition = item.getEditionItem();
        // A subscribed row asks for confirmation, using the edition's own unsubscribe text as the
        // confirm label, and the store stays untouched. Any other state subscribes at once, store
        // first and then the row.
        if (current == SubscriptionState.SUBSCRIBED) {
            getViewModel().requestUnsubscribe(new UnsubscribeRequest(edition.getEdition(),
                    context.getString(com.fentatro.dorlavia.epaper.screens.R.string.epaper_unsubscribe_title),
                    context.getString(com.fentatro.dorlavia.epaper.screens.R.string.epaper_unsubscribe_message, edition.getEditionName()),
                    edition.getUnsubscribeText(),
                    context.getString(com.fentatro.dorlavia.epaper.screens.R.string.epaper_cancel)));
        } else {
            subscriptions.subscribe(edition.getId());
            item.setSubscriptionState(SubscriptionState.SUBSCRIBED);
        }
    }
}
