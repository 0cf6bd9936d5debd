/*
 * Builds a YouMayLikeNormalStore from two inputs, a Context and a VolleyRequestHelper, each taken
 * from its own provider. get() resolves both and then asks ArticleShowModule for the store, and
 * the Dagger check rejects a null result. Nothing is cached, so every call resolves both providers
 * again.
 */
package app.di;

import android.content.Context;

import app.volley.VolleyRequestHelper;
import com.fentatro.dorlavia.gateway.store.YouMayLikeNormalStore;

public final class YouMayLikeNormalStoreFactory implements dagger.internal.Factory<YouMayLikeNormalStore> {
  private final ArticleShowModule module;
  private final dagger.internal.Provider<Context> contextProvider;
  /**
   * The same helper type that RequestQueueFactory uses, injected here as a second, separate
   * provider.
   */
  private final dagger.internal.Provider<VolleyRequestHelper> configProvider;

  public YouMayLikeNormalStoreFactory(ArticleShowModule module,
      dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<VolleyRequestHelper> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public YouMayLikeNormalStore get() {
    // Java evaluates arguments left to right, so the Context is fetched before the helper. If the
    // context provider throws, the helper provider is never called.
    return provideYouMayLikeNormalStore(module, contextProvider.get(), configProvider.get());
  }

  /**
   * Takes both providers in the same order as the constructor and passes them through unchanged.
   */
  public static YouMayLikeNormalStoreFactory create(ArticleShowModule module,
      dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<VolleyRequestHelper> configProvider) {
    return new YouMayLikeNormalStoreFactory(module, contextProvider, configProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static YouMayLikeNormalStore provideYouMayLikeNormalStore(ArticleShowModule module,
      Context ctx, VolleyRequestHelper config) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideYouMayLikeNormalStore(ctx, config));
  }
}
