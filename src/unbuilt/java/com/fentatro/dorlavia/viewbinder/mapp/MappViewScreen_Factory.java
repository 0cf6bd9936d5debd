package com.fentatro.dorlavia.viewbinder.mapp;

import reactive.Scheduler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import inject.Provider;

import di.Factory;
import di.ProviderHelper;

/**
 * Each get() builds a new MappViewScreen. No dependency is cached here.
 */
public final class MappViewScreen_Factory implements Factory<MappViewScreen> {
  private final di.Provider<Context> contextProvider;

  private final di.Provider<LayoutInflater> layoutInflaterProvider;

  private final di.Provider<ViewGroup> parentViewProvider;

  private final di.Provider<Scheduler> uiThreadSchedulerProvider;

  public MappViewScreen_Factory(
      di.Provider<Context> contextProvider,
      di.Provider<LayoutInflater> layoutInflaterProvider,
      di.Provider<ViewGroup> parentViewProvider,
      di.Provider<Scheduler> uiThreadSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.layoutInflaterProvider = layoutInflaterProvider;
    this.parentViewProvider = parentViewProvider;
    this.uiThreadSchedulerProvider = uiThreadSchedulerProvider;
  }

  @Override
  public MappViewScreen get() {
    // Each provider is called once per get(), in constructor order. Unlike MappViewScreenFactory,
    // null values are passed on without checks.
    return newInstance(
        contextProvider.get(),
        layoutInflaterProvider.get(),
        parentViewProvider.get(),
        uiThreadSchedulerProvider.get());
  }

  /**
   * Adapts each inject.Provider with ProviderHelper. The overload below uses di.Provider instances
   * directly.
   */
  public static MappViewScreen_Factory create(
      Provider<Context> contextProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<ViewGroup> parentViewProvider,
      Provider<Scheduler> uiThreadSchedulerProvider) {
    return new MappViewScreen_Factory(
        ProviderHelper.asProvider(contextProvider),
        ProviderHelper.asProvider(layoutInflaterProvider),
        ProviderHelper.asProvider(parentViewProvider),
        ProviderHelper.asProvider(uiThreadSchedulerProvider));
  }

  public static MappViewScreen_Factory create(
      di.Provider<Context> contextProvider,
      di.Provider<LayoutInflater> layoutInflaterProvider,
      di.Provider<ViewGroup> parentViewProvider,
      di.Provider<Scheduler> uiThreadSchedulerProvider) {
    return new MappViewScreen_Factory(
        contextProvider,
        layoutInflaterProvider,
        parentViewProvider,
        uiThreadSchedulerProvider);
  }

  /**
   * Builds the screen from values that are already resolved, without any providers.
   */
  public static MappViewScreen newInstance(
      Context context,
      LayoutInflater layoutInflater,
      ViewGroup parentView,
      Scheduler uiThreadScheduler) {
    return new MappViewScreen(context, layoutInflater, parentView, uiThreadScheduler);
  }
}
