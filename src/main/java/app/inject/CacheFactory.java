/*
 * Dagger factory that builds an AppInstallationStatusGatewayImpl from a Context and a
 * PreferenceGateway. The static create wraps two providers for use as a Factory.
 */
package app.inject;

import gateway.PreferenceGateway;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Each get call builds a new AppInstallationStatusGatewayImpl from whatever both providers
 * return at that moment. No instance is kept.
 */
public final class CacheFactory implements Factory<AppInstallationStatusGatewayImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceGateway> cacheProvider;

  public CacheFactory(Provider<Context> contextProvider,
      Provider<PreferenceGateway> cacheProvider) {
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public AppInstallationStatusGatewayImpl get() {
    return newInstance(contextProvider.get(), cacheProvider.get());
  }

  public static CacheFactory create(Provider<Context> contextProvider,
      Provider<PreferenceGateway> cacheProvider) {
    return new CacheFactory(contextProvider, cacheProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the gateway directly, without
   * providers. get routes through this method too.
   */
  public static AppInstallationStatusGatewayImpl newInstance(Context context, PreferenceGateway cache) {
    return new AppInstallationStatusGatewayImpl(context, cache);
  }
}
