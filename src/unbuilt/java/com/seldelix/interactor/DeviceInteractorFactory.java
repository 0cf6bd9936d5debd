package com.seldelix.interactor;

import gateway.ClockAndIdProvider;
import gateway.PlatformInformationGateway;
import gateway.PreferenceGateway;
import app.events.StringEventSubject;

/**
 * Builds a UserIdInteractor, with a new one on each get(). Callers that need one shared instance
 * must keep it themselves, because nothing here caches.
 */
public final class DeviceInteractorFactory implements dc.d_2<UserIdInteractor> {
  private final cd.a_2<PreferenceGateway> firstProvider;

  private final cd.a_2<ClockAndIdProvider> secondProvider;

  private final cd.a_2<StringEventSubject> thirdProvider;

  private final cd.a_2<PlatformInformationGateway> fourthProvider;

  public DeviceInteractorFactory(cd.a_2<PreferenceGateway> firstProvider,
      cd.a_2<ClockAndIdProvider> secondProvider,
      cd.a_2<StringEventSubject> thirdProvider,
      cd.a_2<PlatformInformationGateway> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static DeviceInteractorFactory create(cd.a_2<PreferenceGateway> firstProvider,
      cd.a_2<ClockAndIdProvider> secondProvider,
      cd.a_2<StringEventSubject> thirdProvider,
      cd.a_2<PlatformInformationGateway> fourthProvider) {
    return new DeviceInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Order follows the UserIdInteractor constructor: preferences, clock and id provider, string
   * events, then platform information.
   */
  public static UserIdInteractor newInstance(PreferenceGateway preferenceGateway,
      ClockAndIdProvider clockAndIdProvider, StringEventSubject stringEvents,
      PlatformInformationGateway platformInformationGateway) {
    return new UserIdInteractor(preferenceGateway, clockAndIdProvider, stringEvents, platformInformationGateway);
  }

  @Override
  public UserIdInteractor get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
