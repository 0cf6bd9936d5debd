/*
 * Presenter for an HTML-based player; it holds no state, and its two methods accept a view model,
 * an item and a controller event without acting on them.
 */
package com.fentatro.dorlavia.presenter.player.video.html;

import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;

public class HtmlPlayerPresenter {
    public HtmlPlayerPresenter() {

    }

    public void setVideoItemAndPlay(HtmlPlayerViewModel vm, VideoPlayerItem item) {

    }

    public void requestPlayerState(HtmlPlayerViewModel vm, ControllerEvent controllerEvent) {

    }
}
