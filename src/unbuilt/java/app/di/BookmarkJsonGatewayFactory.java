package app.di;

import app.volley.VolleyRequestHelper;
import com.fentatro.dorlavia.gateway.gateway.BookmarkJsonGateway;
import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * Supplies BookmarkJsonGateway. Each get() builds a new BookmarkJsonFetcher around the
 * VolleyRequestHelper the provider returns.
 */
public final class BookmarkJsonGatewayFactory implements d_2<BookmarkJsonGateway> {
  private final ArticleShowModule articleShowModule;

  private final h_2<VolleyRequestHelper> volleyRequestHelperProvider;

  public BookmarkJsonGatewayFactory(
      ArticleShowModule articleShowModule,
      h_2<VolleyRequestHelper> volleyRequestHelperProvider) {
    this.articleShowModule = articleShowModule;
    this.volleyRequestHelperProvider = volleyRequestHelperProvider;
  }

  /**
   * Static, so code that already holds a helper can call it directly without a factory instance.
   */
  public static BookmarkJsonGateway proxyProvideBookmarkJsonGateway(
      ArticleShowModule instance, VolleyRequestHelper volleyRequestHelperParam) {
    return g_2.e(
        instance.provideBookmarkJsonGateway(volleyRequestHelperParam));
  }

  public static BookmarkJsonGatewayFactory create(
      ArticleShowModule articleShowModule,
      h_2<VolleyRequestHelper> volleyRequestHelperProvider) {
    return new BookmarkJsonGatewayFactory(articleShowModule, volleyRequestHelperProvider);
  }

  @Override
  public BookmarkJsonGateway get() {
    return proxyProvideBookmarkJsonGateway(articleShowModule, volleyRequestHelperProvider.get());
  }
}
