/*
 * Keeps the list screen's current VideoListArgs in a plain field and the player visibility in a
 * BehaviorSubject; the presenter sets both through package-private methods.
 */
package com.fentatro.dorlavia.presenter.screen.player.video.list;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;
import com.fentatro.dorlavia.presenter.detail.base.ScreenViewModel;

public class VideoPlayerListViewModel extends ScreenViewModel {

    /**
     * Defaults to false, so isPlayerViewVisible never unboxes null and new subscribers get false
     * at once.
     */
    private final BehaviorSubject<Boolean> playerViewPublisher = BehaviorSubject.createDefault(false);

    /**
     * Null until setVideoListArgs runs.
     */
    private VideoListArgs videoListArgs;

    void updatePlayerVisibility(boolean show) {
        playerViewPublisher.onNext(show);
    }

    public Observable<Boolean> observeVideoViewVisibility() {
        return playerViewPublisher;
    }

    public boolean isPlayerViewVisible(){
        return playerViewPublisher.getValue();
    }

    public VideoListArgs getVideoListArgs() {
        return videoListArgs;
    }

    void setVideoListArgs(VideoListArgs videoListArgs) {
        this.videoListArgs = videoListArgs;
    }
}
