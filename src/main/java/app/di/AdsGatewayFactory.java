/*
 * Supplies AdsGateway by taking an AdsGatewayImpl from its provider and passing it to
 * GatewayBindings.bindAdsGateway. A null result is rejected at once. get() asks for a fresh
 * dependency on each call, so whether instances are shared is set by the provider passed in, not
 * by this class.
 */
package app.di;

import app.articleshow.AdsGatewayImpl;
import com.fentatro.dorlavia.gateway.AdsGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AdsGatewayFactory implements Factory<AdsGateway> {
  private final GatewayBindings gatewayBindings;

  private final Provider<AdsGatewayImpl> adsGatewayImplProvider;

  public AdsGatewayFactory(
      GatewayBindings gatewayBindings, Provider<AdsGatewayImpl> adsGatewayImplProvider) {
    this.gatewayBindings = gatewayBindings;
    this.adsGatewayImplProvider = adsGatewayImplProvider;
  }

  /**
   * Static entry point that runs the binding without a factory instance.
   * Preconditions.checkNotNullFromProvides throws NullPointerException when bindAdsGateway returns
   * null.
   */
  public static AdsGateway proxyProvideAdsGateway(
      GatewayBindings instance, AdsGatewayImpl adsGatewayImplParam) {
    return Preconditions.checkNotNullFromProvides(
        instance.bindAdsGateway(adsGatewayImplParam));
  }

  public static AdsGatewayFactory create(
      GatewayBindings gatewayBindings, Provider<AdsGatewayImpl> adsGatewayImplProvider) {
    return new AdsGatewayFactory(gatewayBindings, adsGatewayImplProvider);
  }

  @Override
  public AdsGateway get() {
    return proxyProvideAdsGateway(gatewayBindings, adsGatewayImplProvider.get());
  }
}
