/*
 * A Dagger factory for InappDialogLauncherInteractor. It keeps six providers and, on each get,
 * reads all of them and passes the values by position to the interactor's constructor. create and
 * the constructor do the same job. newInstance skips the providers for callers that already hold
 * the six values.
 */
package app.seldelix.messaging;

import android.content.Context;
import com.seldelix.interactor.AppLifecycleInteractor;
import com.seldelix.interactor.InappEventsInteractor;
import gateway.InAppNotificationDataGateway;
import gateway.InappCampaignHelperGateway;

/**
 * Each get builds a new interactor, so two callers do not share one through this factory.
 */
public final class InappDialogLauncherFactory implements dagger.internal.Factory<InappDialogLauncherInteractor> {
  private final javax.inject.Provider<AppLifecycleInteractor> firstProvider;

  private final javax.inject.Provider<InAppNotificationDataGateway> secondProvider;

  private final javax.inject.Provider<Context> thirdProvider;

  private final javax.inject.Provider<InappEventsInteractor> fourthProvider;

  private final javax.inject.Provider<InappCampaignHelperGateway> fifthProvider;

  private final javax.inject.Provider<io.reactivex.Scheduler> sixthProvider;

  /**
   * The six provider types are all different, so putting the arguments out of order here or in get
   * fails to compile rather than mixing up the values.
   */
  public InappDialogLauncherFactory(javax.inject.Provider<AppLifecycleInteractor> firstProvider,
      javax.inject.Provider<InAppNotificationDataGateway> secondProvider,
      javax.inject.Provider<Context> thirdProvider,
      javax.inject.Provider<InappEventsInteractor> fourthProvider,
      javax.inject.Provider<InappCampaignHelperGateway> fifthProvider,
      javax.inject.Provider<io.reactivex.Scheduler> sixthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
  }

  /**
   * Does the same as the constructor: this is the static entry that Dagger-generated code calls.
   */
  public static InappDialogLauncherFactory create(javax.inject.Provider<AppLifecycleInteractor> firstProvider,
      javax.inject.Provider<InAppNotificationDataGateway> secondProvider,
      javax.inject.Provider<Context> thirdProvider,
      javax.inject.Provider<InappEventsInteractor> fourthProvider,
      javax.inject.Provider<InappCampaignHelperGateway> fifthProvider,
      javax.inject.Provider<io.reactivex.Scheduler> sixthProvider) {
    return new InappDialogLauncherFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider);
  }

  /**
   * The parameter order matches InappDialogLauncherInteractor's constructor exactly, so a change
   * to that constructor needs the same change here, in create and in get.
   */
  public static InappDialogLauncherInteractor newInstance(AppLifecycleInteractor appLifecycleInteractor,
      InAppNotificationDataGateway inappNotificationDataGateway, Context context,
      InappEventsInteractor inappEventsInteractor,
      InappCampaignHelperGateway inappCampaignHelperGateway, io.reactivex.Scheduler inappScheduler) {
    return new InappDialogLauncherInteractor(appLifecycleInteractor, inappNotificationDataGateway, context, inappEventsInteractor, inappCampaignHelperGateway, inappScheduler);
  }

  @Override
  public InappDialogLauncherInteractor get() {
    // Reads the providers once each, first to sixth, so unscoped bindings give a fresh object to
    // every interactor built.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get());
  }
}
