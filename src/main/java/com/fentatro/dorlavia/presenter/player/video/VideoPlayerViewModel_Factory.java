/*
 * Supplies VideoPlayerViewModel for Dagger through one shared factory instance, created lazily by
 * the holder class on the first create() call, while get() still returns a new view model on every
 * call.
 */
package com.fentatro.dorlavia.presenter.player.video;

import dagger.internal.Factory;

public final class VideoPlayerViewModel_Factory implements Factory<VideoPlayerViewModel> {
  private static final class InstanceHolder {
    static final VideoPlayerViewModel_Factory INSTANCE = new VideoPlayerViewModel_Factory();
  }

  @Override
  public VideoPlayerViewModel get() {
    return newInstance();
  }

  public static VideoPlayerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoPlayerViewModel newInstance() {
    return new VideoPlayerViewModel();
  }
}
