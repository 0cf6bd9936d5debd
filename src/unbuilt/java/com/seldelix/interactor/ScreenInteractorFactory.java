package com.seldelix.interactor;

import gateway.InAppNotificationDataGateway;
import gateway.PreferenceGateway;

/**
 * Builds a LiveSegmentInteractor. The notification data gateway and InappEventsInteractor go
 * through dc.c_2.b. The preference gateway and the three criteria utilities are read directly.
 */
public final class ScreenInteractorFactory implements dc.d_2<LiveSegmentInteractor> {
  private final cd.a_2<InAppNotificationDataGateway> firstProvider;

  private final cd.a_2<PreferenceGateway> secondProvider;

  private final cd.a_2<MatchCriteriaUtils> thirdProvider;

  private final cd.a_2<InappEventsInteractor> fourthProvider;

  private final cd.a_2<CountCriteriaUtils> fifthProvider;

  private final cd.a_2<CappingCriteriaUtils> sixthProvider;

  public ScreenInteractorFactory(cd.a_2<InAppNotificationDataGateway> firstProvider,
      cd.a_2<PreferenceGateway> secondProvider,
      cd.a_2<MatchCriteriaUtils> thirdProvider,
      cd.a_2<InappEventsInteractor> fourthProvider,
      cd.a_2<CountCriteriaUtils> fifthProvider,
      cd.a_2<CappingCriteriaUtils> sixthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
  }

  public static ScreenInteractorFactory create(
      cd.a_2<InAppNotificationDataGateway> firstProvider,
      cd.a_2<PreferenceGateway> secondProvider,
      cd.a_2<MatchCriteriaUtils> thirdProvider,
      cd.a_2<InappEventsInteractor> fourthProvider,
      cd.a_2<CountCriteriaUtils> fifthProvider,
      cd.a_2<CappingCriteriaUtils> sixthProvider) {
    return new ScreenInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider);
  }

  /**
   * The first and fourth parameters are ac.a_2 values, and the others are plain. Keep the
   * constructor order: data gateway, preferences, match, in-app events, count, capping.
   */
  public static LiveSegmentInteractor newInstance(
      ac.a_2<InAppNotificationDataGateway> inappNotificationDataGateway,
      PreferenceGateway preferenceGateway,
      MatchCriteriaUtils matchCriteriaUtils,
      ac.a_2<InappEventsInteractor> inappEventsInteractor,
      CountCriteriaUtils countCriteriaUtils, CappingCriteriaUtils cappingCriteriaUtils) {
    return new LiveSegmentInteractor(inappNotificationDataGateway, preferenceGateway, matchCriteriaUtils, inappEventsInteractor, countCriteriaUtils, cappingCriteriaUtils);
  }

  @Override
  public LiveSegmentInteractor get() {
    // the notification data gateway and in-app events interactor are handed over as lazy handles
    return newInstance(dc.c_2.b(firstProvider), secondProvider.get(), thirdProvider.get(), dc.c_2.b(fourthProvider), fifthProvider.get(), sixthProvider.get());
  }
}
