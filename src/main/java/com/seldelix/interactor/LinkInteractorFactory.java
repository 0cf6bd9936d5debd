/*
 * Builds InappEventsInteractor from one EventBusGateway provider, with a new interactor per get().
 */
package com.seldelix.interactor;

import gateway.EventBusGateway;

public final class LinkInteractorFactory implements dagger.internal.Factory<InappEventsInteractor> {
  private final javax.inject.Provider<EventBusGateway> firstProvider;

  public LinkInteractorFactory(javax.inject.Provider<EventBusGateway> firstProvider) {
    this.firstProvider = firstProvider;
  }

  public static LinkInteractorFactory create(javax.inject.Provider<EventBusGateway> firstProvider) {
    return new LinkInteractorFactory(firstProvider);
  }

  /**
   * The parameter is named for internal event tracking but is simply the EventBusGateway passed on
   * to the constructor.
   */
  public static InappEventsInteractor newInstance(
      EventBusGateway internalEventTrackingGateway) {
    return new InappEventsInteractor(internalEventTrackingGateway);
  }

  @Override
  public InappEventsInteractor get() {
    return newInstance(firstProvider.get());
  }
}
