/*
 * Relays two screen flags, whether the view is destroyed and whether it is visible, from the
 * screen to any observer as streams. Both subjects start at false, so a new subscriber immediately
 * gets false or the latest value sent. hide keeps observers from pushing values themselves.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.play;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class ScreenMediaControllerCommunicator {

    private final BehaviorSubject<Boolean> screenDestroyViewPublisher;
    private final BehaviorSubject<Boolean> screenViewVisibilityPublisher;

    public ScreenMediaControllerCommunicator() {
        this.screenDestroyViewPublisher = BehaviorSubject.createDefault(false);
        this.screenViewVisibilityPublisher = BehaviorSubject.createDefault(false);
    }

    public Observable<Boolean> observeScreenDestroyView() {
        return this.screenDestroyViewPublisher.hide();
    }

    public Observable<Boolean> observeScreenViewVisibility() {
        return this.screenViewVisibilityPublisher.hide();
    }

    public void onDestroyView(boolean destroyView) {
        this.screenDestroyViewPublisher.onNext(destroyView);
    }

    public void updateScreenViewVisibility(boolean visible) {
        this.screenViewVisibilityPublisher.onNext(visible);
    }
}
