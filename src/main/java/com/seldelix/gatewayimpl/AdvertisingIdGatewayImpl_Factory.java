/*
 * Dagger factory that builds an AdvertisingIdGatewayImpl from a Context and a background
 * Scheduler. create only stores the two providers. Each get asks both providers and passes their
 * results to newInstance, which callers that already hold the objects can also call directly.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;
import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class AdvertisingIdGatewayImpl_Factory implements Factory<AdvertisingIdGatewayImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  public AdvertisingIdGatewayImpl_Factory(Provider<Context> contextProvider, Provider<Scheduler> backgroundThreadSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
  }

  /**
   * Makes a new gateway on every call; any reuse of the Context or Scheduler depends on what the
   * providers return.
   */
  @Override
  public AdvertisingIdGatewayImpl get() {
    return newInstance(contextProvider.get(), backgroundThreadSchedulerProvider.get());
  }

  public static AdvertisingIdGatewayImpl_Factory create(Provider<Context> contextProvider, Provider<Scheduler> backgroundThreadSchedulerProvider) {
    return new AdvertisingIdGatewayImpl_Factory(contextProvider, backgroundThreadSchedulerProvider);
  }

  public static AdvertisingIdGatewayImpl newInstance(Context context, Scheduler backgroundThreadScheduler) {
    return new AdvertisingIdGatewayImpl(context, backgroundThreadScheduler);
  }
}
