package com.seldelix.gatewayimpl;

import dagger.internal.Factory;

public final class AppLifecycleGatewayImpl_Factory implements Factory<AppLifecycleGatewayImpl> {
  @Override
  public AppLifecycleGatewayImpl get() {
    return newInstance();
  }

  public static AppLifecycleGatewayImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppLifecycleGatewayImpl newInstance() {
    return new AppLifecycleGatewayImpl();
  }

  private static final class InstanceHolder {
    private static final AppLifecycleGatewayImpl_Factory INSTANCE = new AppLifecycleGatewayImpl_Factory();
  }
}
