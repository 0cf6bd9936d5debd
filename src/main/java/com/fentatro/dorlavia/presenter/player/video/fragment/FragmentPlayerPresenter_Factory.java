/*
 * Dagger Factory for FragmentPlayerPresenter: create() hands out one shared factory held in a
 * holder class that loads on first use, while get() and newInstance() build a fresh presenter on
 * every call, since the presenter has no dependencies.
 */
package com.fentatro.dorlavia.presenter.player.video.fragment;

import dagger.internal.Factory;

public final class FragmentPlayerPresenter_Factory implements Factory<FragmentPlayerPresenter> {
  public static FragmentPlayerPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FragmentPlayerPresenter newInstance() {
    return new FragmentPlayerPresenter();
  }

  @Override
  public FragmentPlayerPresenter get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    static final FragmentPlayerPresenter_Factory INSTANCE = new FragmentPlayerPresenter_Factory();
  }
}
