/*
 * Declares eight accessors that hand out video player factories: one view factory and seven
 * segment factories, among them one each for YouTube, Slike, image, HTML, detail loader and
 * fragment players. It also declares a nested Builder that must receive a PlayerCommunicator and a
 * PlayerController before build() returns the component.
 */
package com.fentatro.dorlavia.viewbinder.player.video.di;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.viewbinder.player.video.VideoPlayerViewFactory;
import com.fentatro.dorlavia.viewbinder.player.video.VideoPlayerViewSegmentFactory;
import com.fentatro.dorlavia.viewbinder.player.video.fragment.FragmentPlayerSegmentFactory;
import com.fentatro.dorlavia.viewbinder.player.video.html.HtmlPlayerViewSegmentFactory;
import com.fentatro.dorlavia.viewbinder.player.video.image.ImagePlayerSegmentFactory;
import com.fentatro.dorlavia.viewbinder.player.video.loader.DetailLoaderPlayerSegmentFactory;
import com.fentatro.dorlavia.viewbinder.player.video.slike.SlikePlayerSegmentFactory;
import com.fentatro.dorlavia.viewbinder.player.video.youtube.YoutubePlayerSegmentFactory;

public interface VideoPlayerViewComponent {
    VideoPlayerViewFactory videoPlayerViewFactory();
    VideoPlayerViewSegmentFactory videoPlayerViewSegmentFactory();
    YoutubePlayerSegmentFactory youtubePlayerSegmentFactory();
    SlikePlayerSegmentFactory slikePlayerSegmentFactory();
    ImagePlayerSegmentFactory imagePlayerSegmentFactory();
    HtmlPlayerViewSegmentFactory htmlPlayerViewSegmentFactory();
    DetailLoaderPlayerSegmentFactory detailLoaderPlayerSegmentFactory();
    FragmentPlayerSegmentFactory fragmentPlayerSegmentFactory();

    /**
     * Each setter returns the Builder, so a caller can chain playerCommunicator(...) and
     * playerController(...) and end with build().
     */
    interface Builder{
        Builder playerCommunicator(PlayerCommunicator communicator);
        Builder playerController(PlayerController playerController);
        VideoPlayerViewComponent build();
    }
}
