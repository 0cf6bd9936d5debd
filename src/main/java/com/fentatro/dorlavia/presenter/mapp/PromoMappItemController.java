/*
 * Binds one widget item to a list row. It reports the row's id and view type to the list library,
 * and performDeeplinkAction navigates and then logs an analytics event through the gateway. The
 * list lifecycle callbacks do nothing.
 */
package com.fentatro.dorlavia.presenter.mapp;

import com.clumob.listitem.controller.source.ItemController;
import com.clumob.listitem.controller.source.ItemUpdatePublisher;
import com.fentatro.dorlavia.entity.mapp.MappEventData;
import com.fentatro.dorlavia.entity.mapp.MappWidgetData;
import com.fentatro.dorlavia.entity.mapp.MappWidgetItem;
import com.fentatro.dorlavia.gateway.gateway.PromoMappDialogNavigationGateway;

public class PromoMappItemController implements ItemController {
    static int count =0;
    private final MappWidgetItem widgetItem;
    private final PromoMappDialogNavigationGateway navigationGateway;
    private MappWidgetData.MappWidgetType type;

    public PromoMappItemController(
            MappWidgetItem widgetItem,
            MappWidgetData.MappWidgetType type,
            PromoMappDialogNavigationGateway navigationGateway
    ) {
        this.widgetItem = widgetItem;
        this.navigationGateway = navigationGateway;
        this.type = type;
    }

    /**
     * The id is the widget item's hashCode widened to long, so items with equal hash codes share
     * an id.
     */
    @Override
    public long getId() {
        return widgetItem.hashCode();
    }

    @Override
    public void onAttach(Object view) {

    }

    @Override
    public void onCreate(ItemUpdatePublisher itemContext) {

    }


    @Override
    public void onDestroy() {

    }


    public MappWidgetItem getItem() {
        return widgetItem;
    }


    /**
     * The view type is the enum ordinal, so reordering the MappWidgetType constants changes the
     * numbers. type must be non-null, which the factory enforces.
     */
    @Override
    public final int getType() {
        return type.ordinal();
    }

    @Override
    public void onDetach(Object view) {

    }

    /**
     * Uses the widgetItem argument, not the field. Navigation runs before the analytics event,
     * which carries the item and the position.
     */
    public void performDeeplinkAction(MappWidgetItem widgetItem, int position) {
        navigationGateway.navigate(widgetItem);
        navigationGateway.analyticsData(MappEventData.builder().setMappWidgetItem(widgetItem).setPosition(position).build());
    }
}
