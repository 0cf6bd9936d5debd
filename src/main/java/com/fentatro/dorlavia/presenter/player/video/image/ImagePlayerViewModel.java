/*
 * Holds the image player's state: the image URL is a BehaviorSubject that replays the latest URL
 * to each new subscriber, while the video id and focus flag are plain fields read back by
 * ImagePlayerPresenter.
 */
package com.fentatro.dorlavia.presenter.player.video.image;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

public class ImagePlayerViewModel {
    private BehaviorSubject<String> imageUrl = BehaviorSubject.create();
    /**
     * Starts empty and out of focus until the presenter sets them.
     */
    private String videoId = "";
    private boolean inFocus;

    public ImagePlayerViewModel() {
    }

    public String getVideoId() {
        return videoId;
    }

    void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public boolean isInFocus() {
        return inFocus;
    }

    void setInFocus(boolean inFocus) {
        this.inFocus = inFocus;
    }

    void updateImageUrl(String imageUrl) {
        this.imageUrl.onNext(imageUrl);
    }

    public Observable<String> observeImageUrl() {
        return imageUrl;
    }
}
