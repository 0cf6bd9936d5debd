/*
 * Supplies TimesPointGateway by taking a TimesPointGatewayImpl from its provider and passing it to
 * GatewayBindings.bindTimesPointGateway, then rejecting a null result. It shares its shape with
 * AdsGatewayFactory and ColombiaItemHelperFactory: a GatewayBindings instance plus one provider of
 * the implementation type.
 */
package app.di;

import app.articleshow.TimesPointGatewayImpl;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TimesPointGatewayFactory implements Factory<TimesPointGateway> {
  private final GatewayBindings gatewayBindings;

  /**
   * Queried afresh on every get(); the factory keeps no reference to the returned object.
   */
  private final Provider<TimesPointGatewayImpl> timesPointGatewayImplProvider;

  public TimesPointGatewayFactory(
      GatewayBindings gatewayBindings,
      Provider<TimesPointGatewayImpl> timesPointGatewayImplProvider) {
    this.gatewayBindings = gatewayBindings;
    this.timesPointGatewayImplProvider = timesPointGatewayImplProvider;
  }

  public static TimesPointGatewayFactory create(
      GatewayBindings gatewayBindings,
      Provider<TimesPointGatewayImpl> timesPointGatewayImplProvider) {
    return new TimesPointGatewayFactory(gatewayBindings, timesPointGatewayImplProvider);
  }

  public static TimesPointGateway proxyProvideTimesPointGateway(
      GatewayBindings instance, TimesPointGatewayImpl timesPointGatewayParam) {
    return Preconditions.checkNotNullFromProvides(
        instance.bindTimesPointGateway(timesPointGatewayParam));
  }

  @Override
  public TimesPointGateway get() {
    return proxyProvideTimesPointGateway(gatewayBindings, timesPointGatewayImplProvider.get());
  }
}
