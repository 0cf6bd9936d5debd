/*
 * Supplies ArticleShowEventsDetail by resolving a Context and a VolleyRequestHelper and handing
 * both to ArticleShowModule.provideArticleShowEventsDetail. That method constructs a new
 * ArticleShowEventsDetailImpl from them. Both providers are queried on every get(), context first
 * and then the helper, so each call can produce a new events object.
 */
package app.di;

import android.content.Context;

import app.volley.VolleyRequestHelper;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ArticleShowEventsDetailFactory implements Factory<ArticleShowEventsDetail> {
  private final ArticleShowModule articleShowModule;

  private final Provider<Context> contextProvider;

  /**
   * In ArticleShowModule, provideDetailApiHelper is the method that produces a
   * VolleyRequestHelper, created as the network factory's "detail" main loader.
   */
  private final Provider<VolleyRequestHelper> volleyRequestHelperProvider;

  public ArticleShowEventsDetailFactory(
      ArticleShowModule articleShowModule,
      Provider<Context> contextProvider,
      Provider<VolleyRequestHelper> volleyRequestHelperProvider) {
    this.articleShowModule = articleShowModule;
    this.contextProvider = contextProvider;
    this.volleyRequestHelperProvider = volleyRequestHelperProvider;
  }

  public static ArticleShowEventsDetail proxyProvideArticleShowEventsDetail(
      ArticleShowModule instance,
      Context contextParam,
      VolleyRequestHelper volleyRequestHelperParam) {
    // Throws NullPointerException if the module returns null, so a bad binding fails during
    // injection.
    return Preconditions.checkNotNullFromProvides(
        instance.provideArticleShowEventsDetail(contextParam, volleyRequestHelperParam));
  }

  public static ArticleShowEventsDetailFactory create(
      ArticleShowModule articleShowModule,
      Provider<Context> contextProvider,
      Provider<VolleyRequestHelper> volleyRequestHelperProvider) {
    return new ArticleShowEventsDetailFactory(
        articleShowModule, contextProvider, volleyRequestHelperProvider);
  }

  @Override
  public ArticleShowEventsDetail get() {
    return proxyProvideArticleShowEventsDetail(
        articleShowModule, contextProvider.get(), volleyRequestHelperProvider.get());
  }
}
