/*
 * Holds the subscriptions screen's state between ListScreenEvents and its view. Title, list,
 * bottom ad and message are BehaviorSubjects that replay their latest value. Unsubscribe and close
 * requests are PublishSubjects, so they reach only observers subscribed at the time and are never
 * replayed.
 */
package lib.epaper.core.feature.presenter.subscription.all;

import core.epaper.kit.feature.viewdata.common.state.ScreenState;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import modules.list.items.source.core.EpaperListItem;

/**
 * What the subscriptions screen shows: its title, the list, the ad at its foot, a message until it
 * is shown, the unsubscribe confirmations it asks for, and a request to close once nothing is left.
 */
public class AllSubscriptionPresenter extends ScreenState {
    private final BehaviorSubject<String> title = BehaviorSubject.create();
    private final BehaviorSubject<EpaperListItem> list = BehaviorSubject.create();
    private final BehaviorSubject<String> bottomAd = BehaviorSubject.create();
    /**
     * Starts with empty text, which messages() filters out. clearMessage writes empty text again,
     * so a view that subscribes anew does not see an old message twice.
     */
    private final BehaviorSubject<String> message = BehaviorSubject.createDefault("");
    private final PublishSubject<UnsubscribeRequest> unsubscribeRequests = PublishSubject.create();
    private final PublishSubject<Boolean> closeRequests = PublishSubject.create();

    public Observable<String> toolbarTitleUpdates() {
        return title;
    }

    public Observable<EpaperListItem> listUpdates() {
        return list;
    }

    public Observable<String> bottomAdUpdates() {
        return bottomAd;
    }

    public Observable<String> messages() {
        // Empty text stands for no message. For example, showMessage("x") emits x, and after
        // clearMessage a new observer receives nothing.
        return message.filter(text -> !text.isEmpty());
    }

    public Observable<UnsubscribeRequest> unsubscribeRequests() {
        return unsubscribeRequests;
    }

    public Observable<Boolean> closeRequests() {
        return closeRequests;
    }

    public void showTitle(String text) {
        title.onNext(text);
    }

    public void showList(EpaperListItem items) {
        // Every list push ends the loading state, including the placeholder list and the empty
        // list pushed on failure.
        hideLoading();
        list.onNext(items);
    }

    public void showBottomAd(String adCode) {
        bottomAd.onNext(adCode);
    }

    public void showMessage(String text) {
        message.onNext(text);
    }

    public void clearMessage() {
        message.onNext("");
    }

    public void requestUnsubscribe(UnsubscribeRequest request) {
        unsubscribeRequests.onNext(request);
    }

    public void requestClose() {
        closeRequests.onNext(true);
    }
}
