package app.di;

import android.content.Context;

import com.fentatro.dorlavia.gateway.store.PublicationBundleStore;

/**
 * Supplies a PublicationBundleStore built by ArticleShowModule from a Context.
 */
public final class PublicationBundleStoreFactory implements dc.d_2<PublicationBundleStore> {
  private final ArticleShowModule module;
  private final dc.h_2<Context> ctxProvider;

  public PublicationBundleStoreFactory(ArticleShowModule module, dc.h_2<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  /**
   * The Context is read from ctxProvider on each call, and the module is asked again each time.
   */
  @Override
  public PublicationBundleStore get() {
    return providePublicationBundleStore(module, ctxProvider.get());
  }

  public static PublicationBundleStoreFactory create(ArticleShowModule module,
      dc.h_2<Context> ctxProvider) {
    return new PublicationBundleStoreFactory(module, ctxProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static PublicationBundleStore providePublicationBundleStore(ArticleShowModule module,
      Context ctx) {
    return dc.g_2.e(module.providePublicationBundleStore(ctx));
  }
}
