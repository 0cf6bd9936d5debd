package app.factory2;

import dagger.internal.Factory;

import gateway.PreferenceGateway;

import javax.inject.Provider;

/**
 * Wraps the single PreferenceGateway dependency in a new InternalProfileGateway on every get().
 */
public final class GatewayFactory implements Factory<InternalProfileGateway> {

  private final Provider<PreferenceGateway> settings;

  public GatewayFactory(Provider<PreferenceGateway> settings) {
    this.settings = settings;
  }

  public static GatewayFactory create(Provider<PreferenceGateway> settings) {
    return new GatewayFactory(settings);
  }

  public static InternalProfileGateway provide(PreferenceGateway settings) {
    return new InternalProfileGateway(settings);
  }

  @Override
  public InternalProfileGateway get() {
    return provide(settings.get());
  }
}
