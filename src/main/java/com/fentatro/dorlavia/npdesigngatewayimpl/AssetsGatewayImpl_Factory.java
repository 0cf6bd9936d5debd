/*
 * Builds AssetsGatewayImpl objects for Dagger from a Context provider. get() pulls a Context from
 * the provider and passes it to newInstance, which calls the constructor, so every get() call
 * yields a fresh AssetsGatewayImpl.
 */
package com.fentatro.dorlavia.npdesigngatewayimpl;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AssetsGatewayImpl_Factory implements Factory<AssetsGatewayImpl> {
  private final Provider<Context> contextProvider;

  public AssetsGatewayImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetsGatewayImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AssetsGatewayImpl_Factory create(Provider<Context> contextProvider) {
    return new AssetsGatewayImpl_Factory(contextProvider);
  }

  public static AssetsGatewayImpl newInstance(Context context) {
    return new AssetsGatewayImpl(context);
  }
}
