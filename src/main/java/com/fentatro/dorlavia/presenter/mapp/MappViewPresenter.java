/*
 * Turns dialog data into the list and data that a MappViewModel publishes, and forwards dismiss
 * requests and item clicks to a navigation gateway. setMappDialogData builds one item controller
 * per widget through the injected factory before pushing the results into the view model.
 */
package com.fentatro.dorlavia.presenter.mapp;

import com.fentatro.dorlavia.entity.mapp.MappDialogData;
import com.fentatro.dorlavia.entity.mapp.MappWidgetData;
import com.fentatro.dorlavia.entity.mapp.MappWidgetItem;
import com.fentatro.dorlavia.gateway.gateway.PromoMappDialogNavigationGateway;

import java.util.ArrayList;
import java.util.List;

public class MappViewPresenter {
    private PromoMappDialogNavigationGateway gateway;
    private final PromoMappItemControllerFactory promoMappItemControllerFactory;

    public MappViewPresenter(PromoMappDialogNavigationGateway gateway, PromoMappItemControllerFactory promoMappItemControllerFactory) {
        this.gateway = gateway;
        this.promoMappItemControllerFactory = promoMappItemControllerFactory;
    }

    public void dismiss(boolean enable){
        gateway.dismiss(enable);
    }

    /**
     * Only navigates; unlike PromoMappItemController.performDeeplinkAction, it sends no analytics
     * event.
     */
    public void itemClick(MappWidgetItem mappWidgetItem, Integer position) {
        this.gateway.navigate(mappWidgetItem);
    }

    /**
     * If data or its widget data is null, this throws NullPointerException after status has
     * already been set to true. The list is set before setData, so subscribers to getDataSubject
     * find the new items already in the recycler source. Example: three widgets give three
     * controllers, all with the widget data's type, while an empty list still publishes an empty
     * source.
     */
    public void setMappDialogData(MappViewModel viewModel, MappDialogData data) {
        viewModel.setStatus(true);
        MappWidgetData widgetData = data.getWidgetData();
        List<MappWidgetItem> widgets = widgetData.getWidgets();
        List<PromoMappItemController> itemControllers = new ArrayList<>();
        for (MappWidgetItem widgetItem:widgets) {
            itemControllers.add(promoMappItemControllerFactory.create(widgetItem,widgetData.getType()));
        }
        viewModel.setWidgetList(itemControllers);
        viewModel.setData(data);
    }
}
