/*
 * Thin presenter that forwards player requests into a FragmentPlayerViewModel passed on each call;
 * it holds no state of its own, so one instance can serve any number of view models.
 */
package com.fentatro.dorlavia.presenter.player.video.fragment;

import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;

public class FragmentPlayerPresenter {
    public FragmentPlayerPresenter() {
    }

    public void setVideoItem(FragmentPlayerViewModel vm, VideoPlayerItem item) {
        // A null item is replaced by VideoPlayerItem.empty(), so subscribers to the item stream
        // always receive a non-null value.
        vm.updateExoPlayerItem(null == item ? VideoPlayerItem.empty() : item);
    }

    public void requestPlayerState(FragmentPlayerViewModel vm, ControllerEvent controllerEvent) {
        vm.requestPlayerState(controllerEvent);
    }

    public void showLoading(FragmentPlayerViewModel fragmentPlayerViewModel){
        fragmentPlayerViewModel.showLoader();
    }

    public void hideLoading(FragmentPlayerViewModel fragmentPlayerViewModel){
        fragmentPlayerViewModel.hideLoader();
    }
}
