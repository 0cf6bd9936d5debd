package com.seldelix.interactor;

import gateway.EventBusGateway;

/**
 * Builds an InappEventsInteractor from the event bus gateway alone. Each get() creates a new
 * instance.
 */
public final class LinkInteractorFactory implements dc.d_2<InappEventsInteractor> {
  private final cd.a_2<EventBusGateway> firstProvider;

  public LinkInteractorFactory(cd.a_2<EventBusGateway> firstProvider) {
    this.firstProvider = firstProvider;
  }

  public static LinkInteractorFactory create(cd.a_2<EventBusGateway> firstProvider) {
    return new LinkInteractorFactory(firstProvider);
  }

  public static InappEventsInteractor newInstance(
      EventBusGateway internalEventTrackingGateway) {
    return new InappEventsInteractor(internalEventTrackingGateway);
  }

  @Override
  public InappEventsInteractor get() {
    return newInstance(firstProvider.get());
  }
}
