/*
 * Holds one video's play header data and publishes two changing display values, the play-state
 * text and the playback icon, through BehaviorSubjects. The fixed getters read directly from the
 * VideoPlayHeader passed in, so a null header makes them throw. The changing values are pushed in
 * by the update methods, and subscribers see only the latest pushed value.
 */
package com.fentatro.dorlavia.presenter.videoshow.viewmodel;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoPlayHeader;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType;
import com.fentatro.dorlavia.presenter.videoshow.PlayStringType;
import com.fentatro.dorlavia.presenter.videoshow.PlaybackIcon;

public class VideoPlayHeaderViewModel {
    /**
     * Both subjects start empty, so subscribers receive nothing until the matching update method
     * is first called.
     */
    private io.reactivex.subjects.BehaviorSubject<String> playStringBehaviourSubject = io.reactivex.subjects.BehaviorSubject.create();
    private io.reactivex.subjects.BehaviorSubject<PlaybackIcon> playbackIconBehaviorSubject = io.reactivex.subjects.BehaviorSubject.create();
    private VideoPlayHeader videoPlayHeader;
    private VideoItem videoItem;

    public VideoPlayHeaderViewModel(VideoPlayHeader videoPlayHeader, VideoItem videoItem) {
        this.videoPlayHeader = videoPlayHeader;
        this.videoItem = videoItem;
    }

    public Observable<PlaybackIcon> getPlaybackIconObservable() {
        return playbackIconBehaviorSubject;
    }

    public Observable<String> getPlayStringObservable() {
        return playStringBehaviourSubject;
    }

    public String getTitle() {
        return videoPlayHeader.getTitle();
    }

    public boolean isShareButtonVisible() {
        return videoPlayHeader.getIsSharable();
    }

    public Observable<Boolean> isTimesPointEnabled() {
        return videoPlayHeader.getIsTimesPointEnabled();
    }

    public VideoType getVideoType() {
        return videoPlayHeader.getVideoType();
    }

    public String getShareUrl() {
        return videoPlayHeader.getShareUrl();
    }

    public void updatePlayStringType(PlayStringType stringType) {
        String newPlayStringText;
        // PLAY selects the not-playing text, which is the label shown while the video is stopped.
        // Any other value, including null, selects the playing text.
        if (stringType == PlayStringType.PLAY) {
            newPlayStringText = videoPlayHeader.getNotPlayingText();
        } else {
            newPlayStringText = videoPlayHeader.getPlayingText();
        }
        playStringBehaviourSubject.onNext(newPlayStringText);
    }

    public void updatePlaybackIcon(PlaybackIcon playbackIcon) {
        // The icon is passed through unchanged, and a late subscriber receives only the most
        // recent one.
        playbackIconBehaviorSubject.onNext(playbackIcon);
    }

    public VideoItem getVideoItem() {
        return videoItem;
    }

    public VideoPlayHeader getVideoPlayHeader() {
        return videoPlayHeader;
    }
}
