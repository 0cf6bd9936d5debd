/*
 * Dagger factory that builds an EventQueueGatewayImpl from a Context and a crash listener. create
 * stores the two providers, and each get queries them and hands the results to newInstance.
 * newInstance also serves callers that already hold both objects.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;
import dagger.internal.Factory;
import gateway.CrashlyticsListener;
import javax.inject.Provider;

public final class EventQueueGatewayImpl_Factory implements Factory<EventQueueGatewayImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<CrashlyticsListener> grxCrashlyticsListenerProvider;

  public EventQueueGatewayImpl_Factory(Provider<Context> contextProvider, Provider<CrashlyticsListener> grxCrashlyticsListenerProvider) {
    this.contextProvider = contextProvider;
    this.grxCrashlyticsListenerProvider = grxCrashlyticsListenerProvider;
  }

  @Override
  public EventQueueGatewayImpl get() {
    // Builds a new gateway on each call, asking both providers each time, Context first.
    return newInstance(contextProvider.get(), grxCrashlyticsListenerProvider.get());
  }

  public static EventQueueGatewayImpl_Factory create(Provider<Context> contextProvider, Provider<CrashlyticsListener> grxCrashlyticsListenerProvider) {
    return new EventQueueGatewayImpl_Factory(contextProvider, grxCrashlyticsListenerProvider);
  }

  public static EventQueueGatewayImpl newInstance(Context context, CrashlyticsListener grxCrashlyticsListener) {
    return new EventQueueGatewayImpl(context, grxCrashlyticsListener);
  }
}
