package app.di;

import app.articleshow.AdsGatewayImpl;
import com.fentatro.dorlavia.gateway.AdsGateway;
import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * Supplies AdsGateway by handing an AdsGatewayImpl to GatewayBindings.bindAdsGateway. That binding
 * method, not this class, decides which object comes back.
 */
public final class AdsGatewayFactory implements d_2<AdsGateway> {
  private final GatewayBindings gatewayBindings;

  private final h_2<AdsGatewayImpl> adsGatewayImplProvider;

  public AdsGatewayFactory(
      GatewayBindings gatewayBindings, h_2<AdsGatewayImpl> adsGatewayImplProvider) {
    this.gatewayBindings = gatewayBindings;
    this.adsGatewayImplProvider = adsGatewayImplProvider;
  }

  public static AdsGateway proxyProvideAdsGateway(
      GatewayBindings instance, AdsGatewayImpl adsGatewayImplParam) {
    return g_2.e(
        instance.bindAdsGateway(adsGatewayImplParam));
  }

  public static AdsGatewayFactory create(
      GatewayBindings gatewayBindings, h_2<AdsGatewayImpl> adsGatewayImplProvider) {
    return new AdsGatewayFactory(gatewayBindings, adsGatewayImplProvider);
  }

  @Override
  public AdsGateway get() {
    // The implementation is fetched from its provider on every call and is never cached in this
    // factory.
    return proxyProvideAdsGateway(gatewayBindings, adsGatewayImplProvider.get());
  }
}
