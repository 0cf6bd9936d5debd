/*
 * Dagger factory for YoutubePlayerPresenter: create() always returns the same factory from a
 * lazily loaded holder class, while get() and newInstance() make a new presenter each time.
 */
package com.fentatro.dorlavia.presenter.player.video.youtube;

import dagger.internal.Factory;

public final class YoutubePlayerPresenter_Factory implements Factory<YoutubePlayerPresenter> {
  @Override
  public YoutubePlayerPresenter get() {
    return newInstance();
  }

  public static YoutubePlayerPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static YoutubePlayerPresenter newInstance() {
    return new YoutubePlayerPresenter();
  }

  private static final class InstanceHolder {
    static final YoutubePlayerPresenter_Factory INSTANCE = new YoutubePlayerPresenter_Factory();
  }
}
