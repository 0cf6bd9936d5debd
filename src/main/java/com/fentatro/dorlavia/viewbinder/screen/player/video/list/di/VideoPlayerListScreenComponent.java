/*
 * Lists what the video player list screen's component hands out: the video list segment factory,
 * the player controller and the player list segment factory. Its Builder takes no inputs before
 * build().
 */
package com.fentatro.dorlavia.viewbinder.screen.player.video.list.di;

import com.fentatro.dorlavia.gateway.scope.VideoPlayerScope;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.viewbinder.screen.player.video.list.VideoPlayerListSegmentFactory;
import com.fentatro.dorlavia.viewbinder.videoshow.screen.VideoListSegmentFactory;

@VideoPlayerScope
public interface VideoPlayerListScreenComponent {

    VideoListSegmentFactory videoListSegmentFactory();

    PlayerController playerController();

    VideoPlayerListSegmentFactory videoPlayerListSegmentFactory();

    interface Builder {

        VideoPlayerListScreenComponent build();
    }
}
