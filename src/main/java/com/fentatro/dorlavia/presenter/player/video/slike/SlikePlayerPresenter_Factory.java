/*
 * Supplies SlikePlayerPresenter instances to Dagger: create() returns one shared factory, held in
 * a holder class that loads lazily, while get() and newInstance() build a new presenter on every
 * call.
 */
package com.fentatro.dorlavia.presenter.player.video.slike;

import dagger.internal.Factory;

public final class SlikePlayerPresenter_Factory implements Factory<SlikePlayerPresenter> {
  @Override
  public SlikePlayerPresenter get() {
    return newInstance();
  }

  public static SlikePlayerPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SlikePlayerPresenter newInstance() {
    return new SlikePlayerPresenter();
  }

  private static final class InstanceHolder {
    static final SlikePlayerPresenter_Factory INSTANCE = new SlikePlayerPresenter_Factory();
  }
}
