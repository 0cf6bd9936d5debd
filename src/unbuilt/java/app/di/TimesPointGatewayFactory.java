package app.di;

import app.articleshow.TimesPointGatewayImpl;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * Supplies TimesPointGateway through GatewayBindings.bindTimesPointGateway, feeding it a
 * TimesPointGatewayImpl taken from the provider.
 */
public final class TimesPointGatewayFactory implements d_2<TimesPointGateway> {
  private final GatewayBindings gatewayBindings;

  private final h_2<TimesPointGatewayImpl> timesPointGatewayImplProvider;

  public TimesPointGatewayFactory(
      GatewayBindings gatewayBindings,
      h_2<TimesPointGatewayImpl> timesPointGatewayImplProvider) {
    this.gatewayBindings = gatewayBindings;
    this.timesPointGatewayImplProvider = timesPointGatewayImplProvider;
  }

  public static TimesPointGatewayFactory create(
      GatewayBindings gatewayBindings,
      h_2<TimesPointGatewayImpl> timesPointGatewayImplProvider) {
    return new TimesPointGatewayFactory(gatewayBindings, timesPointGatewayImplProvider);
  }

  /**
   * Callable without a factory instance. It takes the implementation directly instead of its
   * provider.
   */
  public static TimesPointGateway proxyProvideTimesPointGateway(
      GatewayBindings instance, TimesPointGatewayImpl timesPointGatewayParam) {
    return g_2.e(
        instance.bindTimesPointGateway(timesPointGatewayParam));
  }

  @Override
  public TimesPointGateway get() {
    // The implementation is requested from the provider on each get(), so this factory holds no
    // instance itself.
    return proxyProvideTimesPointGateway(gatewayBindings, timesPointGatewayImplProvider.get());
  }
}
