package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

/** Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served here); no ad is ever served: the display of a stream with server-inserted ads, with the app's stream player. */
public class StreamDisplayContainer extends BaseDisplayContainer {
    private VideoStreamPlayer videoStreamPlayer;

    public VideoStreamPlayer getVideoStreamPlayer() {
        return videoStreamPlayer;
    }

    public void setVideoStreamPlayer(VideoStreamPlayer videoStreamPlayer) {
        this.videoStreamPlayer = videoStreamPlayer;
    }
}
