/*
 * Dagger factory for the dependency-free ClockAndIdGatewayImpl. create returns one shared factory
 * from a lazily initialised holder class, while get and newInstance build a new gateway on every
 * call.
 */
package com.seldelix.gatewayimpl;

import dagger.internal.Factory;

public final class ClockAndIdGatewayImpl_Factory implements Factory<ClockAndIdGatewayImpl> {
  @Override
  public ClockAndIdGatewayImpl get() {
    return newInstance();
  }

  public static ClockAndIdGatewayImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClockAndIdGatewayImpl newInstance() {
    return new ClockAndIdGatewayImpl();
  }

  private static final class InstanceHolder {
    private static final ClockAndIdGatewayImpl_Factory INSTANCE = new ClockAndIdGatewayImpl_Factory();
  }
}
