/*
 * Dagger factory for NetworkInformationGatewayImpl: create stores the Context provider, and each
 * get() asks it for a Context and builds a new gateway through newInstance, which callers can also
 * use directly when they already hold a Context.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkInformationGatewayImpl_Factory implements Factory<NetworkInformationGatewayImpl> {
  private final Provider<Context> contextProvider;

  public NetworkInformationGatewayImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkInformationGatewayImpl get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkInformationGatewayImpl_Factory create(Provider<Context> contextProvider) {
    return new NetworkInformationGatewayImpl_Factory(contextProvider);
  }

  public static NetworkInformationGatewayImpl newInstance(Context context) {
    return new NetworkInformationGatewayImpl(context);
  }
}
