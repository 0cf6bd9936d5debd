package app.di;

import app.articleshow.ArticleDetailStoreImpl;
import com.fentatro.dorlavia.gateway.store.ArticleDetailStore;
import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * Supplies ArticleDetailStore. The module returns its ArticleDetailStoreImpl argument unchanged,
 * so articleDetailStoreImplProvider alone decides how often a store is created.
 */
public final class ArticleDetailStoreFactory implements d_2<ArticleDetailStore> {
  private final ArticleShowModule articleShowModule;

  private final h_2<ArticleDetailStoreImpl> articleDetailStoreImplProvider;

  public ArticleDetailStoreFactory(
      ArticleShowModule articleShowModule,
      h_2<ArticleDetailStoreImpl> articleDetailStoreImplProvider) {
    this.articleShowModule = articleShowModule;
    this.articleDetailStoreImplProvider = articleDetailStoreImplProvider;
  }

  /**
   * Static entry that takes the implementation directly, for callers that already hold one.
   */
  public static ArticleDetailStore proxyProvideArticleDetailStore(
      ArticleShowModule instance, ArticleDetailStoreImpl articleDetailStoreImplParam) {
    return g_2.e(
        instance.provideArticleDetailStore(articleDetailStoreImplParam));
  }

  public static ArticleDetailStoreFactory create(
      ArticleShowModule articleShowModule,
      h_2<ArticleDetailStoreImpl> articleDetailStoreImplProvider) {
    return new ArticleDetailStoreFactory(articleShowModule, articleDetailStoreImplProvider);
  }

  @Override
  public ArticleDetailStore get() {
    return proxyProvideArticleDetailStore(
        articleShowModule, articleDetailStoreImplProvider.get());
  }
}
