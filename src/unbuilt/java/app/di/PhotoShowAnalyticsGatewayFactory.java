package app.di;

import android.content.Context;

import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway;

/**
 * Supplies a PhotoShowAnalyticsGateway built by ArticleShowModule from a Context.
 */
public final class PhotoShowAnalyticsGatewayFactory implements dc.d_2<PhotoShowAnalyticsGateway> {
  private final ArticleShowModule module;
  private final dc.h_2<Context> providerProvider;

  public PhotoShowAnalyticsGatewayFactory(ArticleShowModule module, dc.h_2<Context> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * The Context is read from providerProvider on each call, and the module is asked again each
   * time.
   */
  @Override
  public PhotoShowAnalyticsGateway get() {
    return providePhotoShowAnalyticsGateway(module, providerProvider.get());
  }

  public static PhotoShowAnalyticsGatewayFactory create(ArticleShowModule module,
      dc.h_2<Context> providerProvider) {
    return new PhotoShowAnalyticsGatewayFactory(module, providerProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static PhotoShowAnalyticsGateway providePhotoShowAnalyticsGateway(ArticleShowModule module,
      Context provider) {
    return dc.g_2.e(module.providePhotoShowAnalyticsGateway(provider));
  }
}
