/*
 * Sets the two qualified RxJava Scheduler fields of a CustomFontTextView for Dagger. injectMembers
 * reads a value from each Provider and passes it to a static setter that assigns the field
 * directly; either setter can also be called alone.
 */
package com.fentatro.dorlavia.npdesignlib.view.base;

import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.fentatro.dorlavia.npdesignentity.annotation.BackgroundThreadScheduler;
import com.fentatro.dorlavia.npdesignentity.annotation.MainThreadScheduler;

public final class CustomFontTextView_MembersInjector implements MembersInjector<CustomFontTextView> {
  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  public CustomFontTextView_MembersInjector(Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  public static MembersInjector<CustomFontTextView> create(
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    return new CustomFontTextView_MembersInjector(backgroundThreadSchedulerProvider, mainThreadSchedulerProvider);
  }

  @Override
  public void injectMembers(CustomFontTextView instance) {
    // Each injection calls get() again on both Providers, background scheduler first.
    injectBackgroundThreadScheduler(instance, backgroundThreadSchedulerProvider.get());
    injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
  }

  /**
   * The two parameters share the Scheduler type, so only this qualifier tells the background
   * binding apart from the main-thread one.
   */
  @BackgroundThreadScheduler
  public static void injectBackgroundThreadScheduler(CustomFontTextView instance,
      Scheduler backgroundThreadScheduler) {
    instance.backgroundThreadScheduler = backgroundThreadScheduler;
  }

  @MainThreadScheduler
  public static void injectMainThreadScheduler(CustomFontTextView instance,
      Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }
}
