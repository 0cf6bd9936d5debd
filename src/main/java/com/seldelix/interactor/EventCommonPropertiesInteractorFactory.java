/*
 * Assembles EventCommonPropertiesInteractor from four gateways and a scheduler. A caller builds
 * the factory once with create or the constructor, then each get() reads the five providers in
 * field order and routes the values through newInstance into the constructor. The providers are
 * stored as final fields and read only inside get(), so creating the factory triggers no gateway
 * lookups.
 */
package com.seldelix.interactor;

import gateway.AdvertisingIdGateway;
import gateway.LocationGateway;
import gateway.NetworkInformationGateway;
import gateway.PlatformInformationGateway;

/**
 * Builds an EventCommonPropertiesInteractor from the platform, network, location and advertising
 * id gateways plus an io.reactivex.Scheduler value. Each get() creates a new instance.
 */
public final class EventCommonPropertiesInteractorFactory implements
    dagger.internal.Factory<EventCommonPropertiesInteractor> {
  private final javax.inject.Provider<PlatformInformationGateway> firstProvider;

  private final javax.inject.Provider<NetworkInformationGateway> secondProvider;

  private final javax.inject.Provider<LocationGateway> thirdProvider;

  private final javax.inject.Provider<AdvertisingIdGateway> fourthProvider;

  /**
   * Its value reaches the constructor as backgroundThreadScheduler.
   */
  private final javax.inject.Provider<io.reactivex.Scheduler> fifthProvider;

  /**
   * Keeps references only; none of the providers is called here, so a factory can exist before any
   * gateway has been created.
   */
  public EventCommonPropertiesInteractorFactory(
      javax.inject.Provider<PlatformInformationGateway> firstProvider,
      javax.inject.Provider<NetworkInformationGateway> secondProvider,
      javax.inject.Provider<LocationGateway> thirdProvider,
      javax.inject.Provider<AdvertisingIdGateway> fourthProvider, javax.inject.Provider<io.reactivex.Scheduler> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same five providers in the same order.
   */
  public static EventCommonPropertiesInteractorFactory create(
      javax.inject.Provider<PlatformInformationGateway> firstProvider,
      javax.inject.Provider<NetworkInformationGateway> secondProvider,
      javax.inject.Provider<LocationGateway> thirdProvider,
      javax.inject.Provider<AdvertisingIdGateway> fourthProvider, javax.inject.Provider<io.reactivex.Scheduler> fifthProvider) {
    return new EventCommonPropertiesInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * The io.reactivex.Scheduler value comes last here. For NetworkInteractor and AppLaunchEventInteractor it comes
   * first.
   */
  public static EventCommonPropertiesInteractor newInstance(
      PlatformInformationGateway platformInformationGateway,
      NetworkInformationGateway networkInformationGateway, LocationGateway locationGateway,
      AdvertisingIdGateway advertisingIdGateway, io.reactivex.Scheduler backgroundThreadScheduler) {
    return new EventCommonPropertiesInteractor(platformInformationGateway, networkInformationGateway, locationGateway, advertisingIdGateway, backgroundThreadScheduler);
  }

  @Override
  public EventCommonPropertiesInteractor get() {
    // Arguments are evaluated left to right, so the platform gateway is fetched first and the
    // scheduler last; if an earlier provider throws, the later ones are not asked.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }
}
