package app.di;

import android.content.Context;

import com.fentatro.dorlavia.gateway.store.ArticleAdSlotStore;
import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * Supplies ArticleAdSlotStore. The module constructs a new ArticleAdSlotStoreImpl for every get().
 */
public final class ArticleAdSlotStoreFactory implements d_2<ArticleAdSlotStore> {
  private final ArticleShowModule articleShowModule;

  private final h_2<Context> contextProvider;

  public ArticleAdSlotStoreFactory(
      ArticleShowModule articleShowModule, h_2<Context> contextProvider) {
    this.articleShowModule = articleShowModule;
    this.contextProvider = contextProvider;
  }

  public static ArticleAdSlotStore proxyProvideArticleAdSlotStore(
      ArticleShowModule instance, Context contextParam) {
    return g_2.e(
        instance.provideArticleAdSlotStore(contextParam));
  }

  public static ArticleAdSlotStoreFactory create(
      ArticleShowModule articleShowModule, h_2<Context> contextProvider) {
    return new ArticleAdSlotStoreFactory(articleShowModule, contextProvider);
  }

  @Override
  public ArticleAdSlotStore get() {
    // The Context is resolved per call, so each store receives whichever Context the provider
    // returns at that moment.
    return proxyProvideArticleAdSlotStore(articleShowModule, contextProvider.get());
  }
}
