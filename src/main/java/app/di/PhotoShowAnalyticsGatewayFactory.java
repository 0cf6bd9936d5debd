/*
 * Builds a PhotoShowAnalyticsGateway from a Context. It reads the Context from the provider and
 * lets ArticleShowModule choose the gateway. The factory keeps no instance, so each get() goes
 * back to the module. A null from the module stops at the Dagger check as a NullPointerException.
 */
package app.di;

import android.content.Context;

import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway;

public final class PhotoShowAnalyticsGatewayFactory implements dagger.internal.Factory<PhotoShowAnalyticsGateway> {
  private final ArticleShowModule module;
  /**
   * Although it is named providerProvider, this supplies the Context, not the gateway.
   */
  private final dagger.internal.Provider<Context> providerProvider;

  public PhotoShowAnalyticsGatewayFactory(ArticleShowModule module, dagger.internal.Provider<Context> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PhotoShowAnalyticsGateway get() {
    // The Context is fetched anew each time before the module is called.
    return providePhotoShowAnalyticsGateway(module, providerProvider.get());
  }

  public static PhotoShowAnalyticsGatewayFactory create(ArticleShowModule module,
      dagger.internal.Provider<Context> providerProvider) {
    return new PhotoShowAnalyticsGatewayFactory(module, providerProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PhotoShowAnalyticsGateway providePhotoShowAnalyticsGateway(ArticleShowModule module,
      Context provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePhotoShowAnalyticsGateway(provider));
  }
}
