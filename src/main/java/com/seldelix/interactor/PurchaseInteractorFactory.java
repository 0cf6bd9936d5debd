/*
 * Assembles EventDetailsInteractor from the user and session id interactors, platform and clock
 * gateways, the common properties interactor, two GDPR filter interactors, preferences and
 * campaign attribution. get() reads eight providers on the spot but wraps the ninth in a
 * dagger.Lazy, so the attribution gateway is not created together with the interactor. newInstance
 * turns that Lazy into a method reference, and the constructor receives a function that fetches
 * the gateway only when it is called.
 */
package com.seldelix.interactor;

import gateway.CampaignAttributionGateway;
import gateway.ClockAndIdProvider;
import gateway.PlatformInformationGateway;
import gateway.PreferenceGateway;
import app.injection.GdprDedupeDataFilterInteractor;
import app.injection.GdprEventDataFilterInteractor;

/**
 * Builds an EventDetailsInteractor from nine providers, creating a new instance per get(). Eight
 * are read directly, while CampaignAttributionGateway goes through dagger.internal.DoubleCheck.lazy.
 */
public final class PurchaseInteractorFactory implements dagger.internal.Factory<EventDetailsInteractor> {
  /**
   * UserIdInteractor is the type DeviceInteractorFactory builds, and SessionIdInteractor, held
   * next, is the type UserInteractorFactory builds.
   */
  private final javax.inject.Provider<UserIdInteractor> firstProvider;

  private final javax.inject.Provider<SessionIdInteractor> secondProvider;

  private final javax.inject.Provider<PlatformInformationGateway> thirdProvider;

  private final javax.inject.Provider<ClockAndIdProvider> fourthProvider;

  /**
   * Holds the type that EventCommonPropertiesInteractorFactory produces.
   */
  private final javax.inject.Provider<EventCommonPropertiesInteractor> fifthProvider;

  /**
   * The two GDPR filter interactors come from app.injection and are only forwarded here.
   */
  private final javax.inject.Provider<GdprEventDataFilterInteractor> sixthProvider;

  private final javax.inject.Provider<GdprDedupeDataFilterInteractor> seventhProvider;

  private final javax.inject.Provider<PreferenceGateway> eighthProvider;

  /**
   * Never read directly; get() wraps it with DoubleCheck.lazy, so this provider's get() first runs
   * when the interactor calls the attribution function.
   */
  private final javax.inject.Provider<CampaignAttributionGateway> ninthProvider;

  /**
   * Only stores the nine providers; no dependency is created until get().
   */
  public PurchaseInteractorFactory(javax.inject.Provider<UserIdInteractor> firstProvider,
      javax.inject.Provider<SessionIdInteractor> secondProvider,
      javax.inject.Provider<PlatformInformationGateway> thirdProvider,
      javax.inject.Provider<ClockAndIdProvider> fourthProvider,
      javax.inject.Provider<EventCommonPropertiesInteractor> fifthProvider,
      javax.inject.Provider<GdprEventDataFilterInteractor> sixthProvider,
      javax.inject.Provider<GdprDedupeDataFilterInteractor> seventhProvider,
      javax.inject.Provider<PreferenceGateway> eighthProvider,
      javax.inject.Provider<CampaignAttributionGateway> ninthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
    this.ninthProvider = ninthProvider;
  }

  public static PurchaseInteractorFactory create(javax.inject.Provider<UserIdInteractor> firstProvider,
      javax.inject.Provider<SessionIdInteractor> secondProvider,
      javax.inject.Provider<PlatformInformationGateway> thirdProvider,
      javax.inject.Provider<ClockAndIdProvider> fourthProvider,
      javax.inject.Provider<EventCommonPropertiesInteractor> fifthProvider,
      javax.inject.Provider<GdprEventDataFilterInteractor> sixthProvider,
      javax.inject.Provider<GdprDedupeDataFilterInteractor> seventhProvider,
      javax.inject.Provider<PreferenceGateway> eighthProvider,
      javax.inject.Provider<CampaignAttributionGateway> ninthProvider) {
    return new PurchaseInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider);
  }

  /**
   * The last parameter is dagger.Lazy, so a caller holding a plain CampaignAttributionGateway cannot
   * pass it as is. The other eight are plain values in constructor order.
   */
  public static EventDetailsInteractor newInstance(UserIdInteractor userIdInteractor,
      SessionIdInteractor sessionIdInteractor,
      PlatformInformationGateway platformInformationGateway,
      ClockAndIdProvider clockAndIdProvider,
      EventCommonPropertiesInteractor eventCommonPropertiesInteractor,
      GdprEventDataFilterInteractor gdprEventDataFilterInteractor,
      GdprDedupeDataFilterInteractor gdprDedupeDataFilterInteractor,
      PreferenceGateway preferenceGateway,
      dagger.Lazy<CampaignAttributionGateway> campaignAttributionGateway) {
    // The method reference is bound to this Lazy at this point, so passing null throws
    // NullPointerException here. Afterwards each call of the function runs the Lazy's get(), which
    // with DoubleCheck.lazy asks ninthProvider once and returns the cached gateway after that.
    return new EventDetailsInteractor(userIdInteractor, sessionIdInteractor, platformInformationGateway, clockAndIdProvider, eventCommonPropertiesInteractor, gdprEventDataFilterInteractor, gdprDedupeDataFilterInteractor, preferenceGateway, campaignAttributionGateway::get);
  }

  /**
   * Each call builds a new Lazy, so interactors from two get() calls share an attribution gateway
   * only if ninthProvider itself returns a shared one.
   */
  @Override
  public EventDetailsInteractor get() {
    // the campaign attribution gateway is handed over as a lazy handle
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), dagger.internal.DoubleCheck.lazy(ninthProvider));
  }
}
