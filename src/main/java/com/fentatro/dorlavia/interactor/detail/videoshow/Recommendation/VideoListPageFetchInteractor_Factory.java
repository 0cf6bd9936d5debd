/*
 * Dagger factory for VideoListPageFetchInteractor that keeps one provider for each constructor
 * argument: a VideoListPageDataStore and a PublicationBundleStore. Each get call asks both
 * providers for an instance and builds a new interactor through newInstance.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation;

import com.fentatro.dorlavia.gateway.store.PublicationBundleStore;
import com.fentatro.dorlavia.gateway.store.VideoListPageDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoListPageFetchInteractor_Factory implements Factory<VideoListPageFetchInteractor> {
  private final Provider<VideoListPageDataStore> dataStoreProvider;

  private final Provider<PublicationBundleStore> publicationBundleStoreProvider;

  public VideoListPageFetchInteractor_Factory(Provider<VideoListPageDataStore> dataStoreProvider,
      Provider<PublicationBundleStore> publicationBundleStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.publicationBundleStoreProvider = publicationBundleStoreProvider;
  }

  @Override
  public VideoListPageFetchInteractor get() {
    // Providers are read in constructor order, the data store first and then the publication
    // bundle store.
    return newInstance(dataStoreProvider.get(), publicationBundleStoreProvider.get());
  }

  /**
   * javax.inject.Provider overload. Both providers are wrapped via Providers.asDaggerProvider, in
   * constructor order.
   */
  public static VideoListPageFetchInteractor_Factory create(
      javax.inject.Provider<VideoListPageDataStore> dataStoreProvider,
      javax.inject.Provider<PublicationBundleStore> publicationBundleStoreProvider) {
    // Each javax provider is wrapped on its own, so each constructor argument keeps its own
    // source.
    return new VideoListPageFetchInteractor_Factory(Providers.asDaggerProvider(dataStoreProvider),
        Providers.asDaggerProvider(publicationBundleStoreProvider));
  }

  public static VideoListPageFetchInteractor_Factory create(
      Provider<VideoListPageDataStore> dataStoreProvider,
      Provider<PublicationBundleStore> publicationBundleStoreProvider) {
    // Keeps both Dagger providers as passed, reaching the same constructor as the wrapping
    // overload above.
    return new VideoListPageFetchInteractor_Factory(dataStoreProvider, publicationBundleStoreProvider);
  }

  /**
   * Argument order must match the interactor's constructor, with the data store first.
   */
  public static VideoListPageFetchInteractor newInstance(VideoListPageDataStore dataStore,
      PublicationBundleStore publicationBundleStore) {
    return new VideoListPageFetchInteractor(dataStore, publicationBundleStore);
  }
}
