package app.di;

import android.content.Context;

import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * Supplies ArticleShowNavigation. The module creates a new ArticleShowNavigator around the Context
 * for every get().
 */
public final class ArticleShowNavigationFactory implements d_2<ArticleShowNavigation> {
  private final ArticleShowModule articleShowModule;

  private final h_2<Context> contextProvider;

  public ArticleShowNavigationFactory(
      ArticleShowModule articleShowModule, h_2<Context> contextProvider) {
    this.articleShowModule = articleShowModule;
    this.contextProvider = contextProvider;
  }

  public static ArticleShowNavigation proxyProvideArticleShowNavigation(
      ArticleShowModule instance, Context contextParam) {
    return g_2.e(
        instance.provideArticleShowNavigation(contextParam));
  }

  public static ArticleShowNavigationFactory create(
      ArticleShowModule articleShowModule, h_2<Context> contextProvider) {
    return new ArticleShowNavigationFactory(articleShowModule, contextProvider);
  }

  @Override
  public ArticleShowNavigation get() {
    return proxyProvideArticleShowNavigation(articleShowModule, contextProvider.get());
  }
}
