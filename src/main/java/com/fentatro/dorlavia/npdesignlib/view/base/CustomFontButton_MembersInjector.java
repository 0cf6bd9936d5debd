/*
 * Fills the scheduler fields of a CustomFontButton that has already been constructed, for Dagger.
 * injectMembers reads one Scheduler from each of two providers and writes them into the button's
 * backgroundThreadScheduler and mainThreadScheduler fields, background first. The static inject
 * methods let other code assign a single field without going through a provider.
 */
package com.fentatro.dorlavia.npdesignlib.view.base;

import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.fentatro.dorlavia.npdesignentity.annotation.BackgroundThreadScheduler;
import com.fentatro.dorlavia.npdesignentity.annotation.MainThreadScheduler;

public final class CustomFontButton_MembersInjector implements MembersInjector<CustomFontButton> {
  /**
   * The two providers have the same Scheduler type and differ only in which field they fill, so
   * swapping the constructor arguments would swap the threads.
   */
  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  public CustomFontButton_MembersInjector(
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  public static MembersInjector<CustomFontButton> create(
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    return new CustomFontButton_MembersInjector(backgroundThreadSchedulerProvider, mainThreadSchedulerProvider);
  }

  @Override
  public void injectMembers(CustomFontButton instance) {
    // Both providers are queried on every injection, so each button gets whatever Scheduler the
    // providers hand out at that moment. The fields stay unset until this runs.
    injectBackgroundThreadScheduler(instance, backgroundThreadSchedulerProvider.get());
    injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
  }

  @BackgroundThreadScheduler
  public static void injectBackgroundThreadScheduler(CustomFontButton instance,
      Scheduler backgroundThreadScheduler) {
    instance.backgroundThreadScheduler = backgroundThreadScheduler;
  }

  @MainThreadScheduler
  public static void injectMainThreadScheduler(CustomFontButton instance, Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }
}
