/*
 * Dagger factory that builds CachedVideoListStore from three providers: the binary cache, the
 * publication information store and the Android context. get() asks every provider for a value on
 * each call and hands the values to newInstance, so each call yields a new store. The static
 * create and newInstance methods let callers build the factory or the store directly, without an
 * existing factory instance.
 */
package app.articleshow;

import android.content.Context;

import app.cache.BinaryDataCache;

import com.fentatro.dorlavia.gateway.store.PublicationInformationDataStore;

public final class CachedVideoListStoreFactory implements dagger.internal.Factory<CachedVideoListStore> {
  private final dagger.internal.Provider<BinaryDataCache> cacheProvider;

  private final dagger.internal.Provider<PublicationInformationDataStore> publicationStoreProvider;

  private final dagger.internal.Provider<Context> contextProvider;

  public CachedVideoListStoreFactory(dagger.internal.Provider<BinaryDataCache> cacheProvider,
      dagger.internal.Provider<PublicationInformationDataStore> publicationStoreProvider,
      dagger.internal.Provider<Context> contextProvider) {
    this.cacheProvider = cacheProvider;
    this.publicationStoreProvider = publicationStoreProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Provider values are fetched in constructor argument order on every call; this factory caches
   * nothing.
   */
  @Override
  public CachedVideoListStore get() {
    return newInstance(
        cacheProvider.get(), publicationStoreProvider.get(), contextProvider.get());
  }

  public static CachedVideoListStoreFactory create(
      dagger.internal.Provider<BinaryDataCache> cacheProvider,
      dagger.internal.Provider<PublicationInformationDataStore> publicationStoreProvider,
      dagger.internal.Provider<Context> contextProvider) {
    return new CachedVideoListStoreFactory(cacheProvider, publicationStoreProvider, contextProvider);
  }

  public static CachedVideoListStore newInstance(BinaryDataCache cache,
      PublicationInformationDataStore publicationStore, Context context) {
    return new CachedVideoListStore(cache, publicationStore, context);
  }
}
