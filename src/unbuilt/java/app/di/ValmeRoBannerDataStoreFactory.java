package app.di;

import app.valmero.ValmeRoFetcher;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.ValmeRoBannerDataStore;

/**
 * Supplies a ValmeRoBannerDataStore by passing a ValmeRoFetcher to ArticleShowModule.
 */
public final class ValmeRoBannerDataStoreFactory implements dc.d_2<ValmeRoBannerDataStore> {
  private final ArticleShowModule module;
  private final dc.h_2<ValmeRoFetcher> providerProvider;

  public ValmeRoBannerDataStoreFactory(ArticleShowModule module,
      dc.h_2<ValmeRoFetcher> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * This reads providerProvider on every call, so each call asks the module again.
   */
  @Override
  public ValmeRoBannerDataStore get() {
    return provideValmeRoBannerDataStore(module, providerProvider.get());
  }

  public static ValmeRoBannerDataStoreFactory create(ArticleShowModule module,
      dc.h_2<ValmeRoFetcher> providerProvider) {
    return new ValmeRoBannerDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static ValmeRoBannerDataStore provideValmeRoBannerDataStore(ArticleShowModule module,
      ValmeRoFetcher provider) {
    return dc.g_2.e(module.provideValmeRoBannerDataStore(provider));
  }
}
