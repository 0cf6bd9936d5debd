/*
 * Dagger factory for VideoListHeaderInteractor. It holds a provider of VideoListPageDataStore and
 * creates a new interactor, with a newly provided store, on each get call.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation;

import com.fentatro.dorlavia.gateway.store.VideoListPageDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoListHeaderInteractor_Factory implements Factory<VideoListHeaderInteractor> {
  private final Provider<VideoListPageDataStore> dataStoreProvider;

  public VideoListHeaderInteractor_Factory(Provider<VideoListPageDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public VideoListHeaderInteractor get() {
    // Delegates to newInstance so injected and direct static construction run the same
    // constructor.
    return newInstance(dataStoreProvider.get());
  }

  /**
   * javax.inject.Provider overload. The provider is wrapped via Providers.asDaggerProvider before it is
   * stored.
   */
  public static VideoListHeaderInteractor_Factory create(
      javax.inject.Provider<VideoListPageDataStore> dataStoreProvider) {
    return new VideoListHeaderInteractor_Factory(Providers.asDaggerProvider(dataStoreProvider));
  }

  public static VideoListHeaderInteractor_Factory create(
      Provider<VideoListPageDataStore> dataStoreProvider) {
    // Keeps the Dagger provider exactly as passed in.
    return new VideoListHeaderInteractor_Factory(dataStoreProvider);
  }

  public static VideoListHeaderInteractor newInstance(VideoListPageDataStore dataStore) {
    return new VideoListHeaderInteractor(dataStore);
  }
}
