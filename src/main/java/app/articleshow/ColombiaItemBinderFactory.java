/*
 * Dagger factory that builds ColombiaItemBinder from two providers. get() asks each provider for
 * its value on every call and constructs a new binder each time. Whether the request helper and ad
 * manager are shared between binders therefore depends on how those providers are scoped.
 */
package app.articleshow;

import app.ads2.AdManager;
import app.volley.VolleyRequestHelper;

public final class ColombiaItemBinderFactory implements dagger.internal.Factory<ColombiaItemBinder> {
  private final dagger.internal.Provider<VolleyRequestHelper> requestQueueProvider;

  private final dagger.internal.Provider<AdManager> adHelperProvider;

  public ColombiaItemBinderFactory(
      dagger.internal.Provider<VolleyRequestHelper> requestQueueProvider,
      dagger.internal.Provider<AdManager> adHelperProvider) {
    this.requestQueueProvider = requestQueueProvider;
    this.adHelperProvider = adHelperProvider;
  }

  @Override
  public ColombiaItemBinder get() {
    return newInstance(requestQueueProvider.get(), adHelperProvider.get());
  }

  /**
   * Wraps the providers only; nothing is resolved until get() is called.
   */
  public static ColombiaItemBinderFactory create(
      dagger.internal.Provider<VolleyRequestHelper> requestQueueProvider,
      dagger.internal.Provider<AdManager> adHelperProvider) {
    return new ColombiaItemBinderFactory(requestQueueProvider, adHelperProvider);
  }

  /**
   * Builds a binder directly from values already at hand, and get() uses it after resolving both
   * providers.
   */
  public static ColombiaItemBinder newInstance(VolleyRequestHelper requestQueue,
      AdManager adHelper) {
    return new ColombiaItemBinder(requestQueue, adHelper);
  }
}
