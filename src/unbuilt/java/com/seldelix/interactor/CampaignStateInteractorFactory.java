package com.seldelix.interactor;

import gateway.ApplicationLifecycleGateway;
import gateway.CampaignNetworkGateway;
import gateway.InAppNotificationDataGateway;
import gateway.PreferenceGateway;
import app.events.TrackerStateHolder;
import com.seldelix.interactor.communicator.CampaignFetchStateHolder;

/**
 * Builds an InAppMessageInteractor. Six of its eight dependencies are read directly.
 * UserIdInteractor and InAppNotificationDataGateway arrive as ac.a_2 values instead.
 */
public final class CampaignStateInteractorFactory implements dc.d_2<InAppMessageInteractor> {
  private final cd.a_2<Lc.j_2> firstProvider;

  private final cd.a_2<CampaignNetworkGateway> secondProvider;

  private final cd.a_2<TrackerStateHolder> thirdProvider;

  private final cd.a_2<ApplicationLifecycleGateway> fourthProvider;

  private final cd.a_2<UserIdInteractor> fifthProvider;

  private final cd.a_2<PreferenceGateway> sixthProvider;

  private final cd.a_2<InAppNotificationDataGateway> seventhProvider;

  private final cd.a_2<CampaignFetchStateHolder> eighthProvider;

  public CampaignStateInteractorFactory(cd.a_2<Lc.j_2> firstProvider,
      cd.a_2<CampaignNetworkGateway> secondProvider,
      cd.a_2<TrackerStateHolder> thirdProvider,
      cd.a_2<ApplicationLifecycleGateway> fourthProvider,
      cd.a_2<UserIdInteractor> fifthProvider, cd.a_2<PreferenceGateway> sixthProvider,
      cd.a_2<InAppNotificationDataGateway> seventhProvider,
      cd.a_2<CampaignFetchStateHolder> eighthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
  }

  /**
   * Takes plain providers for all eight dependencies. The fifth and seventh are passed through
   * dc.c_2.b only inside get().
   */
  public static CampaignStateInteractorFactory create(cd.a_2<Lc.j_2> firstProvider,
      cd.a_2<CampaignNetworkGateway> secondProvider,
      cd.a_2<TrackerStateHolder> thirdProvider,
      cd.a_2<ApplicationLifecycleGateway> fourthProvider,
      cd.a_2<UserIdInteractor> fifthProvider, cd.a_2<PreferenceGateway> sixthProvider,
      cd.a_2<InAppNotificationDataGateway> seventhProvider,
      cd.a_2<CampaignFetchStateHolder> eighthProvider) {
    return new CampaignStateInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider);
  }

  /**
   * The fifth and seventh parameters are ac.a_2, not the plain types. Callers must pass those
   * forms for the user id interactor and the notification data gateway.
   */
  public static InAppMessageInteractor newInstance(Lc.j_2 inappScheduler,
      CampaignNetworkGateway networkGateway, TrackerStateHolder configuration,
      ApplicationLifecycleGateway lifecycleGateway,
      ac.a_2<UserIdInteractor> userIdInteractor, PreferenceGateway preferenceGateway,
      ac.a_2<InAppNotificationDataGateway> notificationDataGateway,
      CampaignFetchStateHolder campaignFetchState) {
    return new InAppMessageInteractor(inappScheduler, networkGateway, configuration, lifecycleGateway, userIdInteractor, preferenceGateway, notificationDataGateway, campaignFetchState);
  }

  @Override
  public InAppMessageInteractor get() {
    // the user id interactor and notification data gateway are handed over as lazy handles
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), dc.c_2.b(fifthProvider), sixthProvider.get(), dc.c_2.b(seventhProvider), eighthProvider.get());
  }
}
