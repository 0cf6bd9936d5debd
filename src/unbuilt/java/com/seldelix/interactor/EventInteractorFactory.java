package com.seldelix.interactor;

import gateway.PreferenceGateway;

/**
 * Builds a SettingsValidationInteractor that depends only on the preference gateway. Each get()
 * creates a new instance.
 */
public final class EventInteractorFactory implements dc.d_2<SettingsValidationInteractor> {
  private final cd.a_2<PreferenceGateway> firstProvider;

  public EventInteractorFactory(cd.a_2<PreferenceGateway> firstProvider) {
    this.firstProvider = firstProvider;
  }

  public static EventInteractorFactory create(cd.a_2<PreferenceGateway> firstProvider) {
    return new EventInteractorFactory(firstProvider);
  }

  public static SettingsValidationInteractor newInstance(PreferenceGateway preferenceGateway) {
    return new SettingsValidationInteractor(preferenceGateway);
  }

  @Override
  public SettingsValidationInteractor get() {
    return newInstance(firstProvider.get());
  }
}
