/*
 * Supplies the TTSService interface by taking a TTSServiceImpl from its provider and returning it
 * unchanged through ArticleShowModule.provideTTSService. No new object is made here. Whether it is
 * shared with TTSGatewayFactory, which takes the same implementation type, is decided by the
 * TTSServiceImpl provider.
 */
package app.di;

import app.articleshow.TTSServiceImpl;
import com.fentatro.dorlavia.gateway.gateway.TTSService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TTSServiceFactory implements Factory<TTSService> {
  private final ArticleShowModule articleShowModule;

  private final Provider<TTSServiceImpl> ttsServiceImplProvider;

  public TTSServiceFactory(
      ArticleShowModule articleShowModule, Provider<TTSServiceImpl> ttsServiceImplProvider) {
    this.articleShowModule = articleShowModule;
    this.ttsServiceImplProvider = ttsServiceImplProvider;
  }

  public static TTSServiceFactory create(
      ArticleShowModule articleShowModule,
      Provider<TTSServiceImpl> ttsServiceImplProvider) {
    return new TTSServiceFactory(articleShowModule, ttsServiceImplProvider);
  }

  /**
   * Throws NullPointerException when the implementation provider returned null.
   */
  public static TTSService proxyProvideTTSService(
      ArticleShowModule instance, TTSServiceImpl ttsServiceImplParam) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideTTSService(ttsServiceImplParam));
  }

  @Override
  public TTSService get() {
    return proxyProvideTTSService(articleShowModule, ttsServiceImplProvider.get());
  }
}
