/*
 * Dagger factory that builds a CampaignNetworkGatewayImpl from a ResourceGateway, a network
 * Scheduler and a Context. create only stores the three providers, and nothing is resolved until
 * get. get passes the providers' results to newInstance, which also serves callers that already
 * hold the objects.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;
import dagger.internal.Factory;
import gateway.ResourceGateway;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class CampaignNetworkGatewayImpl_Factory implements Factory<CampaignNetworkGatewayImpl> {
  private final Provider<ResourceGateway> resourceGatewayProvider;
  private final Provider<Scheduler> networkSchedulerProvider;
  private final Provider<Context> contextProvider;

  public CampaignNetworkGatewayImpl_Factory(Provider<ResourceGateway> resourceGatewayProvider, Provider<Scheduler> networkSchedulerProvider, Provider<Context> contextProvider) {
    this.resourceGatewayProvider = resourceGatewayProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CampaignNetworkGatewayImpl get() {
    // Providers are asked in the order resource gateway, scheduler, context on each call, and a
    // new gateway is built every time.
    return newInstance(resourceGatewayProvider.get(), networkSchedulerProvider.get(), contextProvider.get());
  }

  public static CampaignNetworkGatewayImpl_Factory create(Provider<ResourceGateway> resourceGatewayProvider, Provider<Scheduler> networkSchedulerProvider, Provider<Context> contextProvider) {
    return new CampaignNetworkGatewayImpl_Factory(resourceGatewayProvider, networkSchedulerProvider, contextProvider);
  }

  public static CampaignNetworkGatewayImpl newInstance(ResourceGateway resourceGateway, Scheduler networkScheduler, Context context) {
    return new CampaignNetworkGatewayImpl(resourceGateway, networkScheduler, context);
  }
}
