/*
 * Supplies two player objects for the video player list screen, each marked with VideoPlayerScope.
 * PlayerCommunicator receives only the main-thread scheduler, while PlayerController receives both
 * the main-thread and the background scheduler. The scheduler qualifier annotations choose which
 * Scheduler binding is injected into each parameter, and each method call constructs a new object.
 */
package com.fentatro.dorlavia.viewbinder.screen.player.video.list.di;

import io.reactivex.Scheduler;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.gateway.scope.VideoPlayerScope;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;

public class VideoPlayerListScreenModule {

    @VideoPlayerScope
    public PlayerCommunicator videoListPlayerController(@DetailMainThreadScheduler Scheduler mainThreadScheduler) {
        return new PlayerCommunicator(mainThreadScheduler);
    }

    @VideoPlayerScope
    public PlayerController videoPlayerController(
                                                @DetailMainThreadScheduler Scheduler mainThreadScheduler,
                                                  @DetailBackgroundThreadScheduler Scheduler backgroundThreadScheduler) {
        return new PlayerController(mainThreadScheduler, backgroundThreadScheduler);
    }
}
