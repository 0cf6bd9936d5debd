/*
 * Pairs each dialog action with a stream of the same type: navigate, analyticsData and dismiss
 * take a value, and the three observe methods return Observables of MappWidgetItem, Boolean and
 * MappEventData.
 */
package com.fentatro.dorlavia.gateway.gateway;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.mapp.MappEventData;
import com.fentatro.dorlavia.entity.mapp.MappWidgetItem;

public interface PromoMappDialogNavigationGateway {
    void navigate(MappWidgetItem mappWidgetItem);

    void analyticsData(MappEventData mappEventData);

    void dismiss(Boolean dismiss);

    Observable<MappWidgetItem> navigateToDeepLink();

    Observable<Boolean> navigateDismiss();

    Observable<MappEventData> observeAnalyticsData();
}
