/*
 * Screen view model holding the currently playing video in a BehaviorSubject, so a late subscriber
 * immediately gets the most recent video, with loader and retry toggles that delegate to
 * ScreenViewModel's view-state methods.
 */
package com.fentatro.dorlavia.presenter.videoshow.viewmodel;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.presenter.detail.base.ScreenViewModel;

public class CurrentPlayingVideoViewModel extends ScreenViewModel {

  /**
   * Both setCurrentPlayingVideo and updateCurrentPlayingVideo push onto this same object, so they
   * behave the same. observeCurrentPlayingVideo returns it typed as Observable.
   */
  public BehaviorSubject<VideoItem> currentPlayingVideo = BehaviorSubject.create();

  /**
   * Hands out the subject itself, so callers can push values as well as observe them.
   */
  public BehaviorSubject<VideoItem> getCurrentPlayingVideo() {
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


  public Observable<VideoItem> observeCurrentPlayingVideo() {
    return currentPlayingVideo;
  }
}
