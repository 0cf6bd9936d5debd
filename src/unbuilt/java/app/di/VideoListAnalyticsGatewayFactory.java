package app.di;

import app.articleshow.VideoListAnalyticsGatewayImpl;
import com.fentatro.dorlavia.gateway.gateway.VideoListAnalyticsGateway;

/**
 * Supplies a VideoListAnalyticsGateway by passing a VideoListAnalyticsGatewayImpl to
 * ArticleShowModule.
 */
public final class VideoListAnalyticsGatewayFactory implements dc.d_2<VideoListAnalyticsGateway> {
  private final ArticleShowModule module;
  private final dc.h_2<VideoListAnalyticsGatewayImpl> analyticsGatewayProvider;

  public VideoListAnalyticsGatewayFactory(ArticleShowModule module,
      dc.h_2<VideoListAnalyticsGatewayImpl> analyticsGatewayProvider) {
    this.module = module;
    this.analyticsGatewayProvider = analyticsGatewayProvider;
  }

  /**
   * This reads analyticsGatewayProvider on every call, so each call asks the module again.
   */
  @Override
  public VideoListAnalyticsGateway get() {
    return provideVideoListAnalyticsGateway(module, analyticsGatewayProvider.get());
  }

  public static VideoListAnalyticsGatewayFactory create(ArticleShowModule module,
      dc.h_2<VideoListAnalyticsGatewayImpl> analyticsGatewayProvider) {
    return new VideoListAnalyticsGatewayFactory(module, analyticsGatewayProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static VideoListAnalyticsGateway provideVideoListAnalyticsGateway(ArticleShowModule module,
      VideoListAnalyticsGatewayImpl analyticsGateway) {
    return dc.g_2.e(module.provideVideoListAnalyticsGateway(analyticsGateway));
  }
}
