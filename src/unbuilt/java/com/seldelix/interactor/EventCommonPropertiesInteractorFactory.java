package com.seldelix.interactor;

import gateway.AdvertisingIdGateway;
import gateway.LocationGateway;
import gateway.NetworkInformationGateway;
import gateway.PlatformInformationGateway;

/**
 * Builds an EventCommonPropertiesInteractor from the platform, network, location and advertising
 * id gateways plus an Lc.j_2 value. Each get() creates a new instance.
 */
public final class EventCommonPropertiesInteractorFactory implements
    dc.d_2<EventCommonPropertiesInteractor> {
  private final cd.a_2<PlatformInformationGateway> firstProvider;

  private final cd.a_2<NetworkInformationGateway> secondProvider;

  private final cd.a_2<LocationGateway> thirdProvider;

  private final cd.a_2<AdvertisingIdGateway> fourthProvider;

  private final cd.a_2<Lc.j_2> fifthProvider;

  public EventCommonPropertiesInteractorFactory(
      cd.a_2<PlatformInformationGateway> firstProvider,
      cd.a_2<NetworkInformationGateway> secondProvider,
      cd.a_2<LocationGateway> thirdProvider,
      cd.a_2<AdvertisingIdGateway> fourthProvider, cd.a_2<Lc.j_2> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  public static EventCommonPropertiesInteractorFactory create(
      cd.a_2<PlatformInformationGateway> firstProvider,
      cd.a_2<NetworkInformationGateway> secondProvider,
      cd.a_2<LocationGateway> thirdProvider,
      cd.a_2<AdvertisingIdGateway> fourthProvider, cd.a_2<Lc.j_2> fifthProvider) {
    return new EventCommonPropertiesInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * The Lc.j_2 value comes last here. For NetworkInteractor and AppLaunchEventInteractor it comes
   * first.
   */
  public static EventCommonPropertiesInteractor newInstance(
      PlatformInformationGateway platformInformationGateway,
      NetworkInformationGateway networkInformationGateway, LocationGateway locationGateway,
      AdvertisingIdGateway advertisingIdGateway, Lc.j_2 backgroundThreadScheduler) {
    return new EventCommonPropertiesInteractor(platformInformationGateway, networkInformationGateway, locationGateway, advertisingIdGateway, backgroundThreadScheduler);
  }

  @Override
  public EventCommonPropertiesInteractor get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }
}
