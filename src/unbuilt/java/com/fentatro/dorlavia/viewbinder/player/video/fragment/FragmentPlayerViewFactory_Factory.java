package com.fentatro.dorlavia.viewbinder.player.video.fragment;

import androidx.fragment.app.FragmentManager;

import cd.a_2;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Each get() builds a new FragmentPlayerViewFactory from the two stored providers.
 */
public final class FragmentPlayerViewFactory_Factory implements d_2<FragmentPlayerViewFactory> {
  private final h_2<FragmentManager> fragmentManagerProvider;

  private final h_2<VideoFragmentControlHelper> fragmentHelperProvider;

  public FragmentPlayerViewFactory_Factory(
          h_2<FragmentManager> fragmentManagerProvider,
          h_2<VideoFragmentControlHelper> fragmentHelperProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentHelperProvider = fragmentHelperProvider;
  }

  @Override
  public FragmentPlayerViewFactory get() {
    return newInstance(fragmentManagerProvider, fragmentHelperProvider);
  }

  public static FragmentPlayerViewFactory_Factory create(
          h_2<FragmentManager> fragmentManagerProvider,
          h_2<VideoFragmentControlHelper> fragmentHelperProvider) {
    return new FragmentPlayerViewFactory_Factory(fragmentManagerProvider, fragmentHelperProvider);
  }

  /**
   * Takes a_2 providers and passes each through j_2.a before storing them.
   */
  public static FragmentPlayerViewFactory_Factory create(
          a_2<FragmentManager> fragmentManagerProvider,
          a_2<VideoFragmentControlHelper> fragmentHelperProvider) {
    return new FragmentPlayerViewFactory_Factory(
        j_2.a(fragmentManagerProvider), j_2.a(fragmentHelperProvider));
  }

  /**
   * Receives the providers themselves, not their values, so nothing is resolved until create().
   */
  public static FragmentPlayerViewFactory newInstance(
          a_2<FragmentManager> fragmentManagerProvider,
          a_2<VideoFragmentControlHelper> fragmentHelperProvider) {
    return new FragmentPlayerViewFactory(fragmentManagerProvider, fragmentHelperProvider);
  }
}
