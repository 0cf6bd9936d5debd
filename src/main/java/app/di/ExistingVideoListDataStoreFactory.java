/*
 * Supplies ExistingVideoListDataStore by taking a CachedVideoListStore from its provider and
 * passing it through ArticleShowModule.provideExistingVideoListDataStore. That method returns the
 * object unchanged under the interface type. Nothing is wrapped, so every consumer of the
 * interface works on the object the CachedVideoListStore provider returned for that call.
 */
package app.di;

import app.articleshow.CachedVideoListStore;
import com.fentatro.dorlavia.gateway.store.ExistingVideoListDataStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExistingVideoListDataStoreFactory implements Factory<ExistingVideoListDataStore> {
  private final ArticleShowModule articleShowModule;

  private final Provider<CachedVideoListStore> cachedVideoListStoreProvider;

  public ExistingVideoListDataStoreFactory(
      ArticleShowModule articleShowModule,
      Provider<CachedVideoListStore> cachedVideoListStoreProvider) {
    this.articleShowModule = articleShowModule;
    this.cachedVideoListStoreProvider = cachedVideoListStoreProvider;
  }

  public static ExistingVideoListDataStoreFactory create(
      ArticleShowModule articleShowModule,
      Provider<CachedVideoListStore> cachedVideoListStoreProvider) {
    return new ExistingVideoListDataStoreFactory(
        articleShowModule, cachedVideoListStoreProvider);
  }

  /**
   * Throws NullPointerException if the cached store provider yielded null, since the module passes
   * that null straight through.
   */
  public static ExistingVideoListDataStore proxyProvideExistingVideoListDataStore(
      ArticleShowModule instance, CachedVideoListStore cachedVideoListStoreParam) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideExistingVideoListDataStore(cachedVideoListStoreParam));
  }

  @Override
  public ExistingVideoListDataStore get() {
    return proxyProvideExistingVideoListDataStore(
        articleShowModule, cachedVideoListStoreProvider.get());
  }
}
