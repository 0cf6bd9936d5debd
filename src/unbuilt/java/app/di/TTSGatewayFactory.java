package app.di;

import android.content.Context;

import app.articleshow.TTSServiceImpl;
import app.volley.VolleyRequestHelper;
import com.fentatro.dorlavia.gateway.gateway.TTSGateway;
import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * Supplies TTSGateway from three resolved values. The module constructs a new TTSGatewayImpl for
 * each get(), passing it the concrete TTSServiceImpl rather than the TTSService binding.
 */
public final class TTSGatewayFactory implements d_2<TTSGateway> {
  private final ArticleShowModule articleShowModule;

  private final h_2<Context> contextProvider;

  private final h_2<VolleyRequestHelper> volleyRequestHelperProvider;

  private final h_2<TTSServiceImpl> ttsServiceImplProvider;

  public TTSGatewayFactory(
      ArticleShowModule articleShowModule,
      h_2<Context> contextProvider,
      h_2<VolleyRequestHelper> volleyRequestHelperProvider,
      h_2<TTSServiceImpl> ttsServiceImplProvider) {
    this.articleShowModule = articleShowModule;
    this.contextProvider = contextProvider;
    this.volleyRequestHelperProvider = volleyRequestHelperProvider;
    this.ttsServiceImplProvider = ttsServiceImplProvider;
  }

  public static TTSGatewayFactory create(
      ArticleShowModule articleShowModule,
      h_2<Context> contextProvider,
      h_2<VolleyRequestHelper> volleyRequestHelperProvider,
      h_2<TTSServiceImpl> ttsServiceImplProvider) {
    return new TTSGatewayFactory(
        articleShowModule, contextProvider, volleyRequestHelperProvider, ttsServiceImplProvider);
  }

  public static TTSGateway proxyProvideTTSGateway(
      ArticleShowModule instance,
      Context contextParam,
      VolleyRequestHelper volleyRequestHelperParam,
      TTSServiceImpl ttsServiceParam) {
    return g_2.e(
        instance.provideTTSGateway(contextParam, volleyRequestHelperParam, ttsServiceParam));
  }

  @Override
  public TTSGateway get() {
    // Arguments are evaluated left to right, so the Context is resolved first and the
    // TTSServiceImpl last.
    return proxyProvideTTSGateway(
        articleShowModule,
        contextProvider.get(),
        volleyRequestHelperProvider.get(),
        ttsServiceImplProvider.get());
  }
}
