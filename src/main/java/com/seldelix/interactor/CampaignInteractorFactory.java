/*
 * Builds EventInQueueInteractor objects from a queue gateway, an int event subject, a crash
 * listener and an event details codec. get() pulls one value from each of the four providers and
 * forwards them through newInstance to the constructor, creating a new interactor every time.
 */
package com.seldelix.interactor;

import gateway.CrashlyticsListener;
import gateway.EventDetailsCodec;
import gateway.EventQueueGateway;
import app.events.IntEventSubject;

public final class CampaignInteractorFactory implements dagger.internal.Factory<EventInQueueInteractor> {
  private final javax.inject.Provider<EventQueueGateway> firstProvider;

  private final javax.inject.Provider<IntEventSubject> secondProvider;

  /**
   * The factory only forwards this listener and never calls it.
   */
  private final javax.inject.Provider<CrashlyticsListener> thirdProvider;

  private final javax.inject.Provider<EventDetailsCodec> fourthProvider;

  public CampaignInteractorFactory(javax.inject.Provider<EventQueueGateway> firstProvider,
      javax.inject.Provider<IntEventSubject> secondProvider,
      javax.inject.Provider<CrashlyticsListener> thirdProvider,
      javax.inject.Provider<EventDetailsCodec> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static CampaignInteractorFactory create(javax.inject.Provider<EventQueueGateway> firstProvider,
      javax.inject.Provider<IntEventSubject> secondProvider,
      javax.inject.Provider<CrashlyticsListener> thirdProvider,
      javax.inject.Provider<EventDetailsCodec> fourthProvider) {
    return new CampaignInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Use directly when the four values are already at hand; the order matches both the constructor
   * and the field order.
   */
  public static EventInQueueInteractor newInstance(EventQueueGateway eventQueueGateway,
      IntEventSubject intEvents, CrashlyticsListener crashlyticsListener,
      EventDetailsCodec eventDetailsCodec) {
    return new EventInQueueInteractor(eventQueueGateway, intEvents, crashlyticsListener, eventDetailsCodec);
  }

  @Override
  public EventInQueueInteractor get() {
    // The four providers are read in order, and whatever they return is forwarded unchecked.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
