package app.di;

import app.articleshow.CachedVideoListStore;
import com.fentatro.dorlavia.gateway.store.ExistingVideoListDataStore;
import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * Supplies ExistingVideoListDataStore by exposing the CachedVideoListStore from its provider under
 * that interface. No new store is built here.
 */
public final class ExistingVideoListDataStoreFactory implements d_2<ExistingVideoListDataStore> {
  private final ArticleShowModule articleShowModule;

  private final h_2<CachedVideoListStore> cachedVideoListStoreProvider;

  public ExistingVideoListDataStoreFactory(
      ArticleShowModule articleShowModule,
      h_2<CachedVideoListStore> cachedVideoListStoreProvider) {
    this.articleShowModule = articleShowModule;
    this.cachedVideoListStoreProvider = cachedVideoListStoreProvider;
  }

  public static ExistingVideoListDataStoreFactory create(
      ArticleShowModule articleShowModule,
      h_2<CachedVideoListStore> cachedVideoListStoreProvider) {
    return new ExistingVideoListDataStoreFactory(
        articleShowModule, cachedVideoListStoreProvider);
  }

  public static ExistingVideoListDataStore proxyProvideExistingVideoListDataStore(
      ArticleShowModule instance, CachedVideoListStore cachedVideoListStoreParam) {
    return g_2.e(
        instance.provideExistingVideoListDataStore(cachedVideoListStoreParam));
  }

  @Override
  public ExistingVideoListDataStore get() {
    // The cached store is resolved on each get(); the provider, not this factory, decides whether
    // repeated calls see the same store.
    return proxyProvideExistingVideoListDataStore(
        articleShowModule, cachedVideoListStoreProvider.get());
  }
}
