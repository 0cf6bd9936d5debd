package com.seldelix.interactor;

import gateway.EventNetworkGateway;
import gateway.PreferenceGateway;
import app.events.IntEventSubject;
import app.events.TrackerStateHolder;

/**
 * Builds a NetworkInteractor from six providers. Each get() makes a new instance, because nothing
 * here caches the result.
 */
public final class CampaignInteractorBundleFactory implements dc.d_2<NetworkInteractor> {
  private final cd.a_2<Lc.j_2> firstProvider;

  private final cd.a_2<EventNetworkGateway> secondProvider;

  private final cd.a_2<EventInQueueInteractor> thirdProvider;

  private final cd.a_2<IntEventSubject> fourthProvider;

  private final cd.a_2<TrackerStateHolder> fifthProvider;

  private final cd.a_2<PreferenceGateway> sixthProvider;

  public CampaignInteractorBundleFactory(cd.a_2<Lc.j_2> firstProvider,
      cd.a_2<EventNetworkGateway> secondProvider,
      cd.a_2<EventInQueueInteractor> thirdProvider,
      cd.a_2<IntEventSubject> fourthProvider,
      cd.a_2<TrackerStateHolder> fifthProvider,
      cd.a_2<PreferenceGateway> sixthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
  }

  /**
   * Same as the constructor. The six providers must be given in field order, since get() forwards
   * them to NetworkInteractor in that order.
   */
  public static CampaignInteractorBundleFactory create(cd.a_2<Lc.j_2> firstProvider,
      cd.a_2<EventNetworkGateway> secondProvider,
      cd.a_2<EventInQueueInteractor> thirdProvider,
      cd.a_2<IntEventSubject> fourthProvider,
      cd.a_2<TrackerStateHolder> fifthProvider,
      cd.a_2<PreferenceGateway> sixthProvider) {
    return new CampaignInteractorBundleFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider);
  }

  /**
   * Builds a NetworkInteractor from values already at hand, with no providers involved.
   */
  public static NetworkInteractor newInstance(Lc.j_2 backgroundScheduler,
      EventNetworkGateway networkGateway, EventInQueueInteractor eventInQueueInteractor,
      IntEventSubject intEvents, TrackerStateHolder trackerStates,
      PreferenceGateway preferenceGateway) {
    return new NetworkInteractor(backgroundScheduler, networkGateway, eventInQueueInteractor, intEvents, trackerStates, preferenceGateway);
  }

  @Override
  public NetworkInteractor get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get());
  }
}
