/*
 * Exposes a GeocoderReverseGeoCodeStore as the ReverseGeoCodeDataStore interface. get() fetches
 * the concrete store from its provider, asks ArticleShowModule to adapt it, and null-checks the
 * result. The factory keeps no state between calls, so each call reaches both the provider and the
 * module.
 */
package app.di;

import app.geocode.GeocoderReverseGeoCodeStore;
import com.fentatro.dorlavia.gateway.store.ReverseGeoCodeDataStore;

public final class ReverseGeoCodeDataStoreFactory implements dagger.internal.Factory<ReverseGeoCodeDataStore> {
  private final ArticleShowModule module;
  /**
   * Read only inside get(), so the geocoding store is created on demand.
   */
  private final dagger.internal.Provider<GeocoderReverseGeoCodeStore> providerProvider;

  public ReverseGeoCodeDataStoreFactory(ArticleShowModule module,
      dagger.internal.Provider<GeocoderReverseGeoCodeStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ReverseGeoCodeDataStore get() {
    // The store is obtained first; the module then receives that exact object.
    return provideReverseGeoCodeDataStore(module, providerProvider.get());
  }

  /**
   * Static shortcut for the constructor.
   */
  public static ReverseGeoCodeDataStoreFactory create(ArticleShowModule module,
      dagger.internal.Provider<GeocoderReverseGeoCodeStore> providerProvider) {
    return new ReverseGeoCodeDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ReverseGeoCodeDataStore provideReverseGeoCodeDataStore(ArticleShowModule module,
      GeocoderReverseGeoCodeStore provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideReverseGeoCodeDataStore(provider));
  }
}
