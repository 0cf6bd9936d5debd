/*
 * Supplies TTSGateway by resolving a Context, a VolleyRequestHelper and a TTSServiceImpl, then
 * passing them to ArticleShowModule.provideTTSGateway, which constructs a new TTSGatewayImpl. All
 * three providers are called on every get() in that order, so each gateway can receive fresh
 * inputs. The factory depends on the concrete TTSServiceImpl rather than the TTSService interface,
 * so replacing the TTSService binding alone does not change what this gateway is given.
 */
package app.di;

import android.content.Context;

import app.articleshow.TTSServiceImpl;
import app.volley.VolleyRequestHelper;
import com.fentatro.dorlavia.gateway.gateway.TTSGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TTSGatewayFactory implements Factory<TTSGateway> {
  private final ArticleShowModule articleShowModule;

  private final Provider<Context> contextProvider;

  private final Provider<VolleyRequestHelper> volleyRequestHelperProvider;

  /**
   * This is the same implementation type that TTSServiceFactory re-types as TTSService. Whether
   * both receive one object depends on how this provider is scoped.
   */
  private final Provider<TTSServiceImpl> ttsServiceImplProvider;

  public TTSGatewayFactory(
      ArticleShowModule articleShowModule,
      Provider<Context> contextProvider,
      Provider<VolleyRequestHelper> volleyRequestHelperProvider,
      Provider<TTSServiceImpl> ttsServiceImplProvider) {
    this.articleShowModule = articleShowModule;
    this.contextProvider = contextProvider;
    this.volleyRequestHelperProvider = volleyRequestHelperProvider;
    this.ttsServiceImplProvider = ttsServiceImplProvider;
  }

  public static TTSGatewayFactory create(
      ArticleShowModule articleShowModule,
      Provider<Context> contextProvider,
      Provider<VolleyRequestHelper> volleyRequestHelperProvider,
      Provider<TTSServiceImpl> ttsServiceImplProvider) {
    return new TTSGatewayFactory(
        articleShowModule, contextProvider, volleyRequestHelperProvider, ttsServiceImplProvider);
  }

  public static TTSGateway proxyProvideTTSGateway(
      ArticleShowModule instance,
      Context contextParam,
      VolleyRequestHelper volleyRequestHelperParam,
      TTSServiceImpl ttsServiceParam) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideTTSGateway(contextParam, volleyRequestHelperParam, ttsServiceParam));
  }

  @Override
  public TTSGateway get() {
    return proxyProvideTTSGateway(
        articleShowModule,
        contextProvider.get(),
        volleyRequestHelperProvider.get(),
        ttsServiceImplProvider.get());
  }
}
