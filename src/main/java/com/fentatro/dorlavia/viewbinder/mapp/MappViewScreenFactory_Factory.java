/*
 * Supplies MappViewScreenFactory through the dependency graph: it holds the scheduler provider and
 * passes the provider itself, not a resolved scheduler, to each new factory.
 */
package com.fentatro.dorlavia.viewbinder.mapp;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class MappViewScreenFactory_Factory implements Factory<MappViewScreenFactory> {
  private final dagger.internal.Provider<Scheduler> uiThreadSchedulerProvider;

  public MappViewScreenFactory_Factory(dagger.internal.Provider<Scheduler> uiThreadSchedulerProvider) {
    this.uiThreadSchedulerProvider = uiThreadSchedulerProvider;
  }

  @Override
  public MappViewScreenFactory get() {
    // Each get call builds a new factory; the scheduler is resolved only later, when that
    // factory's create runs.
    return newInstance(uiThreadSchedulerProvider);
  }

  /**
   * Wraps an Provider with ProviderHelper. The overload below takes a dagger.internal.Provider as is.
   */
  public static MappViewScreenFactory_Factory create(
      Provider<Scheduler> uiThreadSchedulerProvider) {
    return new MappViewScreenFactory_Factory(Providers.asDaggerProvider(uiThreadSchedulerProvider));
  }

  public static MappViewScreenFactory_Factory create(
      dagger.internal.Provider<Scheduler> uiThreadSchedulerProvider) {
    return new MappViewScreenFactory_Factory(uiThreadSchedulerProvider);
  }

  /**
   * Accepts the dagger provider stored by this class, because dagger.internal.Provider is a
   * subtype of javax.inject.Provider.
   */
  public static MappViewScreenFactory newInstance(Provider<Scheduler> uiThreadSchedulerProvider) {
    return new MappViewScreenFactory(uiThreadSchedulerProvider);
  }
}
