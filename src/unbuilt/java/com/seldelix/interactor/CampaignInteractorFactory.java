package com.seldelix.interactor;

import gateway.CrashlyticsListener;
import gateway.EventDetailsCodec;
import gateway.EventQueueGateway;
import app.events.IntEventSubject;

/**
 * Builds an EventInQueueInteractor from the queue gateway, the IntEventSubject, the crash listener
 * and the event codec. Each get() creates a new instance.
 */
public final class CampaignInteractorFactory implements dc.d_2<EventInQueueInteractor> {
  private final cd.a_2<EventQueueGateway> firstProvider;

  private final cd.a_2<IntEventSubject> secondProvider;

  private final cd.a_2<CrashlyticsListener> thirdProvider;

  private final cd.a_2<EventDetailsCodec> fourthProvider;

  public CampaignInteractorFactory(cd.a_2<EventQueueGateway> firstProvider,
      cd.a_2<IntEventSubject> secondProvider,
      cd.a_2<CrashlyticsListener> thirdProvider,
      cd.a_2<EventDetailsCodec> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static CampaignInteractorFactory create(cd.a_2<EventQueueGateway> firstProvider,
      cd.a_2<IntEventSubject> secondProvider,
      cd.a_2<CrashlyticsListener> thirdProvider,
      cd.a_2<EventDetailsCodec> fourthProvider) {
    return new CampaignInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static EventInQueueInteractor newInstance(EventQueueGateway eventQueueGateway,
      IntEventSubject intEvents, CrashlyticsListener crashlyticsListener,
      EventDetailsCodec eventDetailsCodec) {
    return new EventInQueueInteractor(eventQueueGateway, intEvents, crashlyticsListener, eventDetailsCodec);
  }

  @Override
  public EventInQueueInteractor get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
