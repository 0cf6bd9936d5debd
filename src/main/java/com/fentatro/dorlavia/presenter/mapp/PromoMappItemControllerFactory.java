/*
 * Creates PromoMappItemController instances, checking every argument for null and asking the
 * gateway provider for a gateway on each create call.
 */
package com.fentatro.dorlavia.presenter.mapp;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.mapp.MappWidgetData;
import com.fentatro.dorlavia.entity.mapp.MappWidgetItem;
import com.fentatro.dorlavia.gateway.gateway.PromoMappDialogNavigationGateway;

public final class PromoMappItemControllerFactory {
  private final Provider<PromoMappDialogNavigationGateway> navigationGatewayProvider;

  public PromoMappItemControllerFactory(
      Provider<PromoMappDialogNavigationGateway> navigationGatewayProvider) {
    this.navigationGatewayProvider = checkNotNull(navigationGatewayProvider, 1);
  }

  /**
   * Arguments are checked left to right, so create(item, null) throws with index 2 before the
   * provider is asked for a gateway. Indices count per method, so index 1 here is the item, not
   * the constructor's provider.
   */
  public PromoMappItemController create(MappWidgetItem widgetItem, MappWidgetData.MappWidgetType type) {
    return new PromoMappItemController(
        checkNotNull(widgetItem, 1), checkNotNull(type, 2), checkNotNull(navigationGatewayProvider.get(), 3));
  }

  /**
   * Returns the reference unchanged so that checks can wrap arguments inline.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
