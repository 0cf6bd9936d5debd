/*
 * Produces AppLifecycleInteractor from a lifecycle gateway provider and a scheduler provider,
 * calling each once per get() and passing the values to the constructor via newInstance.
 */
package com.seldelix.interactor;

import gateway.ApplicationLifecycleGateway;

/**
 * Builds an AppLifecycleInteractor from the lifecycle gateway and an io.reactivex.Scheduler value. Each get()
 * creates a new instance.
 */
public final class SessionInteractorFactory implements dagger.internal.Factory<AppLifecycleInteractor> {
  private final javax.inject.Provider<ApplicationLifecycleGateway> firstProvider;

  /**
   * Its value arrives at the constructor as backgroundThreadScheduler, second after the gateway.
   */
  private final javax.inject.Provider<io.reactivex.Scheduler> secondProvider;

  public SessionInteractorFactory(javax.inject.Provider<ApplicationLifecycleGateway> firstProvider,
      javax.inject.Provider<io.reactivex.Scheduler> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static SessionInteractorFactory create(
      javax.inject.Provider<ApplicationLifecycleGateway> firstProvider,
      javax.inject.Provider<io.reactivex.Scheduler> secondProvider) {
    return new SessionInteractorFactory(firstProvider, secondProvider);
  }

  public static AppLifecycleInteractor newInstance(ApplicationLifecycleGateway lifecycleGateway,
      io.reactivex.Scheduler backgroundThreadScheduler) {
    return new AppLifecycleInteractor(lifecycleGateway, backgroundThreadScheduler);
  }

  @Override
  public AppLifecycleInteractor get() {
    // Gateway first, scheduler second, evaluated left to right.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
