/*
 * Dagger-facing factory that makes a new ColombiaItemSegmentFactory on every get(), handing it the
 * providers stored here. It has no null checks of its own, so a null provider given to the
 * Provider overload or the constructor surfaces only on get(), when ColombiaItemSegmentFactory's
 * constructor throws with index 1 or 2.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnadssuccessitem;


import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ColombiaItemSegmentFactory_Factory implements Factory<ColombiaItemSegmentFactory> {
  private final Provider<ColombiaItemSegmentControllerFactory> controllerProvider;

  private final Provider<ColombiaItemViewHolderFactory> screenFactoryProvider;

  public ColombiaItemSegmentFactory_Factory(
      Provider<ColombiaItemSegmentControllerFactory> controllerProvider,
      Provider<ColombiaItemViewHolderFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  /**
   * Arguments pass through Providers.asDaggerProvider before storage, unlike the Provider overload, which keeps them as
   * given.
   */
  public static ColombiaItemSegmentFactory_Factory create(
      javax.inject.Provider<ColombiaItemSegmentControllerFactory> controllerProvider,
      javax.inject.Provider<ColombiaItemViewHolderFactory> screenFactoryProvider) {
    return new ColombiaItemSegmentFactory_Factory(Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
  }

  /**
   * Forwards the javax providers directly; the resulting segment factory calls them again on each
   * of its own create() calls.
   */
  public static ColombiaItemSegmentFactory newInstance(
      javax.inject.Provider<ColombiaItemSegmentControllerFactory> controllerProvider,
      javax.inject.Provider<ColombiaItemViewHolderFactory> screenFactoryProvider) {
    return new ColombiaItemSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  /**
   * Selected by Java overload resolution whenever the arguments are already
   * dagger.internal.Provider values.
   */
  public static ColombiaItemSegmentFactory_Factory create(
      Provider<ColombiaItemSegmentControllerFactory> controllerProvider,
      Provider<ColombiaItemViewHolderFactory> screenFactoryProvider) {
    return new ColombiaItemSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  @Override
  public ColombiaItemSegmentFactory get() {
    return newInstance(controllerProvider, screenFactoryProvider);
  }
}
