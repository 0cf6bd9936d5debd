/*
 * Builds LocationGatewayImpl objects for Dagger from two providers, a Context and a background
 * Scheduler. create wraps the providers once, and each get() asks both of them and passes the
 * results through newInstance to the constructor.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;
import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class LocationGatewayImpl_Factory implements Factory<LocationGatewayImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  public LocationGatewayImpl_Factory(Provider<Context> contextProvider, Provider<Scheduler> backgroundThreadSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
  }

  @Override
  public LocationGatewayImpl get() {
    // Both providers are asked on every call, context first, so each get() returns a fresh
    // gateway.
    return newInstance(contextProvider.get(), backgroundThreadSchedulerProvider.get());
  }

  public static LocationGatewayImpl_Factory create(Provider<Context> contextProvider, Provider<Scheduler> backgroundThreadSchedulerProvider) {
    return new LocationGatewayImpl_Factory(contextProvider, backgroundThreadSchedulerProvider);
  }

  public static LocationGatewayImpl newInstance(Context context, Scheduler backgroundThreadScheduler) {
    return new LocationGatewayImpl(context, backgroundThreadScheduler);
  }
}
