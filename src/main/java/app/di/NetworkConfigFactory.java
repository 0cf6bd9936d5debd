/*
 * Builds a VolleyRequestHelper, the type that RequestQueueFactory and YouMayLikeNormalStoreFactory
 * take as input. It gets a Context from the injected provider and gives it to the module's
 * provideDetailApiHelper. The factory keeps no helper between calls, so whether one helper is
 * shared depends on the module or the component.
 */
package app.di;

import android.content.Context;

import app.volley.VolleyRequestHelper;

public final class NetworkConfigFactory implements dagger.internal.Factory<VolleyRequestHelper> {
  private final ArticleShowModule module;
  /**
   * Queried on every get(); the returned Context goes straight to the module.
   */
  private final dagger.internal.Provider<Context> ctxProvider;

  public NetworkConfigFactory(ArticleShowModule module, dagger.internal.Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public VolleyRequestHelper get() {
    // The method name and the module method name differ, but both produce the same helper type.
    return provideNetworkConfig(module, ctxProvider.get());
  }

  public static NetworkConfigFactory create(ArticleShowModule module,
      dagger.internal.Provider<Context> ctxProvider) {
    return new NetworkConfigFactory(module, ctxProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static VolleyRequestHelper provideNetworkConfig(ArticleShowModule module, Context ctx) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDetailApiHelper(ctx));
  }
}
