package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnadssuccessitem;

import cd.a_2;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Each get() returns a new ColombiaItemSegmentFactory built from the stored providers.
 */
public final class ColombiaItemSegmentFactory_Factory implements d_2<ColombiaItemSegmentFactory> {
  private final h_2<ColombiaItemSegmentControllerFactory> controllerProvider;

  private final h_2<ColombiaItemViewHolderFactory> screenFactoryProvider;

  /**
   * Nothing is checked here. A null provider surfaces only when get() runs, as a
   * NullPointerException with index 1 or 2.
   */
  public ColombiaItemSegmentFactory_Factory(
      h_2<ColombiaItemSegmentControllerFactory> controllerProvider,
      h_2<ColombiaItemViewHolderFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  /**
   * Arguments pass through j_2.a before storage, unlike the h_2 overload, which keeps them as
   * given.
   */
  public static ColombiaItemSegmentFactory_Factory create(
      a_2<ColombiaItemSegmentControllerFactory> controllerProvider,
      a_2<ColombiaItemViewHolderFactory> screenFactoryProvider) {
    return new ColombiaItemSegmentFactory_Factory(j_2.a(controllerProvider), j_2.a(screenFactoryProvider));
  }

  public static ColombiaItemSegmentFactory newInstance(
      a_2<ColombiaItemSegmentControllerFactory> controllerProvider,
      a_2<ColombiaItemViewHolderFactory> screenFactoryProvider) {
    return new ColombiaItemSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  public static ColombiaItemSegmentFactory_Factory create(
      h_2<ColombiaItemSegmentControllerFactory> controllerProvider,
      h_2<ColombiaItemViewHolderFactory> screenFactoryProvider) {
    return new ColombiaItemSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  @Override
  public ColombiaItemSegmentFactory get() {
    return newInstance(controllerProvider, screenFactoryProvider);
  }
}
