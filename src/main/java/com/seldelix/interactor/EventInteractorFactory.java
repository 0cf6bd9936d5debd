/*
 * Builds SettingsValidationInteractor from a single preference gateway provider, creating a new
 * interactor on each get().
 */
package com.seldelix.interactor;

import gateway.PreferenceGateway;

public final class EventInteractorFactory implements dagger.internal.Factory<SettingsValidationInteractor> {
  private final javax.inject.Provider<PreferenceGateway> firstProvider;

  public EventInteractorFactory(javax.inject.Provider<PreferenceGateway> firstProvider) {
    this.firstProvider = firstProvider;
  }

  public static EventInteractorFactory create(javax.inject.Provider<PreferenceGateway> firstProvider) {
    return new EventInteractorFactory(firstProvider);
  }

  public static SettingsValidationInteractor newInstance(PreferenceGateway preferenceGateway) {
    return new SettingsValidationInteractor(preferenceGateway);
  }

  @Override
  public SettingsValidationInteractor get() {
    // The provider is read once per call, and its result goes straight to the constructor through
    // newInstance.
    return newInstance(firstProvider.get());
  }
}
