/*
 * Dagger factory for VideoPlayerListPresenter: create() gives back the single factory held in a
 * lazily loaded holder class, while get() and newInstance() create a new presenter on each call.
 */
package com.fentatro.dorlavia.presenter.screen.player.video.list;

import dagger.internal.Factory;

public final class VideoPlayerListPresenter_Factory implements Factory<VideoPlayerListPresenter> {
  @Override
  public VideoPlayerListPresenter get() {
    return newInstance();
  }

  public static VideoPlayerListPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoPlayerListPresenter newInstance() {
    return new VideoPlayerListPresenter();
  }

  private static final class InstanceHolder {
    static final VideoPlayerListPresenter_Factory INSTANCE = new VideoPlayerListPresenter_Factory();
  }
}
