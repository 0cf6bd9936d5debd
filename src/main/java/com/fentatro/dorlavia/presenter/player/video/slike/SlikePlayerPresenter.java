/*
 * Stateless presenter that forwards each call to the SlikePlayerViewModel passed in, where all
 * state lives; the view model's mutators are package-private, so code outside this package changes
 * it only through these methods.
 */
package com.fentatro.dorlavia.presenter.player.video.slike;

import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;

public class SlikePlayerPresenter {

    public void setVideoItem(SlikePlayerViewModel viewModel, VideoPlayerItem item) {
        viewModel.updateSlikePlayerItem(item);
    }

    public void showLoading(SlikePlayerViewModel viewModel){
        viewModel.showLoader();
    }

    public void hideLoading(SlikePlayerViewModel viewModel){
        viewModel.hideLoader();
    }

    public void requestPlayerState(SlikePlayerViewModel viewModel, ControllerEvent event){
        viewModel.requestPlayerState(event);
    }
}
