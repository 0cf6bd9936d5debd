/*
 * Dagger Factory for ImagePlayerViewModel; create() returns one shared factory from a holder
 * class, and each get() builds a new view model with its own subject and fields.
 */
package com.fentatro.dorlavia.presenter.player.video.image;

import dagger.internal.Factory;

public final class ImagePlayerViewModel_Factory implements Factory<ImagePlayerViewModel> {
  public static ImagePlayerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImagePlayerViewModel newInstance() {
    return new ImagePlayerViewModel();
  }

  @Override
  public ImagePlayerViewModel get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    static final ImagePlayerViewModel_Factory INSTANCE = new ImagePlayerViewModel_Factory();
  }
}
