/*
 * Supplies ArticleAdSlotStore by resolving a Context and handing it to
 * ArticleShowModule.provideArticleAdSlotStore, which builds a new ArticleAdSlotStoreImpl around
 * it. Each get() therefore yields a new store unless the caller wraps this factory in a scoping
 * provider.
 */
package app.di;

import android.content.Context;

import com.fentatro.dorlavia.gateway.store.ArticleAdSlotStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ArticleAdSlotStoreFactory implements Factory<ArticleAdSlotStore> {
  private final ArticleShowModule articleShowModule;

  private final Provider<Context> contextProvider;

  public ArticleAdSlotStoreFactory(
      ArticleShowModule articleShowModule, Provider<Context> contextProvider) {
    this.articleShowModule = articleShowModule;
    this.contextProvider = contextProvider;
  }

  /**
   * The null check turns a null module result into a NullPointerException at injection time rather
   * than at first use.
   */
  public static ArticleAdSlotStore proxyProvideArticleAdSlotStore(
      ArticleShowModule instance, Context contextParam) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideArticleAdSlotStore(contextParam));
  }

  public static ArticleAdSlotStoreFactory create(
      ArticleShowModule articleShowModule, Provider<Context> contextProvider) {
    return new ArticleAdSlotStoreFactory(articleShowModule, contextProvider);
  }

  @Override
  public ArticleAdSlotStore get() {
    return proxyProvideArticleAdSlotStore(articleShowModule, contextProvider.get());
  }
}
