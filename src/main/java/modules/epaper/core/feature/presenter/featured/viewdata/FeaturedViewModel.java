/*
 * Holds the featured screen's output as Rx subjects. The list and the error replay their latest
 * value to each new observer, while unsubscribe requests reach only the observers subscribed when
 * the request is sent.
 */
package modules.epaper.core.feature.presenter.featured.viewdata;

import core.epaper.kit.feature.viewdata.common.state.ScreenState;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import lib.epaper.core.feature.presenter.subscription.all.UnsubscribeRequest;
import modules.list.items.source.core.EpaperListItem;

/**
 * What the featured screen shows: the list of editions, an error message until it is shown, and the
 * unsubscribe confirmations it asks for.
 */
public class FeaturedViewModel extends ScreenState {
    private final BehaviorSubject<EpaperListItem> epaperList = BehaviorSubject.create();
    /**
     * Starts empty so there is always a value to replay; the empty string means no error.
     */
    private final BehaviorSubject<String> errorMessage = BehaviorSubject.createDefault("");
    /**
     * A PublishSubject, so a confirmation request is never replayed to an observer that subscribes
     * after it was sent.
     */
    private final PublishSubject<UnsubscribeRequest> unsubscribeRequests = PublishSubject.create();

    public Observable<EpaperListItem> epaperListUpdates() {
        return epaperList;
    }

    public Observable<String> errorMessages() {
        // Empty messages are dropped, so clearError hides the last error from later observers
        // without sending them an event.
        return errorMessage.filter(message -> !message.isEmpty());
    }

    public Observable<UnsubscribeRequest> unsubscribeRequests() {
        return unsubscribeRequests;
    }

    public void showEpaperList(EpaperListItem items) {
        // Showing the list also ends the loading state.
        hideLoading();
        epaperList.onNext(items);
    }

    public void showError(String message) {
        errorMessage.onNext(message);
    }

    public void clearError() {
        errorMessage.onNext("");
    }

    public void requestUnsubscribe(UnsubscribeRequest request) {
        unsubscribeRequests.onNext(request);
    }
}
