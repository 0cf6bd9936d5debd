/*
 * Supplies ArticleDetailStore by taking an ArticleDetailStoreImpl from its provider and passing it
 * through ArticleShowModule.provideArticleDetailStore, which returns the same object typed as the
 * interface. No new object is created here, so the implementation's provider alone controls
 * lifetime and sharing.
 */
package app.di;

import app.articleshow.ArticleDetailStoreImpl;
import com.fentatro.dorlavia.gateway.store.ArticleDetailStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ArticleDetailStoreFactory implements Factory<ArticleDetailStore> {
  private final ArticleShowModule articleShowModule;

  /**
   * Queried once per get(); the object it returns becomes the ArticleDetailStore unchanged.
   */
  private final Provider<ArticleDetailStoreImpl> articleDetailStoreImplProvider;

  public ArticleDetailStoreFactory(
      ArticleShowModule articleShowModule,
      Provider<ArticleDetailStoreImpl> articleDetailStoreImplProvider) {
    this.articleShowModule = articleShowModule;
    this.articleDetailStoreImplProvider = articleDetailStoreImplProvider;
  }

  public static ArticleDetailStore proxyProvideArticleDetailStore(
      ArticleShowModule instance, ArticleDetailStoreImpl articleDetailStoreImplParam) {
    // A null implementation flows through the module untouched and is rejected here with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideArticleDetailStore(articleDetailStoreImplParam));
  }

  public static ArticleDetailStoreFactory create(
      ArticleShowModule articleShowModule,
      Provider<ArticleDetailStoreImpl> articleDetailStoreImplProvider) {
    return new ArticleDetailStoreFactory(articleShowModule, articleDetailStoreImplProvider);
  }

  @Override
  public ArticleDetailStore get() {
    return proxyProvideArticleDetailStore(
        articleShowModule, articleDetailStoreImplProvider.get());
  }
}
