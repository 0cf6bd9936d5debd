/*
 * Dagger factory for VideoPlayerListViewModel: create() returns one shared factory from a lazily
 * loaded holder class, and every get() or newInstance() call builds a new view model with its own
 * state.
 */
package com.fentatro.dorlavia.presenter.screen.player.video.list;

import dagger.internal.Factory;

public final class VideoPlayerListViewModel_Factory implements Factory<VideoPlayerListViewModel> {
  @Override
  public VideoPlayerListViewModel get() {
    return newInstance();
  }

  public static VideoPlayerListViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoPlayerListViewModel newInstance() {
    return new VideoPlayerListViewModel();
  }

  private static final class InstanceHolder {
    static final VideoPlayerListViewModel_Factory INSTANCE = new VideoPlayerListViewModel_Factory();
  }
}
