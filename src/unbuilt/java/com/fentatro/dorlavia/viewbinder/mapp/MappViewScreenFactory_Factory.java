package com.fentatro.dorlavia.viewbinder.mapp;

import reactive.Scheduler;

import inject.Provider;

import di.Factory;
import di.ProviderHelper;

/**
 * Holds the Scheduler provider itself, so schedulers are resolved only when
 * MappViewScreenFactory.create runs.
 */
public final class MappViewScreenFactory_Factory implements Factory<MappViewScreenFactory> {
  private final di.Provider<Scheduler> uiThreadSchedulerProvider;

  public MappViewScreenFactory_Factory(di.Provider<Scheduler> uiThreadSchedulerProvider) {
    this.uiThreadSchedulerProvider = uiThreadSchedulerProvider;
  }

  @Override
  public MappViewScreenFactory get() {
    return newInstance(uiThreadSchedulerProvider);
  }

  /**
   * Wraps an inject.Provider with ProviderHelper. The overload below takes a di.Provider as is.
   */
  public static MappViewScreenFactory_Factory create(
      Provider<Scheduler> uiThreadSchedulerProvider) {
    return new MappViewScreenFactory_Factory(ProviderHelper.asProvider(uiThreadSchedulerProvider));
  }

  public static MappViewScreenFactory_Factory create(
      di.Provider<Scheduler> uiThreadSchedulerProvider) {
    return new MappViewScreenFactory_Factory(uiThreadSchedulerProvider);
  }

  public static MappViewScreenFactory newInstance(Provider<Scheduler> uiThreadSchedulerProvider) {
    return new MappViewScreenFactory(uiThreadSchedulerProvider);
  }
}
