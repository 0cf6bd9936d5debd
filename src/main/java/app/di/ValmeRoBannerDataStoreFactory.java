/*
 * On each get(), the module is called again with a ValmeRoFetcher just pulled from the provider.
 * The result is null-checked before it is returned, and the factory keeps no copy. Whether callers
 * share one store therefore depends on the provider and on the module's scoping.
 */
package app.di;

import app.valmero.ValmeRoFetcher;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.ValmeRoBannerDataStore;

/**
 * Supplies a ValmeRoBannerDataStore by passing a ValmeRoFetcher to ArticleShowModule.
 */
public final class ValmeRoBannerDataStoreFactory implements dagger.internal.Factory<ValmeRoBannerDataStore> {
  private final ArticleShowModule module;
  /**
   * A ValmeRoFetcher is pulled from this provider on every get(), not stored at construction.
   */
  private final dagger.internal.Provider<ValmeRoFetcher> providerProvider;

  public ValmeRoBannerDataStoreFactory(ArticleShowModule module,
      dagger.internal.Provider<ValmeRoFetcher> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ValmeRoBannerDataStore get() {
    // Any exception from the provider or the module passes straight through to the caller.
    return provideValmeRoBannerDataStore(module, providerProvider.get());
  }

  public static ValmeRoBannerDataStoreFactory create(ArticleShowModule module,
      dagger.internal.Provider<ValmeRoFetcher> providerProvider) {
    return new ValmeRoBannerDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ValmeRoBannerDataStore provideValmeRoBannerDataStore(ArticleShowModule module,
      ValmeRoFetcher provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideValmeRoBannerDataStore(provider));
  }
}
