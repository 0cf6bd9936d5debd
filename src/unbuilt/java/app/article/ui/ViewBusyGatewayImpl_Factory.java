package app.article.ui;

import app.viewpool.ViewPool;

import dc.d_2;
import dc.h_2;

/**
 * Each get() builds a new ViewBusyGatewayImpl from the ViewPool the provider returns at that
 * moment.
 */
public final class ViewBusyGatewayImpl_Factory implements d_2<ViewBusyGatewayImpl> {
  private final h_2<ViewPool> playerStateProvider;

  public ViewBusyGatewayImpl_Factory(h_2<ViewPool> playerStateProvider) {
    this.playerStateProvider = playerStateProvider;
  }

  @Override
  public ViewBusyGatewayImpl get() {
    return newInstance(playerStateProvider.get());
  }

  public static ViewBusyGatewayImpl_Factory create(h_2<ViewPool> playerStateProvider) {
    return new ViewBusyGatewayImpl_Factory(playerStateProvider);
  }

  public static ViewBusyGatewayImpl newInstance(ViewPool playerState) {
    return new ViewBusyGatewayImpl(playerState);
  }
}
