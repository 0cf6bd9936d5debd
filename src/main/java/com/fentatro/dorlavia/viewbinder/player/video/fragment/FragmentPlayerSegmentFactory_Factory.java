/*
 * Supplies FragmentPlayerSegmentFactory instances by holding a controller provider and a view
 * factory provider. On each get it wraps both in a new FragmentPlayerSegmentFactory. The providers
 * are handed on without being resolved, so controllers and view factories are only requested
 * later, when the segment factory creates a segment. The two create overloads differ only in the
 * provider type they accept.
 */
package com.fentatro.dorlavia.viewbinder.player.video.fragment;


import com.fentatro.dorlavia.viewcontroller.player.video.fragment.FragmentPlayerController;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FragmentPlayerSegmentFactory_Factory implements Factory<FragmentPlayerSegmentFactory> {
  private final Provider<FragmentPlayerController> controllerProvider;

  private final Provider<FragmentPlayerViewFactory> screenFactoryProvider;

  /**
   * The providers are stored without a null check; a null one surfaces as a NullPointerException
   * from FragmentPlayerSegmentFactory's constructor, with index 1 or 2, on the first get.
   */
  public FragmentPlayerSegmentFactory_Factory(
          Provider<FragmentPlayerController> controllerProvider,
          Provider<FragmentPlayerViewFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  /**
   * Nothing is cached here: every call returns a separate FragmentPlayerSegmentFactory sharing the
   * same two providers.
   */
  @Override
  public FragmentPlayerSegmentFactory get() {
    return newInstance(controllerProvider, screenFactoryProvider);
  }

  /**
   * Takes providers that are already of the dagger.internal type and stores them as given.
   */
  public static FragmentPlayerSegmentFactory_Factory create(
          Provider<FragmentPlayerController> controllerProvider,
          Provider<FragmentPlayerViewFactory> screenFactoryProvider) {
    return new FragmentPlayerSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  /**
   * This overload takes javax.inject.Provider providers and passes each through Providers.asDaggerProvider before storing them.
   */
  public static FragmentPlayerSegmentFactory_Factory create(
          javax.inject.Provider<FragmentPlayerController> controllerProvider,
          javax.inject.Provider<FragmentPlayerViewFactory> screenFactoryProvider) {
    return new FragmentPlayerSegmentFactory_Factory(
        Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
  }

  /**
   * The Provider fields are passed here where javax.inject.Provider is declared, so Provider must be assignable to javax.inject.Provider.
   */
  public static FragmentPlayerSegmentFactory newInstance(
          javax.inject.Provider<FragmentPlayerController> controllerProvider,
          javax.inject.Provider<FragmentPlayerViewFactory> screenFactoryProvider) {
    return new FragmentPlayerSegmentFactory(controllerProvider, screenFactoryProvider);
  }
}
