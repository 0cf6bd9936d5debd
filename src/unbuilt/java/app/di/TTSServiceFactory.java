package app.di;

import app.articleshow.TTSServiceImpl;
import com.fentatro.dorlavia.gateway.gateway.TTSService;
import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * Maps TTSServiceImpl to TTSService. TTSGatewayFactory also consumes the TTSServiceImpl type, but
 * as the concrete class.
 */
public final class TTSServiceFactory implements d_2<TTSService> {
  private final ArticleShowModule articleShowModule;

  private final h_2<TTSServiceImpl> ttsServiceImplProvider;

  public TTSServiceFactory(
      ArticleShowModule articleShowModule, h_2<TTSServiceImpl> ttsServiceImplProvider) {
    this.articleShowModule = articleShowModule;
    this.ttsServiceImplProvider = ttsServiceImplProvider;
  }

  public static TTSServiceFactory create(
      ArticleShowModule articleShowModule,
      h_2<TTSServiceImpl> ttsServiceImplProvider) {
    return new TTSServiceFactory(articleShowModule, ttsServiceImplProvider);
  }

  public static TTSService proxyProvideTTSService(
      ArticleShowModule instance, TTSServiceImpl ttsServiceImplParam) {
    return g_2.e(
        instance.provideTTSService(ttsServiceImplParam));
  }

  @Override
  public TTSService get() {
    return proxyProvideTTSService(articleShowModule, ttsServiceImplProvider.get());
  }
}
