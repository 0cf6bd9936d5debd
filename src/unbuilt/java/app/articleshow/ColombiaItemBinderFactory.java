package app.articleshow;

import app.ads2.AdManager;
import app.volley.VolleyRequestHelper;

/**
 * Every get() builds a new ColombiaItemBinder, reading both providers again each time. No instance
 * is kept.
 */
public final class ColombiaItemBinderFactory implements dc.d_2<ColombiaItemBinder> {
  private final dc.h_2<VolleyRequestHelper> requestQueueProvider;

  private final dc.h_2<AdManager> adHelperProvider;

  public ColombiaItemBinderFactory(
      dc.h_2<VolleyRequestHelper> requestQueueProvider,
      dc.h_2<AdManager> adHelperProvider) {
    this.requestQueueProvider = requestQueueProvider;
    this.adHelperProvider = adHelperProvider;
  }

  @Override
  public ColombiaItemBinder get() {
    return newInstance(requestQueueProvider.get(), adHelperProvider.get());
  }

  public static ColombiaItemBinderFactory create(
      dc.h_2<VolleyRequestHelper> requestQueueProvider,
      dc.h_2<AdManager> adHelperProvider) {
    return new ColombiaItemBinderFactory(requestQueueProvider, adHelperProvider);
  }

  /**
   * Builds a binder straight from ready dependencies, without going through providers.
   */
  public static ColombiaItemBinder newInstance(VolleyRequestHelper requestQueue,
      AdManager adHelper) {
    return new ColombiaItemBinder(requestQueue, adHelper);
  }
}
