/*
 * Dagger factory for ViewBusyGatewayImpl: get pulls a ViewPool from the provider and builds a new
 * gateway each time. The static create and newInstance helpers let wiring code build the factory
 * or the gateway directly.
 */
package app.article.ui;

import app.viewpool.ViewPool;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewBusyGatewayImpl_Factory implements Factory<ViewBusyGatewayImpl> {
  private final Provider<ViewPool> playerStateProvider;

  public ViewBusyGatewayImpl_Factory(Provider<ViewPool> playerStateProvider) {
    this.playerStateProvider = playerStateProvider;
  }

  @Override
  public ViewBusyGatewayImpl get() {
    return newInstance(playerStateProvider.get());
  }

  public static ViewBusyGatewayImpl_Factory create(Provider<ViewPool> playerStateProvider) {
    return new ViewBusyGatewayImpl_Factory(playerStateProvider);
  }

  public static ViewBusyGatewayImpl newInstance(ViewPool playerState) {
    return new ViewBusyGatewayImpl(playerState);
  }
}
