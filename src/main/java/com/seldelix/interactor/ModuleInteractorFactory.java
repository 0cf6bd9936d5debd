/*
 * Assembles AppLaunchEventInteractor from eight providers: a scheduler, settings validation, the
 * event queue interactor, event details, an enabled flag, the app lifecycle interactor, the event
 * bus gateway and a session project gate. SettingsValidationInteractor, EventInQueueInteractor,
 * EventDetailsInteractor and AppLifecycleInteractor are the types that EventInteractorFactory,
 * CampaignInteractorFactory, PurchaseInteractorFactory and SessionInteractorFactory produce. get()
 * asks each provider once, in field order, then forwards the values through newInstance. No value
 * is cached, so two get() calls give two distinct interactors.
 */
package com.seldelix.interactor;

import gateway.EventBusGateway;
import app.events.EnabledFlag;
import app.events.SessionProjectGate;

public final class ModuleInteractorFactory implements dagger.internal.Factory<AppLaunchEventInteractor> {
  private final javax.inject.Provider<io.reactivex.Scheduler> firstProvider;

  private final javax.inject.Provider<SettingsValidationInteractor> secondProvider;

  private final javax.inject.Provider<EventInQueueInteractor> thirdProvider;

  private final javax.inject.Provider<EventDetailsInteractor> fourthProvider;

  /**
   * EnabledFlag and SessionProjectGate come from app.events; this factory only forwards them.
   */
  private final javax.inject.Provider<EnabledFlag> fifthProvider;

  /**
   * AppLifecycleInteractor is also needed by UserInteractorFactory; whether both receive the same
   * object depends on how this provider is bound.
   */
  private final javax.inject.Provider<AppLifecycleInteractor> sixthProvider;

  private final javax.inject.Provider<EventBusGateway> seventhProvider;

  private final javax.inject.Provider<SessionProjectGate> eighthProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no interactor.
   */
  public ModuleInteractorFactory(javax.inject.Provider<io.reactivex.Scheduler> firstProvider,
      javax.inject.Provider<SettingsValidationInteractor> secondProvider,
      javax.inject.Provider<EventInQueueInteractor> thirdProvider,
      javax.inject.Provider<EventDetailsInteractor> fourthProvider,
      javax.inject.Provider<EnabledFlag> fifthProvider,
      javax.inject.Provider<AppLifecycleInteractor> sixthProvider,
      javax.inject.Provider<EventBusGateway> seventhProvider,
      javax.inject.Provider<SessionProjectGate> eighthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
  }

  public static ModuleInteractorFactory create(javax.inject.Provider<io.reactivex.Scheduler> firstProvider,
      javax.inject.Provider<SettingsValidationInteractor> secondProvider,
      javax.inject.Provider<EventInQueueInteractor> thirdProvider,
      javax.inject.Provider<EventDetailsInteractor> fourthProvider,
      javax.inject.Provider<EnabledFlag> fifthProvider,
      javax.inject.Provider<AppLifecycleInteractor> sixthProvider,
      javax.inject.Provider<EventBusGateway> seventhProvider,
      javax.inject.Provider<SessionProjectGate> eighthProvider) {
    return new ModuleInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider);
  }

  /**
   * Use this when all eight dependencies are already at hand. The io.reactivex.Scheduler value comes first, and
   * the rest follow the constructor order.
   */
  public static AppLaunchEventInteractor newInstance(io.reactivex.Scheduler scheduler,
      SettingsValidationInteractor settingsValidationInteractor,
      EventInQueueInteractor eventInQueueInteractor, EventDetailsInteractor eventDetailsInteractor,
      EnabledFlag enabledFlag, AppLifecycleInteractor appLifecycleInteractor,
      EventBusGateway eventBusGateway, SessionProjectGate sessionProjectGate) {
    return new AppLaunchEventInteractor(scheduler, settingsValidationInteractor, eventInQueueInteractor, eventDetailsInteractor, enabledFlag, appLifecycleInteractor, eventBusGateway, sessionProjectGate);
  }

  @Override
  public AppLaunchEventInteractor get() {
    // Eight lookups in argument order; if a provider throws, the later ones are never asked and no
    // interactor is built.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get());
  }
}
