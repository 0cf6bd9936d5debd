/*
 * Adapts an ExternalNavigationGatewayImpl into the VideoExternalNavigationGateway interface. get()
 * pulls the implementation from its provider, ArticleShowModule maps it, and the Dagger check
 * rejects a null result. The factory itself keeps only the module and the provider, so repeated
 * calls rebuild nothing here beyond what the provider and the module choose to. Any exception from
 * either call reaches the caller unchanged.
 */
package app.di;

import app.articleshow.ExternalNavigationGatewayImpl;
import com.fentatro.dorlavia.gateway.gateway.VideoExternalNavigationGateway;

public final class VideoExternalNavigationGatewayFactory implements dagger.internal.Factory<VideoExternalNavigationGateway> {
  private final ArticleShowModule module;
  /**
   * Resolved per get() call, so the implementation is not created when the factory is.
   */
  private final dagger.internal.Provider<ExternalNavigationGatewayImpl> externalGatewayProvider;

  public VideoExternalNavigationGatewayFactory(ArticleShowModule module,
      dagger.internal.Provider<ExternalNavigationGatewayImpl> externalGatewayProvider) {
    this.module = module;
    this.externalGatewayProvider = externalGatewayProvider;
  }

  @Override
  public VideoExternalNavigationGateway get() {
    // The implementation obtained here is passed unchanged to the module.
    return provideVideoExternalNavigationGateway(module, externalGatewayProvider.get());
  }

  /**
   * Static equivalent of the constructor, with no extra checks.
   */
  public static VideoExternalNavigationGatewayFactory create(ArticleShowModule module,
      dagger.internal.Provider<ExternalNavigationGatewayImpl> externalGatewayProvider) {
    return new VideoExternalNavigationGatewayFactory(module, externalGatewayProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static VideoExternalNavigationGateway provideVideoExternalNavigationGateway(
      ArticleShowModule module, ExternalNavigationGatewayImpl externalGateway) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideVideoExternalNavigationGateway(externalGateway));
  }
}
