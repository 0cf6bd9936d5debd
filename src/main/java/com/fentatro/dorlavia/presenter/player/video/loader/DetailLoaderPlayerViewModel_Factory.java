/*
 * Dagger Factory for DetailLoaderPlayerViewModel; create() returns one shared factory from a
 * holder class initialised on first access, and each get() builds a new view model with its own
 * loader and retry subjects.
 */
package com.fentatro.dorlavia.presenter.player.video.loader;

import dagger.internal.Factory;

public final class DetailLoaderPlayerViewModel_Factory
    implements Factory<DetailLoaderPlayerViewModel> {
  public static DetailLoaderPlayerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DetailLoaderPlayerViewModel newInstance() {
    return new DetailLoaderPlayerViewModel();
  }

  @Override
  public DetailLoaderPlayerViewModel get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    static final DetailLoaderPlayerViewModel_Factory INSTANCE =
        new DetailLoaderPlayerViewModel_Factory();
  }
}
