/*
 * Dagger factory for VideoPlayUrlLoaderInteractor. It holds a provider of VideoDetailDataStore and
 * builds a new interactor from a newly requested store each time get is called.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow;

import com.fentatro.dorlavia.gateway.store.VideoDetailDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoPlayUrlLoaderInteractor_Factory implements Factory<VideoPlayUrlLoaderInteractor> {
  private final Provider<VideoDetailDataStore> detailDataStoreProvider;

  public VideoPlayUrlLoaderInteractor_Factory(Provider<VideoDetailDataStore> detailDataStoreProvider) {
    this.detailDataStoreProvider = detailDataStoreProvider;
  }

  @Override
  public VideoPlayUrlLoaderInteractor get() {
    // Goes through newInstance, so injected and direct construction share one path.
    return newInstance(detailDataStoreProvider.get());
  }

  /**
   * Overload for javax.inject.Provider callers. The provider is wrapped with Providers.asDaggerProvider,
   * so both create forms give the same factory.
   */
  public static VideoPlayUrlLoaderInteractor_Factory create(
      javax.inject.Provider<VideoDetailDataStore> detailDataStoreProvider) {
    return new VideoPlayUrlLoaderInteractor_Factory(Providers.asDaggerProvider(detailDataStoreProvider));
  }

  /**
   * Dagger provider overload, stored with no wrapping.
   */
  public static VideoPlayUrlLoaderInteractor_Factory create(Provider<VideoDetailDataStore> detailDataStoreProvider) {
    return new VideoPlayUrlLoaderInteractor_Factory(detailDataStoreProvider);
  }

  /**
   * Static constructor path that get uses, also callable without any provider.
   */
  public static VideoPlayUrlLoaderInteractor newInstance(VideoDetailDataStore detailDataStore) {
    return new VideoPlayUrlLoaderInteractor(detailDataStore);
  }
}
