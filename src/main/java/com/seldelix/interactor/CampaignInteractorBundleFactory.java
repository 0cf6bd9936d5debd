/*
 * Produces NetworkInteractor objects from six providers: a scheduler, the event network gateway,
 * the queue interactor, an int event subject, a tracker state holder and a preference gateway.
 * create stores the providers, and get() reads each one once and hands the values to newInstance,
 * which calls the constructor in the same order. Nothing is cached here, so each get() yields a
 * new NetworkInteractor.
 */
package com.seldelix.interactor;

import gateway.EventNetworkGateway;
import gateway.PreferenceGateway;
import app.events.IntEventSubject;
import app.events.TrackerStateHolder;

/**
 * The six provider fields are fixed at construction and never reassigned, so one factory can serve
 * many get() calls.
 */
public final class CampaignInteractorBundleFactory implements dagger.internal.Factory<NetworkInteractor> {
  private final javax.inject.Provider<io.reactivex.Scheduler> firstProvider;

  private final javax.inject.Provider<EventNetworkGateway> secondProvider;

  /**
   * Same type that CampaignInteractorFactory produces.
   */
  private final javax.inject.Provider<EventInQueueInteractor> thirdProvider;

  private final javax.inject.Provider<IntEventSubject> fourthProvider;

  private final javax.inject.Provider<TrackerStateHolder> fifthProvider;

  private final javax.inject.Provider<PreferenceGateway> sixthProvider;

  public CampaignInteractorBundleFactory(javax.inject.Provider<io.reactivex.Scheduler> firstProvider,
      javax.inject.Provider<EventNetworkGateway> secondProvider,
      javax.inject.Provider<EventInQueueInteractor> thirdProvider,
      javax.inject.Provider<IntEventSubject> fourthProvider,
      javax.inject.Provider<TrackerStateHolder> fifthProvider,
      javax.inject.Provider<PreferenceGateway> sixthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
  }

  public static CampaignInteractorBundleFactory create(javax.inject.Provider<io.reactivex.Scheduler> firstProvider,
      javax.inject.Provider<EventNetworkGateway> secondProvider,
      javax.inject.Provider<EventInQueueInteractor> thirdProvider,
      javax.inject.Provider<IntEventSubject> fourthProvider,
      javax.inject.Provider<TrackerStateHolder> fifthProvider,
      javax.inject.Provider<PreferenceGateway> sixthProvider) {
    return new CampaignInteractorBundleFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider);
  }

  /**
   * The scheduler comes first, ahead of the gateways; all six parameter types differ, so a
   * misordered call fails to compile rather than mixing values up.
   */
  public static NetworkInteractor newInstance(io.reactivex.Scheduler backgroundScheduler,
      EventNetworkGateway networkGateway, EventInQueueInteractor eventInQueueInteractor,
      IntEventSubject intEvents, TrackerStateHolder trackerStates,
      PreferenceGateway preferenceGateway) {
    return new NetworkInteractor(backgroundScheduler, networkGateway, eventInQueueInteractor, intEvents, trackerStates, preferenceGateway);
  }

  @Override
  public NetworkInteractor get() {
    // Each provider is queried exactly once per call, left to right; a provider that throws stops
    // the build and later providers are not asked.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get());
  }
}
