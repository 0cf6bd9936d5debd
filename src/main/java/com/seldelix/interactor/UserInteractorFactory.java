/*
 * Builds SessionIdInteractor from a preference gateway, a session project gate, the app lifecycle
 * interactor and a clock and id provider. get() reads the four providers once each and forwards
 * them through newInstance, so every call yields a new SessionIdInteractor.
 */
package com.seldelix.interactor;

import gateway.ClockAndIdProvider;
import gateway.PreferenceGateway;
import app.events.SessionProjectGate;

public final class UserInteractorFactory implements dagger.internal.Factory<SessionIdInteractor> {
  private final javax.inject.Provider<PreferenceGateway> firstProvider;

  private final javax.inject.Provider<SessionProjectGate> secondProvider;

  /**
   * AppLifecycleInteractor is the type SessionInteractorFactory produces; this factory only
   * forwards it.
   */
  private final javax.inject.Provider<AppLifecycleInteractor> thirdProvider;

  private final javax.inject.Provider<ClockAndIdProvider> fourthProvider;

  public UserInteractorFactory(javax.inject.Provider<PreferenceGateway> firstProvider,
      javax.inject.Provider<SessionProjectGate> secondProvider,
      javax.inject.Provider<AppLifecycleInteractor> thirdProvider,
      javax.inject.Provider<ClockAndIdProvider> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static UserInteractorFactory create(javax.inject.Provider<PreferenceGateway> firstProvider,
      javax.inject.Provider<SessionProjectGate> secondProvider,
      javax.inject.Provider<AppLifecycleInteractor> thirdProvider,
      javax.inject.Provider<ClockAndIdProvider> fourthProvider) {
    return new UserInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * The four parameter types differ, so the compiler rejects a misordered call; the order is
   * preferences, gate, lifecycle, clock.
   */
  public static SessionIdInteractor newInstance(PreferenceGateway preferenceGateway,
      SessionProjectGate sessionProjectGate, AppLifecycleInteractor appLifecycleInteractor,
      ClockAndIdProvider clockAndIdProvider) {
    return new SessionIdInteractor(preferenceGateway, sessionProjectGate, appLifecycleInteractor, clockAndIdProvider);
  }

  @Override
  public SessionIdInteractor get() {
    // Arguments are evaluated left to right, so the preference provider is asked first.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
