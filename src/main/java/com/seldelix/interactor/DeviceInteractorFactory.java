/*
 * Builds UserIdInteractor objects from a preference gateway, a clock and id provider, a string
 * event subject and a platform information gateway. get() reads each provider once per call and
 * passes the values, in that order, to newInstance, which calls the constructor; no instance is
 * cached.
 */
package com.seldelix.interactor;

import gateway.ClockAndIdProvider;
import gateway.PlatformInformationGateway;
import gateway.PreferenceGateway;
import app.events.StringEventSubject;

public final class DeviceInteractorFactory implements dagger.internal.Factory<UserIdInteractor> {
  private final javax.inject.Provider<PreferenceGateway> firstProvider;

  /**
   * The same ClockAndIdProvider type also feeds PurchaseInteractorFactory and
   * UserInteractorFactory.
   */
  private final javax.inject.Provider<ClockAndIdProvider> secondProvider;

  private final javax.inject.Provider<StringEventSubject> thirdProvider;

  private final javax.inject.Provider<PlatformInformationGateway> fourthProvider;

  public DeviceInteractorFactory(javax.inject.Provider<PreferenceGateway> firstProvider,
      javax.inject.Provider<ClockAndIdProvider> secondProvider,
      javax.inject.Provider<StringEventSubject> thirdProvider,
      javax.inject.Provider<PlatformInformationGateway> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static DeviceInteractorFactory create(javax.inject.Provider<PreferenceGateway> firstProvider,
      javax.inject.Provider<ClockAndIdProvider> secondProvider,
      javax.inject.Provider<StringEventSubject> thirdProvider,
      javax.inject.Provider<PlatformInformationGateway> fourthProvider) {
    return new DeviceInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Bypasses providers for callers holding the four values; all parameter types differ, so a
   * misordered call does not compile.
   */
  public static UserIdInteractor newInstance(PreferenceGateway preferenceGateway,
      ClockAndIdProvider clockAndIdProvider, StringEventSubject stringEvents,
      PlatformInformationGateway platformInformationGateway) {
    return new UserIdInteractor(preferenceGateway, clockAndIdProvider, stringEvents, platformInformationGateway);
  }

  @Override
  public UserIdInteractor get() {
    // Provider order mirrors the constructor, so the preference gateway is requested first.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
