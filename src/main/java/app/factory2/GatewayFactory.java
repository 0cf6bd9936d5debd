/*
 * Lets the graph turn the PreferenceGateway its provider supplies into a ProfileChangeDetector,
 * the second input RepositoryFactory takes; get() resolves the provider and delegates to
 * provide().
 */
package app.factory2;

import dagger.internal.Factory;

import gateway.PreferenceGateway;

import javax.inject.Provider;

/**
 * Wraps the single PreferenceGateway dependency in a new ProfileChangeDetector on every get().
 */
public final class GatewayFactory implements Factory<ProfileChangeDetector> {

  private final Provider<PreferenceGateway> settings;

  public GatewayFactory(Provider<PreferenceGateway> settings) {
    this.settings = settings;
  }

  public static GatewayFactory create(Provider<PreferenceGateway> settings) {
    return new GatewayFactory(settings);
  }

  /**
   * Usable without a provider when a PreferenceGateway is already at hand.
   */
  public static ProfileChangeDetector provide(PreferenceGateway settings) {
    return new ProfileChangeDetector(settings);
  }

  @Override
  public ProfileChangeDetector get() {
    return provide(settings.get());
  }
}
