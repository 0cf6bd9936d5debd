package com.fentatro.dorlavia.viewbinder.player.video.fragment;

import cd.a_2;

import com.fentatro.dorlavia.viewcontroller.player.video.fragment.FragmentPlayerController;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Each get() builds a new FragmentPlayerSegmentFactory from the same two stored providers.
 */
public final class FragmentPlayerSegmentFactory_Factory implements d_2<FragmentPlayerSegmentFactory> {
  private final h_2<FragmentPlayerController> controllerProvider;

  private final h_2<FragmentPlayerViewFactory> screenFactoryProvider;

  public FragmentPlayerSegmentFactory_Factory(
          h_2<FragmentPlayerController> controllerProvider,
          h_2<FragmentPlayerViewFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  @Override
  public FragmentPlayerSegmentFactory get() {
    return newInstance(controllerProvider, screenFactoryProvider);
  }

  public static FragmentPlayerSegmentFactory_Factory create(
          h_2<FragmentPlayerController> controllerProvider,
          h_2<FragmentPlayerViewFactory> screenFactoryProvider) {
    return new FragmentPlayerSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  /**
   * This overload takes a_2 providers and passes each through j_2.a before storing them.
   */
  public static FragmentPlayerSegmentFactory_Factory create(
          a_2<FragmentPlayerController> controllerProvider,
          a_2<FragmentPlayerViewFactory> screenFactoryProvider) {
    return new FragmentPlayerSegmentFactory_Factory(
        j_2.a(controllerProvider), j_2.a(screenFactoryProvider));
  }

  /**
   * The h_2 fields are passed here where a_2 is declared, so h_2 must be assignable to a_2.
   */
  public static FragmentPlayerSegmentFactory newInstance(
          a_2<FragmentPlayerController> controllerProvider,
          a_2<FragmentPlayerViewFactory> screenFactoryProvider) {
    return new FragmentPlayerSegmentFactory(controllerProvider, screenFactoryProvider);
  }
}
