/*
 * Supplies the VideoListAnalyticsGateway interface from a VideoListAnalyticsGatewayImpl. Each
 * get() takes the implementation from its provider and lets ArticleShowModule decide what to
 * return, and a null result triggers NullPointerException in the Dagger check. No instance is held
 * between calls, so reuse depends on the provider and on module scoping.
 */
package app.di;

import app.articleshow.VideoListAnalyticsGatewayImpl;
import com.fentatro.dorlavia.gateway.gateway.VideoListAnalyticsGateway;

public final class VideoListAnalyticsGatewayFactory implements dagger.internal.Factory<VideoListAnalyticsGateway> {
  private final ArticleShowModule module;
  /**
   * Read only in get(), so the analytics implementation is built on demand.
   */
  private final dagger.internal.Provider<VideoListAnalyticsGatewayImpl> analyticsGatewayProvider;

  public VideoListAnalyticsGatewayFactory(ArticleShowModule module,
      dagger.internal.Provider<VideoListAnalyticsGatewayImpl> analyticsGatewayProvider) {
    this.module = module;
    this.analyticsGatewayProvider = analyticsGatewayProvider;
  }

  @Override
  public VideoListAnalyticsGateway get() {
    // One provider lookup and one module call for each request.
    return provideVideoListAnalyticsGateway(module, analyticsGatewayProvider.get());
  }

  /**
   * Same behaviour as calling new directly.
   */
  public static VideoListAnalyticsGatewayFactory create(ArticleShowModule module,
      dagger.internal.Provider<VideoListAnalyticsGatewayImpl> analyticsGatewayProvider) {
    return new VideoListAnalyticsGatewayFactory(module, analyticsGatewayProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static VideoListAnalyticsGateway provideVideoListAnalyticsGateway(ArticleShowModule module,
      VideoListAnalyticsGatewayImpl analyticsGateway) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideVideoListAnalyticsGateway(analyticsGateway));
  }
}
