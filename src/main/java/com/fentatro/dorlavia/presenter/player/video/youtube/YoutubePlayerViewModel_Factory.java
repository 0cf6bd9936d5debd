/*
 * Dagger factory for YoutubePlayerViewModel: create() returns one shared factory from a lazily
 * loaded holder class, and get() or newInstance() builds a new view model on every call.
 */
package com.fentatro.dorlavia.presenter.player.video.youtube;

import dagger.internal.Factory;

public final class YoutubePlayerViewModel_Factory implements Factory<YoutubePlayerViewModel> {
  @Override
  public YoutubePlayerViewModel get() {
    return newInstance();
  }

  public static YoutubePlayerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static YoutubePlayerViewModel newInstance() {
    return new YoutubePlayerViewModel();
  }

  private static final class InstanceHolder {
    static final YoutubePlayerViewModel_Factory INSTANCE = new YoutubePlayerViewModel_Factory();
  }
}
