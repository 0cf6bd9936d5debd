/*
 * Builds FontStyleDecoderGatewayImpl objects for Dagger. Without dependencies the factory holds no
 * state, so create() returns one shared instance while each get() makes a new decoder gateway.
 */
package com.fentatro.dorlavia.npdesigngatewayimpl;

import dagger.internal.Factory;

public final class FontStyleDecoderGatewayImpl_Factory implements Factory<FontStyleDecoderGatewayImpl> {
  @Override
  public FontStyleDecoderGatewayImpl get() {
    return newInstance();
  }

  public static FontStyleDecoderGatewayImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FontStyleDecoderGatewayImpl newInstance() {
    return new FontStyleDecoderGatewayImpl();
  }

  private static final class InstanceHolder {
    private static final FontStyleDecoderGatewayImpl_Factory INSTANCE = new FontStyleDecoderGatewayImpl_Factory();
  }
}
