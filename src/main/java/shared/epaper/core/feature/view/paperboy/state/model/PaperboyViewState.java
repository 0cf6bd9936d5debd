/*
 * Carries the all e-papers screen's outputs as Rx streams: the presenter calls the setters and the
 * screen subscribes to the matching observables.
 */
package shared.epaper.core.feature.view.paperboy.state.model;

import core.epaper.kit.feature.viewdata.common.state.ScreenState;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import lib.epaper.core.feature.presenter.subscription.all.UnsubscribeRequest;
import modules.list.items.source.core.EpaperListItem;

/**
 * What the all e-papers screen shows: its title, the rows of papers, an error message until it is
 * shown, the unsubscribe confirmations it asks for, and requests to scroll back to the top.
 */
public class PaperboyViewState extends ScreenState {
    /**
     * Behavior subjects replay the latest title and rows to a subscriber that arrives later.
     */
    private final BehaviorSubject<String> title = BehaviorSubject.create();
    private final BehaviorSubject<EpaperListItem> editions = BehaviorSubject.create();
    /**
     * Starts at the empty string, which errors() filters out; clearError pushes it again so a new
     * subscriber is not replayed a message already shown.
     */
    private final BehaviorSubject<String> error = BehaviorSubject.createDefault("");
    /**
     * Publish subjects hold nothing: an unsubscribe request or scroll request sent while no one is
     * subscribed is lost.
     */
    private final PublishSubject<UnsubscribeRequest> subscriptionClicks = PublishSubject.create();
    private final PublishSubject<Boolean> scrollRequest = PublishSubject.create();

    public Observable<String> title() {
        return title;
    }

    public Observable<EpaperListItem> editions() {
        return editions;
    }

    public Observable<String> errors() {
        // Hides the empty string that stands for no error.
        return error.filter(message -> !message.isEmpty());
    }

    public Observable<UnsubscribeRequest> subscriptionClicks() {
        return subscriptionClicks;
    }

    public Observable<Boolean> scrollRequest() {
        return scrollRequest;
    }

    public void setTitle(String text) {
        title.onNext(text);
    }

    public void showEditions(EpaperListItem items) {
        editions.onNext(items);
    }

    public void showError(String message) {
        error.onNext(message);
    }

    public void clearError() {
        error.onNext("");
    }

    public void requestUnsubscribe(UnsubscribeRequest request) {
        subscriptionClicks.onNext(request);
    }

    public void requestScrollToTop() {
        scrollRequest.onNext(true);
    }
}
