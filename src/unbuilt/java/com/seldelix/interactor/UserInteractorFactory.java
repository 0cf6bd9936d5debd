package com.seldelix.interactor;

import gateway.ClockAndIdProvider;
import gateway.PreferenceGateway;
import app.events.SessionProjectGate;

/**
 * Builds a SessionIdInteractor from four providers, creating a new instance on each get().
 */
public final class UserInteractorFactory implements dc.d_2<SessionIdInteractor> {
  private final cd.a_2<PreferenceGateway> firstProvider;

  private final cd.a_2<SessionProjectGate> secondProvider;

  private final cd.a_2<AppLifecycleInteractor> thirdProvider;

  private final cd.a_2<ClockAndIdProvider> fourthProvider;

  public UserInteractorFactory(cd.a_2<PreferenceGateway> firstProvider,
      cd.a_2<SessionProjectGate> secondProvider,
      cd.a_2<AppLifecycleInteractor> thirdProvider,
      cd.a_2<ClockAndIdProvider> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static UserInteractorFactory create(cd.a_2<PreferenceGateway> firstProvider,
      cd.a_2<SessionProjectGate> secondProvider,
      cd.a_2<AppLifecycleInteractor> thirdProvider,
      cd.a_2<ClockAndIdProvider> fourthProvider) {
    return new UserInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Parameter order follows the SessionIdInteractor constructor: preferences, project gate,
   * lifecycle, then clock and id provider.
   */
  public static SessionIdInteractor newInstance(PreferenceGateway preferenceGateway,
      SessionProjectGate sessionProjectGate, AppLifecycleInteractor appLifecycleInteractor,
      ClockAndIdProvider clockAndIdProvider) {
    return new SessionIdInteractor(preferenceGateway, sessionProjectGate, appLifecycleInteractor, clockAndIdProvider);
  }

  @Override
  public SessionIdInteractor get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
