package app.di;

import android.content.Context;

import app.volley.VolleyRequestHelper;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * Supplies ArticleShowEventsDetail. Each get() resolves a Context and a VolleyRequestHelper, and
 * the module builds a new ArticleShowEventsDetailImpl from them.
 */
public final class ArticleShowEventsDetailFactory implements d_2<ArticleShowEventsDetail> {
  private final ArticleShowModule articleShowModule;

  private final h_2<Context> contextProvider;

  private final h_2<VolleyRequestHelper> volleyRequestHelperProvider;

  public ArticleShowEventsDetailFactory(
      ArticleShowModule articleShowModule,
      h_2<Context> contextProvider,
      h_2<VolleyRequestHelper> volleyRequestHelperProvider) {
    this.articleShowModule = articleShowModule;
    this.contextProvider = contextProvider;
    this.volleyRequestHelperProvider = volleyRequestHelperProvider;
  }

  public static ArticleShowEventsDetail proxyProvideArticleShowEventsDetail(
      ArticleShowModule instance,
      Context contextParam,
      VolleyRequestHelper volleyRequestHelperParam) {
    return g_2.e(
        instance.provideArticleShowEventsDetail(contextParam, volleyRequestHelperParam));
  }

  public static ArticleShowEventsDetailFactory create(
      ArticleShowModule articleShowModule,
      h_2<Context> contextProvider,
      h_2<VolleyRequestHelper> volleyRequestHelperProvider) {
    return new ArticleShowEventsDetailFactory(
        articleShowModule, contextProvider, volleyRequestHelperProvider);
  }

  @Override
  public ArticleShowEventsDetail get() {
    // Java evaluates these arguments left to right, so the Context provider is called before the
    // request-helper provider.
    return proxyProvideArticleShowEventsDetail(
        articleShowModule, contextProvider.get(), volleyRequestHelperProvider.get());
  }
}
