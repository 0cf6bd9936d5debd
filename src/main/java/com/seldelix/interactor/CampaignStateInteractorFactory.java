package com.seldelix.interactor;

import gateway.ApplicationLifecycleGateway;
import gateway.CampaignNetworkGateway;
import gateway.InAppNotificationDataGateway;
import gateway.PreferenceGateway;
import app.events.TrackerStateHolder;
import com.seldelix.interactor.communicator.CampaignFetchStateHolder;

/**
 * Builds an InAppMessageInteractor. Six of its eight dependencies are read directly.
 * UserIdInteractor and InAppNotificationDataGateway arrive as dagger.Lazy values instead.
 */
public final class CampaignStateInteractorFactory implements dagger.internal.Factory<InAppMessageInteractor> {
  private final javax.inject.Provider<io.reactivex.Scheduler> firstProvider;

  private final javax.inject.Provider<CampaignNetworkGateway> secondProvider;

  private final javax.inject.Provider<TrackerStateHolder> thirdProvider;

  private final javax.inject.Provider<ApplicationLifecycleGateway> fourthProvider;

  private final javax.inject.Provider<UserIdInteractor> fifthProvider;

  private final javax.inject.Provider<PreferenceGateway> sixthProvider;

  private final javax.inject.Provider<InAppNotificationDataGateway> seventhProvider;

  private final javax.inject.Provider<CampaignFetchStateHolder> eighthProvider;

  public CampaignStateInteractorFactory(javax.inject.Provider<io.reactivex.Scheduler> firstProvider,
      javax.inject.Provider<CampaignNetworkGateway> secondProvider,
      javax.inject.Provider<TrackerStateHolder> thirdProvider,
      javax.inject.Provider<ApplicationLifecycleGateway> fourthProvider,
      javax.inject.Provider<UserIdInteractor> fifthProvider, javax.inject.Provider<PreferenceGateway> sixthProvider,
      javax.inject.Provider<InAppNotificationDataGateway> seventhProvider,
      javax.inject.Provider<CampaignFetchStateHolder> eighthProvider) {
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
   * dagger.internal.DoubleCheck.lazy only inside get().
   */
  public static CampaignStateInteractorFactory create(javax.inject.Provider<io.reactivex.Scheduler> firstProvider,
      javax.inject.Provider<CampaignNetworkGateway> secondProvider,
      javax.inject.Provider<TrackerStateHolder> thirdProvider,
      javax.inject.Provider<ApplicationLifecycleGateway> fourthProvider,
      javax.inject.Provider<UserIdInteractor> fifthProvider, javax.inject.Provider<PreferenceGateway> sixthProvider,
      javax.inject.Provider<InAppNotificationDataGateway> seventhProvider,
      javax.inject.Provider<CampaignFetchStateHolder> eighthProvider) {
    return new CampaignStateInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider);
  }

  /**
   * The fifth and seventh parameters are dagger.Lazy, not the plain types. Callers must pass those
   * forms for the user id interactor and the notification data gateway.
   */
  public static InAppMessageInteractor newInstance(io.reactivex.Scheduler inappScheduler,
      CampaignNetworkGateway networkGateway, TrackerStateHolder configuration,
      ApplicationLifecycleGateway lifecycleGateway,
      dagger.Lazy<UserIdInteractor> userIdInteractor, PreferenceGateway preferenceGateway,
      dagger.Lazy<InAppNotificationDataGateway> notificationDataGateway,
      CampaignFetchStateHolder campaignFetchState) {
    return new InAppMessageInteractor(inappScheduler, networkGateway, configuration, lifecycleGateway, userIdInteractor, preferenceGateway, notificationDataGateway, campaignFetchState);
  }

  @Override
  public InAppMessageInteractor get() {
    // the user id interactor and notification data gateway are handed over as lazy handles
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), dagger.internal.DoubleCheck.lazy(fifthProvider), sixthProvider.get(), dagger.internal.DoubleCheck.lazy(seventhProvider), eighthProvider.get());
  }
}
