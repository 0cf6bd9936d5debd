package com.clumob.listitem.controller.source;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for the clumob list-item library's ItemUpdatePublisher (no registry serves that library): an
 * item controller publishes itself here when its view must be bound again; its source listens.
 */
public class ItemUpdatePublisher {
    private final PublishSubject<ItemController> updates = PublishSubject.create();

    public void publish(ItemController itemController) {
        updates.onNext(itemController);
    }

    public Observable<ItemController> observeEventUpdates() {
        return updates;
    }
}
