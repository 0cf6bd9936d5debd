package com.seldelix.interactor;

import gateway.InAppNotificationDataGateway;
import gateway.PreferenceGateway;

/**
 * Builds a LiveSegmentInteractor. The notification data gateway and InappEventsInteractor go
 * through dagger.internal.DoubleCheck.lazy. The preference gateway and the three criteria utilities are read directly.
 */
public final class ScreenInteractorFactory implements dagger.internal.Factory<LiveSegmentInteractor> {
  private final javax.inject.Provider<InAppNotificationDataGateway> firstProvider;

  private final javax.inject.Provider<PreferenceGateway> secondProvider;

  private final javax.inject.Provider<MatchCriteriaUtils> thirdProvider;

  private final javax.inject.Provider<InappEventsInteractor> fourthProvider;

  private final javax.inject.Provider<CountCriteriaUtils> fifthProvider;

  private final javax.inject.Provider<CappingCriteriaUtils> sixthProvider;

  public ScreenInteractorFactory(javax.inject.Provider<InAppNotificationDataGateway> firstProvider,
      javax.inject.Provider<PreferenceGateway> secondProvider,
      javax.inject.Provider<MatchCriteriaUtils> thirdProvider,
      javax.inject.Provider<InappEventsInteractor> fourthProvider,
      javax.inject.Provider<CountCriteriaUtils> fifthProvider,
      javax.inject.Provider<CappingCriteriaUtils> sixthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
  }

  public static ScreenInteractorFactory create(
      javax.inject.Provider<InAppNotificationDataGateway> firstProvider,
      javax.inject.Provider<PreferenceGateway> secondProvider,
      javax.inject.Provider<MatchCriteriaUtils> thirdProvider,
      javax.inject.Provider<InappEventsInteractor> fourthProvider,
      javax.inject.Provider<CountCriteriaUtils> fifthProvider,
      javax.inject.Provider<CappingCriteriaUtils> sixthProvider) {
    return new ScreenInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider);
  }

  /**
   * The first and fourth parameters are dagger.Lazy values, and the others are plain. Keep the
   * constructor order: data gateway, preferences, match, in-app events, count, capping.
   */
  public static LiveSegmentInteractor newInstance(
      dagger.Lazy<InAppNotificationDataGateway> inappNotificationDataGateway,
      PreferenceGateway preferenceGateway,
      MatchCriteriaUtils matchCriteriaUtils,
      dagger.Lazy<InappEventsInteractor> inappEventsInteractor,
      CountCriteriaUtils countCriteriaUtils, CappingCriteriaUtils cappingCriteriaUtils) {
    return new LiveSegmentInteractor(inappNotificationDataGateway, preferenceGateway, matchCriteriaUtils, inappEventsInteractor, countCriteriaUtils, cappingCriteriaUtils);
  }

  @Override
  public LiveSegmentInteractor get() {
    // the notification data gateway and in-app events interactor are handed over as lazy handles
    return newInstance(dagger.internal.DoubleCheck.lazy(firstProvider), secondProvider.get(), thirdProvider.get(), dagger.internal.DoubleCheck.lazy(fourthProvider), fifthProvider.get(), sixthProvider.get());
  }
}
