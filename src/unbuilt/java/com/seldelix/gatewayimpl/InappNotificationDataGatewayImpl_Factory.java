package com.seldelix.gatewayimpl;

import android.content.Context;
import app.remote.JsonParser;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import gateway.CrashlyticsListener;
import gateway.PreferenceGateway;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class InappNotificationDataGatewayImpl_Factory implements Factory<InappNotificationDataGatewayImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<JsonParser> parsingProcessorProvider;
  private final Provider<PreferenceGateway> preferenceGatewayProvider;
  private final Provider<Scheduler> inappSchedulerProvider;
  private final Provider<CrashlyticsListener> grxCrashlyticsListenerProvider;

  public InappNotificationDataGatewayImpl_Factory(Provider<Context> contextProvider, Provider<JsonParser> parsingProcessorProvider, Provider<PreferenceGateway> preferenceGatewayProvider, Provider<Scheduler> inappSchedulerProvider, Provider<CrashlyticsListener> grxCrashlyticsListenerProvider) {
    this.contextProvider = contextProvider;
    this.parsingProcessorProvider = parsingProcessorProvider;
    this.preferenceGatewayProvider = preferenceGatewayProvider;
    this.inappSchedulerProvider = inappSchedulerProvider;
    this.grxCrashlyticsListenerProvider = grxCrashlyticsListenerProvider;
  }

  @Override
  public InappNotificationDataGatewayImpl get() {
    return newInstance(contextProvider.get(), parsingProcessorProvider.get(), preferenceGatewayProvider.get(), inappSchedulerProvider.get(), DoubleCheck.lazy(grxCrashlyticsListenerProvider));
  }

  public static InappNotificationDataGatewayImpl_Factory create(Provider<Context> contextProvider, Provider<JsonParser> parsingProcessorProvider, Provider<PreferenceGateway> preferenceGatewayProvider, Provider<Scheduler> inappSchedulerProvider, Provider<CrashlyticsListener> grxCrashlyticsListenerProvider) {
    return new InappNotificationDataGatewayImpl_Factory(contextProvider, parsingProcessorProvider, preferenceGatewayProvider, inappSchedulerProvider, grxCrashlyticsListenerProvider);
  }

  public static InappNotificationDataGatewayImpl newInstance(Context context, JsonParser parsingProcessor, PreferenceGateway preferenceGateway, Scheduler inappScheduler, Lazy<CrashlyticsListener> grxCrashlyticsListener) {
    return new InappNotificationDataGatewayImpl(context, parsingProcessor, preferenceGateway, inappScheduler, grxCrashlyticsListener);
  }
}
