package app.promo.dialog;

import Lc.e_2;
import Lc.j_2;

import app.response.ResponseFetcher;

import rx.serialized.a_2;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.mapp.MappEventData;
import com.fentatro.dorlavia.entity.mapp.MappWidgetItem;
import com.fentatro.dorlavia.gateway.gateway.PromoMappDialogNavigationGateway;
import com.ixvevel.np.android.volley.RequestQueue;

/**
 * Each push method feeds one field and one observe method reads it back: dismiss pairs with
 * navigateDismiss, navigate with navigateToDeepLink, analyticsData with observeAnalyticsData.
 */
public class PromoMappDialogNavigationImpl extends ResponseFetcher implements PromoMappDialogNavigationGateway {

    private a_2<Boolean> dismissSubject = a_2.S();
    private a_2<MappWidgetItem> navigateSubject = a_2.S();
    private a_2<MappEventData> analyticsSubject = a_2.S();
    /**
     * The scheduler handed to the superclass is also kept here, so all three observe methods use
     * that same instance.
     */
    private final j_2 scheduler4;

    public PromoMappDialogNavigationImpl(RequestQueue requestQueue,
                                           @DetailBackgroundThreadScheduler j_2 scheduler) {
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
    public e_2<Boolean> navigateDismiss() {
        // Each call returns a new value built from the shared field, so several observers can read
        // the same pushes.
        return dismissSubject.F(scheduler4);
    }

    @Override
    public e_2<MappWidgetItem> navigateToDeepLink() {
        return navigateSubject.F(scheduler4);
    }

    @Override
    public e_2<MappEventData> observeAnalyticsData() {
        return analyticsSubject.F(scheduler4);
    }
}
