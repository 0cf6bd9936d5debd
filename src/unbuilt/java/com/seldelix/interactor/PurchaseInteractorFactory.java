package com.seldelix.interactor;

import gateway.CampaignAttributionGateway;
import gateway.ClockAndIdProvider;
import gateway.PlatformInformationGateway;
import gateway.PreferenceGateway;
import app.injection.GdprDedupeDataFilterInteractor;
import app.injection.GdprEventDataFilterInteractor;

/**
 * Builds an EventDetailsInteractor from nine providers, creating a new instance per get(). Eight
 * are read directly, while CampaignAttributionGateway goes through dc.c_2.b.
 */
public final class PurchaseInteractorFactory implements dc.d_2<EventDetailsInteractor> {
  private final cd.a_2<UserIdInteractor> firstProvider;

  private final cd.a_2<SessionIdInteractor> secondProvider;

  private final cd.a_2<PlatformInformationGateway> thirdProvider;

  private final cd.a_2<ClockAndIdProvider> fourthProvider;

  private final cd.a_2<EventCommonPropertiesInteractor> fifthProvider;

  private final cd.a_2<GdprEventDataFilterInteractor> sixthProvider;

  private final cd.a_2<GdprDedupeDataFilterInteractor> seventhProvider;

  private final cd.a_2<PreferenceGateway> eighthProvider;

  private final cd.a_2<CampaignAttributionGateway> ninthProvider;

  public PurchaseInteractorFactory(cd.a_2<UserIdInteractor> firstProvider,
      cd.a_2<SessionIdInteractor> secondProvider,
      cd.a_2<PlatformInformationGateway> thirdProvider,
      cd.a_2<ClockAndIdProvider> fourthProvider,
      cd.a_2<EventCommonPropertiesInteractor> fifthProvider,
      cd.a_2<GdprEventDataFilterInteractor> sixthProvider,
      cd.a_2<GdprDedupeDataFilterInteractor> seventhProvider,
      cd.a_2<PreferenceGateway> eighthProvider,
      cd.a_2<CampaignAttributionGateway> ninthProvider) {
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

  /**
   * The nine providers must be passed in field order. Every type argument differs, so swapping two
   * fails to compile.
   */
  public static PurchaseInteractorFactory create(cd.a_2<UserIdInteractor> firstProvider,
      cd.a_2<SessionIdInteractor> secondProvider,
      cd.a_2<PlatformInformationGateway> thirdProvider,
      cd.a_2<ClockAndIdProvider> fourthProvider,
      cd.a_2<EventCommonPropertiesInteractor> fifthProvider,
      cd.a_2<GdprEventDataFilterInteractor> sixthProvider,
      cd.a_2<GdprDedupeDataFilterInteractor> seventhProvider,
      cd.a_2<PreferenceGateway> eighthProvider,
      cd.a_2<CampaignAttributionGateway> ninthProvider) {
    return new PurchaseInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider);
  }

  /**
   * The last parameter is ac.a_2, so a caller holding a plain CampaignAttributionGateway cannot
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
      ac.a_2<CampaignAttributionGateway> campaignAttributionGateway) {
    return new EventDetailsInteractor(userIdInteractor, sessionIdInteractor, platformInformationGateway, clockAndIdProvider, eventCommonPropertiesInteractor, gdprEventDataFilterInteractor, gdprDedupeDataFilterInteractor, preferenceGateway, campaignAttributionGateway);
  }

  @Override
  public EventDetailsInteractor get() {
    // the campaign attribution gateway is handed over as a lazy handle
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), dc.c_2.b(ninthProvider));
  }
}
