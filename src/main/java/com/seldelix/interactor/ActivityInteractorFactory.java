/*
 * Turns a gateway provider and a scheduler provider into NotificationCentreInteractor objects.
 * Callers either build the factory with create and call get(), which pulls one value from each
 * provider, or skip providers entirely with newInstance.
 */
package com.seldelix.interactor;

import gateway.NotificationCentreNetworkGateway;

/**
 * Builds a NotificationCentreInteractor from a gateway provider and an io.reactivex.Scheduler provider. Every
 * get() creates a new instance.
 */
public final class ActivityInteractorFactory implements dagger.internal.Factory<NotificationCentreInteractor> {
  /**
   * Read on every get(), so whether the gateway is shared across calls depends on this provider.
   */
  private final javax.inject.Provider<NotificationCentreNetworkGateway> firstProvider;

  private final javax.inject.Provider<io.reactivex.Scheduler> secondProvider;

  public ActivityInteractorFactory(javax.inject.Provider<NotificationCentreNetworkGateway> firstProvider,
      javax.inject.Provider<io.reactivex.Scheduler> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ActivityInteractorFactory create(
      javax.inject.Provider<NotificationCentreNetworkGateway> firstProvider,
      javax.inject.Provider<io.reactivex.Scheduler> secondProvider) {
    return new ActivityInteractorFactory(firstProvider, secondProvider);
  }

  /**
   * Passes the gateway first and the scheduler second, matching the constructor; get() goes
   * through this same path.
   */
  public static NotificationCentreInteractor newInstance(
      NotificationCentreNetworkGateway notificationCentreNetworkGateway, io.reactivex.Scheduler bgScheduler) {
    return new NotificationCentreInteractor(notificationCentreNetworkGateway, bgScheduler);
  }

  @Override
  public NotificationCentreInteractor get() {
    // Java evaluates the arguments left to right, so the gateway provider is asked before the
    // scheduler provider.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
