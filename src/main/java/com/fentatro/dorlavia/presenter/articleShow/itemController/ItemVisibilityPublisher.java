/*
 * Publishes an item's visibility as booleans through one BehaviorSubject: setVisible emits true
 * and setInvisible emits false. New observers receive the latest value, or nothing before the
 * first call.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

public class ItemVisibilityPublisher {

    private BehaviorSubject<Boolean> visibilityPublisher = BehaviorSubject.create();


    public BehaviorSubject<Boolean> getVisibilityPublisher() {
        return visibilityPublisher;
    }

    public Observable<Boolean> observeVisibility(){
        return visibilityPublisher;
    }

    void setInvisible() {
        visibilityPublisher.onNext(false);
    }

    void setVisible() {
        visibilityPublisher.onNext(true);
    }
}
