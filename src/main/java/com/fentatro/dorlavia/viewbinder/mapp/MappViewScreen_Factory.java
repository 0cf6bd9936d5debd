/*
 * Supplies MappViewScreen through the dependency graph. Four providers are stored, one per
 * constructor parameter, and every get call resolves each of them once and builds a new screen
 * from the results. The two create overloads differ only in whether javax providers are first
 * wrapped with Providers.asDaggerProvider; newInstance is the single place where the constructor
 * is called.
 */
package com.fentatro.dorlavia.viewbinder.mapp;

import io.reactivex.Scheduler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class MappViewScreen_Factory implements Factory<MappViewScreen> {
  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<LayoutInflater> layoutInflaterProvider;

  private final dagger.internal.Provider<ViewGroup> parentViewProvider;

  private final dagger.internal.Provider<Scheduler> uiThreadSchedulerProvider;

  public MappViewScreen_Factory(
      dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<LayoutInflater> layoutInflaterProvider,
      dagger.internal.Provider<ViewGroup> parentViewProvider,
      dagger.internal.Provider<Scheduler> uiThreadSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.layoutInflaterProvider = layoutInflaterProvider;
    this.parentViewProvider = parentViewProvider;
    this.uiThreadSchedulerProvider = uiThreadSchedulerProvider;
  }

  @Override
  public MappViewScreen get() {
    // Arguments are resolved in constructor order, and no null checks are made here, unlike
    // MappViewScreenFactory; a null from any provider is passed straight through.
    return newInstance(
        contextProvider.get(),
        layoutInflaterProvider.get(),
        parentViewProvider.get(),
        uiThreadSchedulerProvider.get());
  }

  /**
   * Adapts each Provider with ProviderHelper. The overload below uses dagger.internal.Provider instances
   * directly.
   */
  public static MappViewScreen_Factory create(
      Provider<Context> contextProvider,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<ViewGroup> parentViewProvider,
      Provider<Scheduler> uiThreadSchedulerProvider) {
    return new MappViewScreen_Factory(
        Providers.asDaggerProvider(contextProvider),
        Providers.asDaggerProvider(layoutInflaterProvider),
        Providers.asDaggerProvider(parentViewProvider),
        Providers.asDaggerProvider(uiThreadSchedulerProvider));
  }

  public static MappViewScreen_Factory create(
      dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<LayoutInflater> layoutInflaterProvider,
      dagger.internal.Provider<ViewGroup> parentViewProvider,
      dagger.internal.Provider<Scheduler> uiThreadSchedulerProvider) {
    return new MappViewScreen_Factory(
        contextProvider,
        layoutInflaterProvider,
        parentViewProvider,
        uiThreadSchedulerProvider);
  }

  public static MappViewScreen newInstance(
      Context context,
      LayoutInflater layoutInflater,
      ViewGroup parentView,
      Scheduler uiThreadScheduler) {
    // Shared by get and any caller that already holds the four values, so both build the screen
    // the same way.
    return new MappViewScreen(context, layoutInflater, parentView, uiThreadScheduler);
  }
}
