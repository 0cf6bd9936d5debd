package app.di;

import app.articleshow.ExternalNavigationGatewayImpl;
import com.fentatro.dorlavia.gateway.gateway.VideoExternalNavigationGateway;

/**
 * Supplies a VideoExternalNavigationGateway by passing an ExternalNavigationGatewayImpl to
 * ArticleShowModule.
 */
public final class VideoExternalNavigationGatewayFactory implements dc.d_2<VideoExternalNavigationGateway> {
  private final ArticleShowModule module;
  private final dc.h_2<ExternalNavigationGatewayImpl> externalGatewayProvider;

  public VideoExternalNavigationGatewayFactory(ArticleShowModule module,
      dc.h_2<ExternalNavigationGatewayImpl> externalGatewayProvider) {
    this.module = module;
    this.externalGatewayProvider = externalGatewayProvider;
  }

  /**
   * This reads externalGatewayProvider on every call, so each call asks the module again.
   */
  @Override
  public VideoExternalNavigationGateway get() {
    return provideVideoExternalNavigationGateway(module, externalGatewayProvider.get());
  }

  public static VideoExternalNavigationGatewayFactory create(ArticleShowModule module,
      dc.h_2<ExternalNavigationGatewayImpl> externalGatewayProvider) {
    return new VideoExternalNavigationGatewayFactory(module, externalGatewayProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static VideoExternalNavigationGateway provideVideoExternalNavigationGateway(
      ArticleShowModule module, ExternalNavigationGatewayImpl externalGateway) {
    return dc.g_2.e(module.provideVideoExternalNavigationGateway(externalGateway));
  }
}
