package com.seldelix.gatewayimpl;

import dagger.internal.Factory;

public final class EventBusGatewayImpl_Factory implements Factory<EventBusGatewayImpl> {
  @Override
  public EventBusGatewayImpl get() {
    return newInstance();
  }

  public static EventBusGatewayImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventBusGatewayImpl newInstance() {
    return new EventBusGatewayImpl();
  }

  private static final class InstanceHolder {
    private static final EventBusGatewayImpl_Factory INSTANCE = new EventBusGatewayImpl_Factory();
  }
}
