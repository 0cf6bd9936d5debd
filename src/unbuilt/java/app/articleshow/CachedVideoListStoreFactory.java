package app.articleshow;

import android.content.Context;

import cache.BinaryDataCache;

import com.fentatro.dorlavia.gateway.store.PublicationInformationDataStore;

/**
 * Builds CachedVideoListStore instances for injection.
 */
public final class CachedVideoListStoreFactory implements dc.d_2<CachedVideoListStore> {
  private final dc.h_2<BinaryDataCache> cacheProvider;

  private final dc.h_2<PublicationInformationDataStore> publicationStoreProvider;

  private final dc.h_2<Context> contextProvider;

  public CachedVideoListStoreFactory(dc.h_2<BinaryDataCache> cacheProvider,
      dc.h_2<PublicationInformationDataStore> publicationStoreProvider,
      dc.h_2<Context> contextProvider) {
    this.cacheProvider = cacheProvider;
    this.publicationStoreProvider = publicationStoreProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call constructs a new store; nothing is reused between calls.
   */
  @Override
  public CachedVideoListStore get() {
    return newInstance(
        cacheProvider.get(), publicationStoreProvider.get(), contextProvider.get());
  }

  public static CachedVideoListStoreFactory create(
      dc.h_2<BinaryDataCache> cacheProvider,
      dc.h_2<PublicationInformationDataStore> publicationStoreProvider,
      dc.h_2<Context> contextProvider) {
    return new CachedVideoListStoreFactory(cacheProvider, publicationStoreProvider, contextProvider);
  }

  /**
   * Builds a store directly from the given objects, with no factory involved.
   */
  public static CachedVideoListStore newInstance(BinaryDataCache cache,
      PublicationInformationDataStore publicationStore, Context context) {
    return new CachedVideoListStore(cache, publicationStore, context);
  }
}
