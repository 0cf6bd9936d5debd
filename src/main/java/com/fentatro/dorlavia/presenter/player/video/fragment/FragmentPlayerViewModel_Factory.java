/*
 * Dagger Factory for FragmentPlayerViewModel; create() returns one shared factory from a holder
 * class, while get() and newInstance() construct a new, separate view model each time, so no
 * subject state is shared between view models.
 */
package com.fentatro.dorlavia.presenter.player.video.fragment;

import dagger.internal.Factory;

public final class FragmentPlayerViewModel_Factory implements Factory<FragmentPlayerViewModel> {
  public static FragmentPlayerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FragmentPlayerViewModel newInstance() {
    return new FragmentPlayerViewModel();
  }

  @Override
  public FragmentPlayerViewModel get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    static final FragmentPlayerViewModel_Factory INSTANCE = new FragmentPlayerViewModel_Factory();
  }
}
