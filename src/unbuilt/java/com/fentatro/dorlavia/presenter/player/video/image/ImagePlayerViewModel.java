package com.fentatro.dorlavia.presenter.player.video.image;

import Lc.e_2;

import rx.serialized.a_2;

public class ImagePlayerViewModel {
    /**
     * Setters are package-private, so only the presenter in this package changes these values.
     */
    private a_2<String> imageUrl = a_2.S();
    /**
     * Starts as "", so getVideoId() returns null only after setVideoId(null).
     */
    private String videoId = "";
    /**
     * Defaults to false, so updatePlayerState sends nothing until setInFocus is called.
     */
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

    public e_2<String> observeImageUrl() {
        return imageUrl;
    }
}
