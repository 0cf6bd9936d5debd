/*
 * Dagger factory that builds a DeviceInfoGatewayImpl from a single Context provider. create stores
 * the provider, and each get reads it afresh and passes the result to newInstance, which makes a
 * new gateway every time.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceInfoGatewayImpl_Factory implements Factory<DeviceInfoGatewayImpl> {
  private final Provider<Context> contextProvider;

  public DeviceInfoGatewayImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfoGatewayImpl get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceInfoGatewayImpl_Factory create(Provider<Context> contextProvider) {
    return new DeviceInfoGatewayImpl_Factory(contextProvider);
  }

  public static DeviceInfoGatewayImpl newInstance(Context context) {
    return new DeviceInfoGatewayImpl(context);
  }
}
