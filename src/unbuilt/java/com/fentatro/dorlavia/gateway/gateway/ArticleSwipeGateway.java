package com.fentatro.dorlavia.gateway.gateway;

import rx.serialized.a_2;

public class ArticleSwipeGateway {

    private a_2<Boolean> nextItemBehaviorSubject = a_2.S();

    public a_2<Boolean> getNextItemBehaviorSubject() {
        return nextItemBehaviorSubject;
    }

    /**
     * Each call pushes the flag into the same instance getNextItemBehaviorSubject returns.
     */
    public void swipeToNext(boolean swipe) {
        this.nextItemBehaviorSubject.onNext(swipe);
    }

}
