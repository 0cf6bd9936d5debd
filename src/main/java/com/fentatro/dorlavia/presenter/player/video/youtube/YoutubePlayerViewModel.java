/*
 * Publishes the player's id, requested state and duration requests as RxJava streams; the
 * presenter pushes values through package-private methods and views subscribe through the public
 * observe methods.
 */
package com.fentatro.dorlavia.presenter.player.video.youtube;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.player.video.ControllerEvent;

import io.reactivex.subjects.PublishSubject;

public class YoutubePlayerViewModel {

    /**
     * Holds the id from setYoutubeId and replays the latest one to late subscribers.
     */
    private BehaviorSubject<String> youtubeUrl = BehaviorSubject.create();

    /**
     * Has no initial value, so subscribers receive nothing until the first requestPlayerState.
     */
    private BehaviorSubject<ControllerEvent> youtubePlayerState = BehaviorSubject.create();

    /**
     * A PublishSubject keeps nothing, so a duration request made before anyone subscribes is lost.
     */
    private PublishSubject<Boolean> durationRequestPublisher = PublishSubject.create();

    void setYoutubeId(String id) {
        youtubeUrl.onNext(id);
    }

    public Observable<String> observeYoutubeID() {
        return youtubeUrl;
    }

    void requestVideoDuration() {
        durationRequestPublisher.onNext(true);
    }

    void requestPlayerState(ControllerEvent event) {
        youtubePlayerState.onNext(event);
    }

    public Observable<ControllerEvent> observePlayerState() {
        return youtubePlayerState;
    }

    public Observable<Boolean> observeDurationRequests() {
        return durationRequestPublisher;
    }
}
