/*
 * Supplies BookmarkJsonGateway by resolving a VolleyRequestHelper and handing it to
 * ArticleShowModule.provideBookmarkJsonGateway, which wraps it in a new BookmarkJsonFetcher. No
 * Context is involved: the helper is the only input, and it is requested again on each get().
 */
package app.di;

import app.volley.VolleyRequestHelper;
import com.fentatro.dorlavia.gateway.gateway.BookmarkJsonGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BookmarkJsonGatewayFactory implements Factory<BookmarkJsonGateway> {
  private final ArticleShowModule articleShowModule;

  /**
   * Whatever this provider yields becomes the fetcher's network helper, so the fetcher uses
   * whichever helper the graph binds.
   */
  private final Provider<VolleyRequestHelper> volleyRequestHelperProvider;

  public BookmarkJsonGatewayFactory(
      ArticleShowModule articleShowModule,
      Provider<VolleyRequestHelper> volleyRequestHelperProvider) {
    this.articleShowModule = articleShowModule;
    this.volleyRequestHelperProvider = volleyRequestHelperProvider;
  }

  /**
   * Static form for callers that already hold the helper; throws NullPointerException on a null
   * result.
   */
  public static BookmarkJsonGateway proxyProvideBookmarkJsonGateway(
      ArticleShowModule instance, VolleyRequestHelper volleyRequestHelperParam) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideBookmarkJsonGateway(volleyRequestHelperParam));
  }

  public static BookmarkJsonGatewayFactory create(
      ArticleShowModule articleShowModule,
      Provider<VolleyRequestHelper> volleyRequestHelperProvider) {
    return new BookmarkJsonGatewayFactory(articleShowModule, volleyRequestHelperProvider);
  }

  @Override
  public BookmarkJsonGateway get() {
    return proxyProvideBookmarkJsonGateway(articleShowModule, volleyRequestHelperProvider.get());
  }
}
