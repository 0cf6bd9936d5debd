package app.di;

import android.content.Context;

import app.volley.VolleyRequestHelper;
import com.fentatro.dorlavia.gateway.store.YouMayLikeNormalStore;

/**
 * Supplies a YouMayLikeNormalStore built by ArticleShowModule from both a Context and a
 * VolleyRequestHelper.
 */
public final class YouMayLikeNormalStoreFactory implements dc.d_2<YouMayLikeNormalStore> {
  private final ArticleShowModule module;
  private final dc.h_2<Context> contextProvider;
  private final dc.h_2<VolleyRequestHelper> configProvider;

  public YouMayLikeNormalStoreFactory(ArticleShowModule module,
      dc.h_2<Context> contextProvider, dc.h_2<VolleyRequestHelper> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  /**
   * The Context is read before the config on every call, and the module is asked again each time.
   */
  @Override
  public YouMayLikeNormalStore get() {
    return provideYouMayLikeNormalStore(module, contextProvider.get(), configProvider.get());
  }

  public static YouMayLikeNormalStoreFactory create(ArticleShowModule module,
      dc.h_2<Context> contextProvider, dc.h_2<VolleyRequestHelper> configProvider) {
    return new YouMayLikeNormalStoreFactory(module, contextProvider, configProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static YouMayLikeNormalStore provideYouMayLikeNormalStore(ArticleShowModule module,
      Context ctx, VolleyRequestHelper config) {
    return dc.g_2.e(module.provideYouMayLikeNormalStore(ctx, config));
  }
}
