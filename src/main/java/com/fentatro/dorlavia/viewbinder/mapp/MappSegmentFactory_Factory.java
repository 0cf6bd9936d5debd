/*
 * Dagger factory that builds a MappSegmentFactory from two providers. Unlike MappSegment_Factory,
 * it does not call get on them. The providers themselves are handed to MappSegmentFactory, which
 * resolves them only when a segment is created.
 */
package com.fentatro.dorlavia.viewbinder.mapp;

import com.fentatro.dorlavia.viewcontroller.mapp.MappControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MappSegmentFactory_Factory implements Factory<MappSegmentFactory> {
  private final Provider<MappControllerFactory> controllerFactoryProvider;

  private final Provider<MappViewScreenFactory> factoryProvider;

  public MappSegmentFactory_Factory(Provider<MappControllerFactory> controllerFactoryProvider,
      Provider<MappViewScreenFactory> factoryProvider) {
    this.controllerFactoryProvider = controllerFactoryProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MappSegmentFactory get() {
    // Each get builds a new MappSegmentFactory. The internal providers are passed where
    // javax.inject providers are expected, so the internal type is a subtype of it.
    return newInstance(controllerFactoryProvider, factoryProvider);
  }

  public static MappSegmentFactory_Factory create(
      Provider<MappControllerFactory> controllerFactoryProvider,
      Provider<MappViewScreenFactory> factoryProvider) {
    // Only stores the providers; nothing is resolved here or in get.
    return new MappSegmentFactory_Factory(controllerFactoryProvider, factoryProvider);
  }

  public static MappSegmentFactory_Factory create(
      javax.inject.Provider<MappControllerFactory> controllerFactoryProvider,
      javax.inject.Provider<MappViewScreenFactory> factoryProvider) {
    // javax.inject.Provider arguments are wrapped into internal Providers before storing.
    return new MappSegmentFactory_Factory(Providers.asDaggerProvider(controllerFactoryProvider), Providers.asDaggerProvider(factoryProvider));
  }

  /**
   * Lets callers build the factory directly from javax.inject providers without this wrapper.
   */
  public static MappSegmentFactory newInstance(
      javax.inject.Provider<MappControllerFactory> controllerFactoryProvider,
      javax.inject.Provider<MappViewScreenFactory> factoryProvider) {
    return new MappSegmentFactory(controllerFactoryProvider, factoryProvider);
  }
}
