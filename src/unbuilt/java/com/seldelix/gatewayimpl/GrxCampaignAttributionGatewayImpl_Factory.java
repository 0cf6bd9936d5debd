package com.seldelix.gatewayimpl;

import android.content.Context;
import app.remote.JsonParser;
import dagger.internal.Factory;
import gateway.PreferenceGateway;
import javax.inject.Provider;

public final class GrxCampaignAttributionGatewayImpl_Factory implements Factory<GrxCampaignAttributionGatewayImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<JsonParser> parsingProcessorProvider;
  private final Provider<PreferenceGateway> preferenceGatewayProvider;

  public GrxCampaignAttributionGatewayImpl_Factory(Provider<Context> contextProvider, Provider<JsonParser> parsingProcessorProvider, Provider<PreferenceGateway> preferenceGatewayProvider) {
    this.contextProvider = contextProvider;
    this.parsingProcessorProvider = parsingProcessorProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
  }

  @Override
  public GrxCampaignAttributionGatewayImpl get() {
    return newInstance(contextProvider.get(), parsingProcessorProvider.get(), preferenceGatewayProvider.get());
  }

  public static GrxCampaignAttributionGatewayImpl_Factory create(Provider<Context> contextProvider, Provider<JsonParser> parsingProcessorProvider, Provider<PreferenceGateway> preferenceGatewayProvider) {
    return new GrxCampaignAttributionGatewayImpl_Factory(contextProvider, parsingProcessorProvider, preferenceGatewayProvider);
  }

  public static GrxCampaignAttributionGatewayImpl newInstance(Context context, JsonParser parsingProcessor, PreferenceGateway preferenceGateway) {
    return new GrxCampaignAttributionGatewayImpl(context, parsingProcessor, preferenceGateway);
  }
}
