package com.fentatro.dorlavia.presenter.videoshow.viewmodel;

import Lc.e_2;

import rx.serialized.a_2;

import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.presenter.detail.base.ScreenViewModel;

public class CurrentPlayingVideoViewModel extends ScreenViewModel {

  /**
   * Both setCurrentPlayingVideo and updateCurrentPlayingVideo push onto this same object, so they
   * behave the same. observeCurrentPlayingVideo returns it typed as e_2.
   */
  public a_2<VideoItem> currentPlayingVideo = a_2.S();

  public a_2<VideoItem> getCurrentPlayingVideo() {
    return currentPlayingVideo;
  }

  public void setCurrentPlayingVideo(VideoItem currentPlayingVideo) {
    this.currentPlayingVideo.onNext(currentPlayingVideo);
  }

  public void updateCurrentPlayingVideo(VideoItem currentPlayingVideo) {
    this.currentPlayingVideo.onNext(currentPlayingVideo);
  }


  public void showLoader() {
    showLoaderView();
  }

  public void hideLoader() {
    hideLoaderView();
  }

  public void showRetry() {
    setShowRetryView(true);
  }

  public void hideRetry() {
    this.setShowRetryView(false);
  }


  public e_2<VideoItem> observeCurrentPlayingVideo() {
    return currentPlayingVideo;
  }
}
