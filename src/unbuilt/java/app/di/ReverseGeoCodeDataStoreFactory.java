package app.di;

import app.geocode.GeocoderReverseGeoCodeStore;
import com.fentatro.dorlavia.gateway.store.ReverseGeoCodeDataStore;

/**
 * Supplies a ReverseGeoCodeDataStore by passing a GeocoderReverseGeoCodeStore to
 * ArticleShowModule.
 */
public final class ReverseGeoCodeDataStoreFactory implements dc.d_2<ReverseGeoCodeDataStore> {
  private final ArticleShowModule module;
  private final dc.h_2<GeocoderReverseGeoCodeStore> providerProvider;

  public ReverseGeoCodeDataStoreFactory(ArticleShowModule module,
      dc.h_2<GeocoderReverseGeoCodeStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * This reads providerProvider on every call, so each call asks the module again.
   */
  @Override
  public ReverseGeoCodeDataStore get() {
    return provideReverseGeoCodeDataStore(module, providerProvider.get());
  }

  public static ReverseGeoCodeDataStoreFactory create(ArticleShowModule module,
      dc.h_2<GeocoderReverseGeoCodeStore> providerProvider) {
    return new ReverseGeoCodeDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static ReverseGeoCodeDataStore provideReverseGeoCodeDataStore(ArticleShowModule module,
      GeocoderReverseGeoCodeStore provider) {
    return dc.g_2.e(module.provideReverseGeoCodeDataStore(provider));
  }
}
