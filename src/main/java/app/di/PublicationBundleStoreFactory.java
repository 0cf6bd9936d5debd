/*
 * Creates a PublicationBundleStore from a Context. get() reads the Context from the provider and
 * passes it to ArticleShowModule, and the result is null-checked before it is returned. Since
 * nothing is cached, whether the same store is shared depends on scoping elsewhere.
 */
package app.di;

import android.content.Context;

import com.fentatro.dorlavia.gateway.store.PublicationBundleStore;

public final class PublicationBundleStoreFactory implements dagger.internal.Factory<PublicationBundleStore> {
  private final ArticleShowModule module;
  /**
   * Queried freshly for every get() call.
   */
  private final dagger.internal.Provider<Context> ctxProvider;

  public PublicationBundleStoreFactory(ArticleShowModule module, dagger.internal.Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public PublicationBundleStore get() {
    // Each call performs one Context lookup followed by one module call.
    return providePublicationBundleStore(module, ctxProvider.get());
  }

  public static PublicationBundleStoreFactory create(ArticleShowModule module,
      dagger.internal.Provider<Context> ctxProvider) {
    return new PublicationBundleStoreFactory(module, ctxProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PublicationBundleStore providePublicationBundleStore(ArticleShowModule module,
      Context ctx) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePublicationBundleStore(ctx));
  }
}
