package app.epaper.core.features.screens.featured.controller;

import com.clumob.listitem.controller.source.ItemController;
import com.fentatro.dorlavia.epaperutils.SubscriptionState;

import app.epaper.core.features.screens.featured.model.EditionItem;
import core.epaper.kit.feature.entity.analytics.AnalyticsEvent;
import core.epaper.kit.feature.entity.download.DownloadState;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * One edition row of the featured list: its download and subscription state, and what its taps do.
 * Reading and downloading happen on the edition's detail screen, which a READ or DOWNLOAD tap opens;
 * DELETE drops the downloaded pages.
 */
public class FeaturedItemModel implements ItemController {
    public static final int TYPE = 1;

    /** What a row's taps ask of the screen's controller. */
    public interface Actions {
        void openDetail(EditionItem item);

        void delete(FeaturedItemModel item);

        void changeSubscription(FeaturedItemModel item, SubscriptionState current);

        void trackEvent(AnalyticsEvent event);
    }

    private final EditionItem editionItem;
    private final Actions actions;
    private final BehaviorSubject<DownloadState> downloadState =
            BehaviorSubject.createDefault(new DownloadState(DownloadState.Status.UNAVAILABLE));
    private final BehaviorSubject<SubscriptionState> subscriptionState;

    public FeaturedItemModel(EditionItem editionItem, Actions actions) {
        this.editionItem = editionItem;
        this.actions = actions;
        this.subscriptionState = BehaviorSubject.createDefault(editionItem.getSubscriptionState());
    }

    public EditionItem getEditionItem() {
        return editionItem;
    }

    public Observable<DownloadState> observeDownloadState() {
        return downloadState;
    }

    public Observable<SubscriptionState> observeSubscriptionState() {
        return subscriptionState;
    }

    public void setDownloadState(DownloadState state) {
        downloadState.onNext(state);
    }

    public void setSubscriptionState(SubscriptionState state) {
        editionItem.setSubscriptionState(state);
        subscriptionState.onNext(state);
    }

    public void openDetail() {
        actions.openDetail(editionItem);
    }

    public void trackEvent(AnalyticsEvent event) {
        actions.trackEvent(event);
    }

    /** The right button reads or downloads, except before any download, when it deletes. */
    public void onCtaRightClick() {
        if (isDownloadAbsent()) {
            actions.delete(this);
        } else {
            openDetail();
        }
    }

    /** The left button downloads before any download, and deletes after. */
    public void onCtaLeftClick() {
        if (isDownloadAbsent()) {
            openDetail();
        } else {
            actions.delete(this);
        }
    }

    public void onSubscriptionClick(SubscriptionState current) {
        actions.changeSubscription(this, current);
    }

    private boolean isDownloadAbsent() {
        DownloadState.Status status = downloadState.getValue().getStatus();
        return status == DownloadState.Status.UNAVAILABLE || status == DownloadState.Status.NETWORK_ERROR;
    }

    @Override
    public long getId() {
        return editionItem.getId() == null ? TYPE : editionItem.getId().hashCode();
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
