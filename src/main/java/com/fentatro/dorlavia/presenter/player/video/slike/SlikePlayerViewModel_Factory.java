/*
 * Dagger factory for SlikePlayerViewModel: create() hands back a single shared factory from a
 * lazily loaded holder class, and each get() or newInstance() call builds a new, independent view
 * model.
 */
package com.fentatro.dorlavia.presenter.player.video.slike;

import dagger.internal.Factory;

public final class SlikePlayerViewModel_Factory implements Factory<SlikePlayerViewModel> {
  @Override
  public SlikePlayerViewModel get() {
    return newInstance();
  }

  public static SlikePlayerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SlikePlayerViewModel newInstance() {
    return new SlikePlayerViewModel();
  }

  private static final class InstanceHolder {
    static final SlikePlayerViewModel_Factory INSTANCE = new SlikePlayerViewModel_Factory();
  }
}
