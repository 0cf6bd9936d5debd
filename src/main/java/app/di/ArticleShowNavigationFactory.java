/*
 * Supplies ArticleShowNavigation by resolving a Context and passing it to
 * ArticleShowModule.provideArticleShowNavigation, which builds a new ArticleShowNavigator each
 * time. The factory holds no cached value, so each get() returns a different navigator unless a
 * scoping wrapper sits around it.
 */
package app.di;

import android.content.Context;

import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ArticleShowNavigationFactory implements Factory<ArticleShowNavigation> {
  private final ArticleShowModule articleShowModule;

  private final Provider<Context> contextProvider;

  public ArticleShowNavigationFactory(
      ArticleShowModule articleShowModule, Provider<Context> contextProvider) {
    this.articleShowModule = articleShowModule;
    this.contextProvider = contextProvider;
  }

  /**
   * Rejects a null navigator with a NullPointerException.
   */
  public static ArticleShowNavigation proxyProvideArticleShowNavigation(
      ArticleShowModule instance, Context contextParam) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideArticleShowNavigation(contextParam));
  }

  public static ArticleShowNavigationFactory create(
      ArticleShowModule articleShowModule, Provider<Context> contextProvider) {
    return new ArticleShowNavigationFactory(articleShowModule, contextProvider);
  }

  @Override
  public ArticleShowNavigation get() {
    return proxyProvideArticleShowNavigation(articleShowModule, contextProvider.get());
  }
}
