/*
 * Makes StringResourceGatewayImpl objects for Dagger. The factory holds only a Context provider;
 * get() asks it for a Context on each call, and newInstance wraps that Context in a new gateway.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StringResourceGatewayImpl_Factory implements Factory<StringResourceGatewayImpl> {
  private final Provider<Context> contextProvider;

  public StringResourceGatewayImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StringResourceGatewayImpl get() {
    return newInstance(contextProvider.get());
  }

  public static StringResourceGatewayImpl_Factory create(Provider<Context> contextProvider) {
    return new StringResourceGatewayImpl_Factory(contextProvider);
  }

  public static StringResourceGatewayImpl newInstance(Context context) {
    return new StringResourceGatewayImpl(context);
  }
}
