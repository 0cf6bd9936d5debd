package app.di;

import app.injection.geo.VolleyGeoInfoStore;
import com.fentatro.dorlavia.gateway.store.GeoApiDataStore;
import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * Supplies GeoApiDataStore by returning the VolleyGeoInfoStore from its provider as it is. The
 * store is never wrapped or constructed here.
 */
public final class GeoApiDataStoreFactory implements d_2<GeoApiDataStore> {
  private final ArticleShowModule articleShowModule;

  private final h_2<VolleyGeoInfoStore> volleyGeoInfoStoreProvider;

  public GeoApiDataStoreFactory(
      ArticleShowModule articleShowModule,
      h_2<VolleyGeoInfoStore> volleyGeoInfoStoreProvider) {
    this.articleShowModule = articleShowModule;
    this.volleyGeoInfoStoreProvider = volleyGeoInfoStoreProvider;
  }

  public static GeoApiDataStoreFactory create(
      ArticleShowModule articleShowModule,
      h_2<VolleyGeoInfoStore> volleyGeoInfoStoreProvider) {
    return new GeoApiDataStoreFactory(articleShowModule, volleyGeoInfoStoreProvider);
  }

  /**
   * Static form that takes the store directly instead of its provider.
   */
  public static GeoApiDataStore proxyProvideGeoApiDataStore(
      ArticleShowModule instance, VolleyGeoInfoStore volleyGeoInfoStoreParam) {
    return g_2.e(
        instance.provideGeoApiDataStore(volleyGeoInfoStoreParam));
  }

  @Override
  public GeoApiDataStore get() {
    return proxyProvideGeoApiDataStore(articleShowModule, volleyGeoInfoStoreProvider.get());
  }
}
