/*
 * Creates a ProfileQueueGatewayImpl for Dagger from a Context provider: create stores the
 * provider, and each get() fetches a Context and calls newInstance, producing a new queue gateway
 * per call.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileQueueGatewayImpl_Factory implements Factory<ProfileQueueGatewayImpl> {
  private final Provider<Context> contextProvider;

  public ProfileQueueGatewayImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileQueueGatewayImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ProfileQueueGatewayImpl_Factory create(Provider<Context> contextProvider) {
    return new ProfileQueueGatewayImpl_Factory(contextProvider);
  }

  public static ProfileQueueGatewayImpl newInstance(Context context) {
    return new ProfileQueueGatewayImpl(context);
  }
}
