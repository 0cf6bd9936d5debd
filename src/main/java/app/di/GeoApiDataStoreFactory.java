/*
 * Supplies GeoApiDataStore by taking a VolleyGeoInfoStore from its provider and returning it as
 * the interface through ArticleShowModule.provideGeoApiDataStore. The module adds no logic, so the
 * VolleyGeoInfoStore provider alone decides whether callers share one object.
 */
package app.di;

import app.injection.geo.VolleyGeoInfoStore;
import com.fentatro.dorlavia.gateway.store.GeoApiDataStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GeoApiDataStoreFactory implements Factory<GeoApiDataStore> {
  private final ArticleShowModule articleShowModule;

  private final Provider<VolleyGeoInfoStore> volleyGeoInfoStoreProvider;

  public GeoApiDataStoreFactory(
      ArticleShowModule articleShowModule,
      Provider<VolleyGeoInfoStore> volleyGeoInfoStoreProvider) {
    this.articleShowModule = articleShowModule;
    this.volleyGeoInfoStoreProvider = volleyGeoInfoStoreProvider;
  }

  public static GeoApiDataStoreFactory create(
      ArticleShowModule articleShowModule,
      Provider<VolleyGeoInfoStore> volleyGeoInfoStoreProvider) {
    return new GeoApiDataStoreFactory(articleShowModule, volleyGeoInfoStoreProvider);
  }

  /**
   * A null VolleyGeoInfoStore passes through the module and is rejected here with
   * NullPointerException.
   */
  public static GeoApiDataStore proxyProvideGeoApiDataStore(
      ArticleShowModule instance, VolleyGeoInfoStore volleyGeoInfoStoreParam) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideGeoApiDataStore(volleyGeoInfoStoreParam));
  }

  @Override
  public GeoApiDataStore get() {
    return proxyProvideGeoApiDataStore(articleShowModule, volleyGeoInfoStoreProvider.get());
  }
}
