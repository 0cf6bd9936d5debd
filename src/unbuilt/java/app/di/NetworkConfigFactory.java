package app.di;

import android.content.Context;

import app.volley.VolleyRequestHelper;

/**
 * Supplies a VolleyRequestHelper from module.provideDetailApiHelper, built from a Context.
 */
public final class NetworkConfigFactory implements dc.d_2<VolleyRequestHelper> {
  private final ArticleShowModule module;
  private final dc.h_2<Context> ctxProvider;

  public NetworkConfigFactory(ArticleShowModule module, dc.h_2<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  /**
   * The Context is read from ctxProvider on each call.
   */
  @Override
  public VolleyRequestHelper get() {
    return provideNetworkConfig(module, ctxProvider.get());
  }

  public static NetworkConfigFactory create(ArticleShowModule module,
      dc.h_2<Context> ctxProvider) {
    return new NetworkConfigFactory(module, ctxProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static VolleyRequestHelper provideNetworkConfig(ArticleShowModule module, Context ctx) {
    return dc.g_2.e(module.provideDetailApiHelper(ctx));
  }
}
