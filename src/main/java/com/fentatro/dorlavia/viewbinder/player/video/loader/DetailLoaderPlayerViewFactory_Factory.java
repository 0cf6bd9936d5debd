/*
 * Hands Dagger a fresh DetailLoaderPlayerViewFactory on each get call, all sharing the one
 * scheduler provider held here. The scheduler itself is only read later, when a view is created.
 */
package com.fentatro.dorlavia.viewbinder.player.video.loader;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class DetailLoaderPlayerViewFactory_Factory implements Factory<DetailLoaderPlayerViewFactory> {
  private final dagger.internal.Provider<Scheduler> mainSchedulerProvider;
  
  public DetailLoaderPlayerViewFactory_Factory(dagger.internal.Provider<Scheduler> mainSchedulerProvider) {
    this.mainSchedulerProvider = mainSchedulerProvider;
  }
  
  /**
   * Accepts a javax.inject provider and wraps it with Providers.asDaggerProvider to fit the field
   * type. The overload below takes an already wrapped provider.
   */
  public static DetailLoaderPlayerViewFactory_Factory create(Provider<Scheduler> mainSchedulerProvider) {
    return new DetailLoaderPlayerViewFactory_Factory(Providers.asDaggerProvider(mainSchedulerProvider));
  }
  
  public static DetailLoaderPlayerViewFactory newInstance(Provider<Scheduler> mainSchedulerProvider) {
    return new DetailLoaderPlayerViewFactory(mainSchedulerProvider);
  }
  
  public static DetailLoaderPlayerViewFactory_Factory create(dagger.internal.Provider<Scheduler> mainSchedulerProvider) {
    return new DetailLoaderPlayerViewFactory_Factory(mainSchedulerProvider);
  }
  
  @Override
  public DetailLoaderPlayerViewFactory get() {
    return newInstance(this.mainSchedulerProvider);
  }
}
