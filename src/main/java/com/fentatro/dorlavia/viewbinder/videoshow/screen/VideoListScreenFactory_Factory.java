/*
 * Supplies VideoListScreenFactory instances to Dagger from two stored providers, one for the UI
 * scheduler and one for the item helper. get() passes the providers themselves, not their values,
 * so the scheduler and helper are resolved only later inside VideoListScreenFactory.create. The
 * static create overloads differ only in whether the incoming providers still have to be adapted
 * to Dagger's Provider type.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.screen;

import io.reactivex.Scheduler;


import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoListScreenFactory_Factory implements Factory<VideoListScreenFactory> {
  private final Provider<Scheduler> uiThreadSchedulerProvider;

  private final Provider<ColombiaItemHelper> colombiaItemHelperProvider;

  public VideoListScreenFactory_Factory(
      Provider<Scheduler> uiThreadSchedulerProvider,
      Provider<ColombiaItemHelper> colombiaItemHelperProvider) {
    this.uiThreadSchedulerProvider = uiThreadSchedulerProvider;
    this.colombiaItemHelperProvider = colombiaItemHelperProvider;
  }

  /**
   * This overload wraps each javax.inject.Provider handle with dagger.internal.Providers.asDaggerProvider before storing it.
   */
  public static VideoListScreenFactory_Factory create(javax.inject.Provider<Scheduler> uiThreadSchedulerProvider, javax.inject.Provider<ColombiaItemHelper> colombiaItemHelperProvider) {
    return new VideoListScreenFactory_Factory(dagger.internal.Providers.asDaggerProvider(uiThreadSchedulerProvider), dagger.internal.Providers.asDaggerProvider(colombiaItemHelperProvider));
  }

  /**
   * The javax.inject.Provider parameters also accept the stored Dagger providers, because the
   * Dagger type is a subtype of javax.inject.Provider.
   */
  public static VideoListScreenFactory newInstance(javax.inject.Provider<Scheduler> uiThreadSchedulerProvider, javax.inject.Provider<ColombiaItemHelper> colombiaItemHelperProvider) {
    return new VideoListScreenFactory(uiThreadSchedulerProvider, colombiaItemHelperProvider);
  }

  /**
   * This overload is for callers that already hold Dagger Provider handles, so they are stored
   * without being adapted.
   */
  public static VideoListScreenFactory_Factory create(Provider<Scheduler> uiThreadSchedulerProvider, Provider<ColombiaItemHelper> colombiaItemHelperProvider) {
    return new VideoListScreenFactory_Factory(uiThreadSchedulerProvider, colombiaItemHelperProvider);
  }

  @Override
  public VideoListScreenFactory get() {
    // Nothing is cached here, so every call builds a new VideoListScreenFactory that shares the
    // same two providers.
    return newInstance(uiThreadSchedulerProvider, colombiaItemHelperProvider);
  }
}
