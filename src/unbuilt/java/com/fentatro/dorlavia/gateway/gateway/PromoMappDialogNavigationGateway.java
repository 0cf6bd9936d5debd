package com.fentatro.dorlavia.gateway.gateway;

import Lc.e_2;

import com.fentatro.dorlavia.entity.mapp.MappEventData;
import com.fentatro.dorlavia.entity.mapp.MappWidgetItem;

public interface PromoMappDialogNavigationGateway {
    void navigate(MappWidgetItem mappWidgetItem);

    void analyticsData(MappEventData mappEventData);

    /**
     * Takes a boxed Boolean, so null can be passed; implementations decide its handling.
     */
    void dismiss(Boolean dismiss);

    e_2<MappWidgetItem> navigateToDeepLink();

    e_2<Boolean> navigateDismiss();

    e_2<MappEventData> observeAnalyticsData();
}
