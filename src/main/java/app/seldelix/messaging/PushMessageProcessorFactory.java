/*
 * Builds PushMessageProcessor objects for Dagger from thirteen javax.inject providers, one for
 * each constructor parameter, kept in the same order as the constructor's parameters. The
 * constructor and create only store the providers; nothing is resolved until get is called. Each
 * get asks every provider for a value at that moment and hands the thirteen values to newInstance,
 * which calls the PushMessageProcessor constructor, so every get returns a new processor.
 * newInstance can also be called directly with values already in hand.
 */
package app.seldelix.messaging;

import app.events.ActiveFlag;
import app.events.EnabledFlag;
import com.seldelix.interactor.AppLifecycleInteractor;
import com.seldelix.interactor.InAppMessageInteractor;
import com.seldelix.interactor.LiveSegmentInteractor;
import com.seldelix.interactor.SessionIdInteractor;
import gateway.ApplicationLifecycleGateway;
import gateway.EventBusGateway;
import gateway.InappCampaignHelperGateway;
import gateway.PreferenceGateway;

public final class PushMessageProcessorFactory implements dagger.internal.Factory<PushMessageProcessor> {
  private final javax.inject.Provider<EventBusGateway> firstProvider;

  /**
   * The only Scheduler here; get passes its value as the processor's inappScheduler, the second
   * constructor argument.
   */
  private final javax.inject.Provider<io.reactivex.Scheduler> secondProvider;

  private final javax.inject.Provider<LiveSegmentInteractor> thirdProvider;

  private final javax.inject.Provider<ActiveFlag> fourthProvider;

  private final javax.inject.Provider<InAppMessageInteractor> fifthProvider;

  private final javax.inject.Provider<EnabledFlag> sixthProvider;

  private final javax.inject.Provider<AppLifecycleInteractor> seventhProvider;

  /**
   * The first field typed with a class from this package, so it needs no import; the same holds
   * for ninthProvider's type.
   */
  private final javax.inject.Provider<InappCampaignHolder> eighthProvider;

  private final javax.inject.Provider<InappDialogLauncherInteractor> ninthProvider;

  private final javax.inject.Provider<InappCampaignHelperGateway> tenthProvider;

  private final javax.inject.Provider<PreferenceGateway> eleventhProvider;

  private final javax.inject.Provider<SessionIdInteractor> twelfthProvider;

  private final javax.inject.Provider<ApplicationLifecycleGateway> thirteenthProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory triggers no
   * dependency creation. The thirteen parameter types all differ, so passing providers in the
   * wrong order fails to compile rather than wiring the wrong dependency.
   */
  public PushMessageProcessorFactory(javax.inject.Provider<EventBusGateway> firstProvider,
      javax.inject.Provider<io.reactivex.Scheduler> secondProvider,
      javax.inject.Provider<LiveSegmentInteractor> thirdProvider,
      javax.inject.Provider<ActiveFlag> fourthProvider,
      javax.inject.Provider<InAppMessageInteractor> fifthProvider,
      javax.inject.Provider<EnabledFlag> sixthProvider,
      javax.inject.Provider<AppLifecycleInteractor> seventhProvider,
      javax.inject.Provider<InappCampaignHolder> eighthProvider,
      javax.inject.Provider<InappDialogLauncherInteractor> ninthProvider,
      javax.inject.Provider<InappCampaignHelperGateway> tenthProvider,
      javax.inject.Provider<PreferenceGateway> eleventhProvider,
      javax.inject.Provider<SessionIdInteractor> twelfthProvider,
      javax.inject.Provider<ApplicationLifecycleGateway> thirteenthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
    this.ninthProvider = ninthProvider;
    this.tenthProvider = tenthProvider;
    this.eleventhProvider = eleventhProvider;
    this.twelfthProvider = twelfthProvider;
    this.thirteenthProvider = thirteenthProvider;
  }

  /**
   * Static form of the constructor with the same parameters in the same order; it adds nothing
   * beyond the new factory.
   */
  public static PushMessageProcessorFactory create(javax.inject.Provider<EventBusGateway> firstProvider,
      javax.inject.Provider<io.reactivex.Scheduler> secondProvider,
      javax.inject.Provider<LiveSegmentInteractor> thirdProvider,
      javax.inject.Provider<ActiveFlag> fourthProvider,
      javax.inject.Provider<InAppMessageInteractor> fifthProvider,
      javax.inject.Provider<EnabledFlag> sixthProvider,
      javax.inject.Provider<AppLifecycleInteractor> seventhProvider,
      javax.inject.Provider<InappCampaignHolder> eighthProvider,
      javax.inject.Provider<InappDialogLauncherInteractor> ninthProvider,
      javax.inject.Provider<InappCampaignHelperGateway> tenthProvider,
      javax.inject.Provider<PreferenceGateway> eleventhProvider,
      javax.inject.Provider<SessionIdInteractor> twelfthProvider,
      javax.inject.Provider<ApplicationLifecycleGateway> thirteenthProvider) {
    return new PushMessageProcessorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider, twelfthProvider, thirteenthProvider);
  }

  /**
   * Takes already resolved values rather than providers. The argument order follows the Kotlin
   * constructor, so a parameter added to or moved in PushMessageProcessor must be mirrored here,
   * in the fields, the constructor, create and get.
   */
  public static PushMessageProcessor newInstance(EventBusGateway eventBusGateway,
      io.reactivex.Scheduler inappScheduler,
      LiveSegmentInteractor liveSegmentInteractor,
      ActiveFlag activeFlag,
      InAppMessageInteractor inAppMessageInteractor,
      EnabledFlag enabledFlag,
      AppLifecycleInteractor appLifecycleInteractor,
      InappCampaignHolder inappCampaignHolder,
      InappDialogLauncherInteractor inappDialogLauncherInteractor,
      InappCampaignHelperGateway inappCampaignHelperGateway,
      PreferenceGateway preferenceGateway,
      SessionIdInteractor sessionIdInteractor,
      ApplicationLifecycleGateway applicationLifecycleGateway) {
    return new PushMessageProcessor(eventBusGateway, inappScheduler, liveSegmentInteractor, activeFlag, inAppMessageInteractor, enabledFlag, appLifecycleInteractor, inappCampaignHolder, inappDialogLauncherInteractor, inappCampaignHelperGateway, preferenceGateway, sessionIdInteractor, applicationLifecycleGateway);
  }

  @Override
  public PushMessageProcessor get() {
    // The providers are called left to right, from firstProvider to thirteenthProvider, on every
    // get. Whether a provider hands back a shared or a fresh object is up to that provider, but
    // the PushMessageProcessor wrapping them is new each time. An exception from any provider ends
    // get before a processor is built.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get(), eleventhProvider.get(), twelfthProvider.get(), thirteenthProvider.get());
  }
}
