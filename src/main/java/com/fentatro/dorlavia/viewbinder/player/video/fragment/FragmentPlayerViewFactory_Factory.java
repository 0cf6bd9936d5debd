/*
 * Supplies FragmentPlayerViewFactory instances from a FragmentManager provider and a
 * VideoFragmentControlHelper provider. Each get wraps both providers in a new
 * FragmentPlayerViewFactory without resolving them, so fragment managers and helpers are only
 * requested when a view is created. The create overloads differ only in the provider type they
 * accept.
 */
package com.fentatro.dorlavia.viewbinder.player.video.fragment;

import androidx.fragment.app.FragmentManager;


import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FragmentPlayerViewFactory_Factory implements Factory<FragmentPlayerViewFactory> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<VideoFragmentControlHelper> fragmentHelperProvider;

  /**
   * The providers are stored without a null check; a null one is only reported by
   * FragmentPlayerViewFactory's constructor, with index 1 or 2, during get.
   */
  public FragmentPlayerViewFactory_Factory(
          Provider<FragmentManager> fragmentManagerProvider,
          Provider<VideoFragmentControlHelper> fragmentHelperProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentHelperProvider = fragmentHelperProvider;
  }

  /**
   * Returns a separate FragmentPlayerViewFactory on every call, each sharing the same two
   * providers.
   */
  @Override
  public FragmentPlayerViewFactory get() {
    return newInstance(fragmentManagerProvider, fragmentHelperProvider);
  }

  public static FragmentPlayerViewFactory_Factory create(
          Provider<FragmentManager> fragmentManagerProvider,
          Provider<VideoFragmentControlHelper> fragmentHelperProvider) {
    return new FragmentPlayerViewFactory_Factory(fragmentManagerProvider, fragmentHelperProvider);
  }

  /**
   * Takes javax.inject.Provider providers and passes each through Providers.asDaggerProvider before storing them.
   */
  public static FragmentPlayerViewFactory_Factory create(
          javax.inject.Provider<FragmentManager> fragmentManagerProvider,
          javax.inject.Provider<VideoFragmentControlHelper> fragmentHelperProvider) {
    return new FragmentPlayerViewFactory_Factory(
        Providers.asDaggerProvider(fragmentManagerProvider), Providers.asDaggerProvider(fragmentHelperProvider));
  }

  /**
   * The fields declared as dagger.internal.Provider are passed here to javax.inject.Provider
   * parameters, so this call compiles only while the first type is assignable to the second.
   */
  public static FragmentPlayerViewFactory newInstance(
          javax.inject.Provider<FragmentManager> fragmentManagerProvider,
          javax.inject.Provider<VideoFragmentControlHelper> fragmentHelperProvider) {
    return new FragmentPlayerViewFactory(fragmentManagerProvider, fragmentHelperProvider);
  }
}
