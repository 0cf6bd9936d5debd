/*
 * A Dagger factory that creates a FetchVideoDetailInteractor from a provider of its data store,
 * asking the provider again on each get call. The create overloads take either a javax.inject
 * provider, adapted through Providers.asDaggerProvider, or a Dagger provider.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.videodetail;

import com.fentatro.dorlavia.gateway.store.VideoDetailDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FetchVideoDetailInteractor_Factory implements Factory<FetchVideoDetailInteractor> {
  private final Provider<VideoDetailDataStore> dataStoreProvider;

  public FetchVideoDetailInteractor_Factory(Provider<VideoDetailDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public FetchVideoDetailInteractor get() {
    return newInstance(dataStoreProvider.get());
  }

  public static FetchVideoDetailInteractor_Factory create(
      javax.inject.Provider<VideoDetailDataStore> dataStoreProvider) {
    return new FetchVideoDetailInteractor_Factory(Providers.asDaggerProvider(dataStoreProvider));
  }

  public static FetchVideoDetailInteractor_Factory create(
      Provider<VideoDetailDataStore> dataStoreProvider) {
    return new FetchVideoDetailInteractor_Factory(dataStoreProvider);
  }

  /**
   * Calls the constructor directly with a store that is already built, skipping the providers.
   */
  public static FetchVideoDetailInteractor newInstance(VideoDetailDataStore dataStore) {
    return new FetchVideoDetailInteractor(dataStore);
  }
}
