/*
 * Builds FontCacheGatewayImpl objects for Dagger. The factory needs no dependencies, so create()
 * shares one stateless instance while each get() constructs a new gateway.
 */
package com.fentatro.dorlavia.npdesigngatewayimpl;

import dagger.internal.Factory;

public final class FontCacheGatewayImpl_Factory implements Factory<FontCacheGatewayImpl> {
  @Override
  public FontCacheGatewayImpl get() {
    return newInstance();
  }

  public static FontCacheGatewayImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FontCacheGatewayImpl newInstance() {
    return new FontCacheGatewayImpl();
  }

  /**
   * Loaded on the first create() call, so INSTANCE is built once at that point.
   */
  private static final class InstanceHolder {
    private static final FontCacheGatewayImpl_Factory INSTANCE = new FontCacheGatewayImpl_Factory();
  }
}
