/*
 * Dagger factory that builds an InappCampaignHelperGatewayImpl from one Context provider. create
 * stores the provider, and each get reads it and passes the result to newInstance, so every call
 * yields a new gateway.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InappCampaignHelperGatewayImpl_Factory implements Factory<InappCampaignHelperGatewayImpl> {
  private final Provider<Context> contextProvider;

  public InappCampaignHelperGatewayImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InappCampaignHelperGatewayImpl get() {
    return newInstance(contextProvider.get());
  }

  public static InappCampaignHelperGatewayImpl_Factory create(Provider<Context> contextProvider) {
    return new InappCampaignHelperGatewayImpl_Factory(contextProvider);
  }

  public static InappCampaignHelperGatewayImpl newInstance(Context context) {
    return new InappCampaignHelperGatewayImpl(context);
  }
}
