/*
 * A Dagger factory that builds a VideoPlayHeaderFetchInteractor from providers of its CalnoNor
 * data store and its TimesPointGateway. Each get call asks both providers and constructs a new
 * interactor, so no instance is kept here. Both create overloads take the providers in the same
 * order; the javax.inject version adapts each one through Providers.asDaggerProvider before
 * storing it.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.videoplayheader;

import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.gateway.store.CalnoNorDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoPlayHeaderFetchInteractor_Factory implements Factory<VideoPlayHeaderFetchInteractor> {
  private final Provider<CalnoNorDataStore> calnoNorDataStoreProvider;

  private final Provider<TimesPointGateway> timesPointGatewayProvider;

  public VideoPlayHeaderFetchInteractor_Factory(
      Provider<CalnoNorDataStore> calnoNorDataStoreProvider,
      Provider<TimesPointGateway> timesPointGatewayProvider) {
    this.calnoNorDataStoreProvider = calnoNorDataStoreProvider;
    this.timesPointGatewayProvider = timesPointGatewayProvider;
  }

  @Override
  public VideoPlayHeaderFetchInteractor get() {
    // The providers are queried in constructor-argument order, store first and gateway second.
    return newInstance(calnoNorDataStoreProvider.get(), timesPointGatewayProvider.get());
  }

  public static VideoPlayHeaderFetchInteractor_Factory create(
      javax.inject.Provider<CalnoNorDataStore> calnoNorDataStoreProvider,
      javax.inject.Provider<TimesPointGateway> timesPointGatewayProvider) {
    return new VideoPlayHeaderFetchInteractor_Factory(Providers.asDaggerProvider(calnoNorDataStoreProvider), Providers.asDaggerProvider(timesPointGatewayProvider));
  }

  public static VideoPlayHeaderFetchInteractor_Factory create(
      Provider<CalnoNorDataStore> calnoNorDataStoreProvider,
      Provider<TimesPointGateway> timesPointGatewayProvider) {
    return new VideoPlayHeaderFetchInteractor_Factory(calnoNorDataStoreProvider, timesPointGatewayProvider);
  }

  /**
   * Calls the constructor directly with dependencies that are already built, for callers that hold
   * them without providers.
   */
  public static VideoPlayHeaderFetchInteractor newInstance(
      CalnoNorDataStore calnoNorDataStore, TimesPointGateway timesPointGateway) {
    return new VideoPlayHeaderFetchInteractor(calnoNorDataStore, timesPointGateway);
  }
}
