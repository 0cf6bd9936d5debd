package com.seldelix.interactor;

import gateway.EventBusGateway;
import app.events.EnabledFlag;
import app.events.SessionProjectGate;

/**
 * Builds an AppLaunchEventInteractor from eight providers. Every get() yields a fresh instance,
 * and each provider's get() runs once per build.
 */
public final class ModuleInteractorFactory implements dc.d_2<AppLaunchEventInteractor> {
  private final cd.a_2<Lc.j_2> firstProvider;

  private final cd.a_2<SettingsValidationInteractor> secondProvider;

  private final cd.a_2<EventInQueueInteractor> thirdProvider;

  private final cd.a_2<EventDetailsInteractor> fourthProvider;

  private final cd.a_2<EnabledFlag> fifthProvider;

  private final cd.a_2<AppLifecycleInteractor> sixthProvider;

  private final cd.a_2<EventBusGateway> seventhProvider;

  private final cd.a_2<SessionProjectGate> eighthProvider;

  public ModuleInteractorFactory(cd.a_2<Lc.j_2> firstProvider,
      cd.a_2<SettingsValidationInteractor> secondProvider,
      cd.a_2<EventInQueueInteractor> thirdProvider,
      cd.a_2<EventDetailsInteractor> fourthProvider,
      cd.a_2<EnabledFlag> fifthProvider,
      cd.a_2<AppLifecycleInteractor> sixthProvider,
      cd.a_2<EventBusGateway> seventhProvider,
      cd.a_2<SessionProjectGate> eighthProvider) {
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
   * Argument order must match the field order, because get() forwards the providers to the
   * AppLaunchEventInteractor constructor in the same sequence.
   */
  public static ModuleInteractorFactory create(cd.a_2<Lc.j_2> firstProvider,
      cd.a_2<SettingsValidationInteractor> secondProvider,
      cd.a_2<EventInQueueInteractor> thirdProvider,
      cd.a_2<EventDetailsInteractor> fourthProvider,
      cd.a_2<EnabledFlag> fifthProvider,
      cd.a_2<AppLifecycleInteractor> sixthProvider,
      cd.a_2<EventBusGateway> seventhProvider,
      cd.a_2<SessionProjectGate> eighthProvider) {
    return new ModuleInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider);
  }

  /**
   * Use this when all eight dependencies are already at hand. The Lc.j_2 value comes first, and
   * the rest follow the constructor order.
   */
  public static AppLaunchEventInteractor newInstance(Lc.j_2 scheduler,
      SettingsValidationInteractor settingsValidationInteractor,
      EventInQueueInteractor eventInQueueInteractor, EventDetailsInteractor eventDetailsInteractor,
      EnabledFlag enabledFlag, AppLifecycleInteractor appLifecycleInteractor,
      EventBusGateway eventBusGateway, SessionProjectGate sessionProjectGate) {
    return new AppLaunchEventInteractor(scheduler, settingsValidationInteractor, eventInQueueInteractor, eventDetailsInteractor, enabledFlag, appLifecycleInteractor, eventBusGateway, sessionProjectGate);
  }

  @Override
  public AppLaunchEventInteractor get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get());
  }
}
