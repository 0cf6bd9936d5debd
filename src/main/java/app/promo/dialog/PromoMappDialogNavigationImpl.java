/*
 * In-memory relay between a promo dialog and its observers, with one BehaviorSubject each for
 * dismiss events, navigation targets and analytics events. dismiss, navigate and analyticsData
 * push values with onNext, and the three observe methods return the matching subject with
 * subscribeOn applied for the injected scheduler. Because these are BehaviorSubjects, a subscriber
 * that arrives late still gets the latest value. The scheduler is also passed to ResponseFetcher.
 */
package app.promo.dialog;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import app.response.ResponseFetcher;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.mapp.MappEventData;
import com.fentatro.dorlavia.entity.mapp.MappWidgetItem;
import com.fentatro.dorlavia.gateway.gateway.PromoMappDialogNavigationGateway;
import com.ixvevel.np.android.volley.RequestQueue;

public class PromoMappDialogNavigationImpl extends ResponseFetcher implements PromoMappDialogNavigationGateway {

    /**
     * Each subject replays its latest value to new subscribers, so a subscriber attached after
     * dismiss(true) still receives true.
     */
    private BehaviorSubject<Boolean> dismissSubject = BehaviorSubject.create();
    private BehaviorSubject<MappWidgetItem> navigateSubject = BehaviorSubject.create();
    private BehaviorSubject<MappEventData> analyticsSubject = BehaviorSubject.create();
    /**
     * The same scheduler handed to the superclass, kept here for the observe methods.
     */
    private final Scheduler scheduler4;

    public PromoMappDialogNavigationImpl(RequestQueue requestQueue,
                                           @DetailBackgroundThreadScheduler Scheduler scheduler) {
        super(requestQueue, scheduler);
        scheduler4 = scheduler;
    }

    @Override
    public void analyticsData(MappEventData appsFlyerData) {
        analyticsSubject.onNext(appsFlyerData);
    }

    @Override
    public void dismiss(Boolean dismiss) {
        dismissSubject.onNext(dismiss);
    }

    @Override
    public void navigate(MappWidgetItem mappWidgetData) {
        navigateSubject.onNext(mappWidgetData);
    }

    @Override
    public Observable<Boolean> navigateDismiss() {
        // subscribeOn only sets where the subscription is made; items a Subject emits arrive on
        // whichever thread calls onNext.
        return dismissSubject.subscribeOn(scheduler4);
    }

    @Override
    public Observable<MappWidgetItem> navigateToDeepLink() {
        return navigateSubject.subscribeOn(scheduler4);
    }

    @Override
    public Observable<MappEventData> observeAnalyticsData() {
        return analyticsSubject.subscribeOn(scheduler4);
    }
}
