/*
 * Relays retry clicks through one BehaviorSubject that has no initial value, so observers get
 * nothing until the first click and afterwards receive its latest value.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

public class RetryBlockClickPublisher {
    private BehaviorSubject<Boolean> retryClickPublisher = BehaviorSubject.create();

    public BehaviorSubject<Boolean> getRetryClickPublisher() {
        return retryClickPublisher;
    }

    public Observable<Boolean> observeRetryClick() {
        return retryClickPublisher;
    }


    void setData(Boolean value) {
        retryClickPublisher.onNext(value);
    }


}
