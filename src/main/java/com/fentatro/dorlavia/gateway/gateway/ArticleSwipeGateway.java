/*
 * Relays swipe-to-next signals through a BehaviorSubject, so a subscriber that arrives late still
 * receives the most recent boolean value.
 */
package com.fentatro.dorlavia.gateway.gateway;

import io.reactivex.subjects.BehaviorSubject;

public class ArticleSwipeGateway {

    private BehaviorSubject<Boolean> nextItemBehaviorSubject = BehaviorSubject.create();

    public BehaviorSubject<Boolean> getNextItemBehaviorSubject() {
        return nextItemBehaviorSubject;
    }

    public void swipeToNext(boolean swipe) {
        this.nextItemBehaviorSubject.onNext(swipe);
    }

}
