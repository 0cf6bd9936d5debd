/*
 * Injects three dependencies into an existing CustomFontEditText for Dagger: a TextStyleViewModel
 * and background and main-thread Schedulers. injectMembers fetches each value from its provider
 * and writes it straight into the view's fields, in the order view model, background scheduler,
 * main scheduler. Nothing is checked for null here, so a provider that returns null leaves that
 * field null. The static setters let other code assign one field without going through providers.
 */
package com.fentatro.dorlavia.npdesignlib.view.base;

import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.fentatro.dorlavia.npdesignentity.annotation.BackgroundThreadScheduler;
import com.fentatro.dorlavia.npdesignentity.annotation.MainThreadScheduler;
import com.fentatro.dorlavia.npdesignkitpresenter.viewmodel.TextStyleViewModel;

public final class CustomFontEditText_MembersInjector implements MembersInjector<CustomFontEditText> {
  private final Provider<TextStyleViewModel> mViewModelProvider;

  /**
   * The two Scheduler providers share a type, and only the constructor's parameter order tells
   * them apart. Swapping the arguments in create() would therefore swap the threads without any
   * compile error.
   */
  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  public CustomFontEditText_MembersInjector(
      Provider<TextStyleViewModel> mViewModelProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  public static MembersInjector<CustomFontEditText> create(
      Provider<TextStyleViewModel> mViewModelProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    return new CustomFontEditText_MembersInjector(mViewModelProvider, backgroundThreadSchedulerProvider, mainThreadSchedulerProvider);
  }

  @Override
  public void injectMembers(CustomFontEditText instance) {
    // Each call fetches fresh values from all three providers and overwrites any values set
    // earlier.
    injectMViewModel(instance, mViewModelProvider.get());
    injectBackgroundThreadScheduler(instance, backgroundThreadSchedulerProvider.get());
    injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
  }

  public static void injectMViewModel(CustomFontEditText instance, TextStyleViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  @BackgroundThreadScheduler
  public static void injectBackgroundThreadScheduler(CustomFontEditText instance,
      Scheduler backgroundThreadScheduler) {
    instance.backgroundThreadScheduler = backgroundThreadScheduler;
  }

  @MainThreadScheduler
  public static void injectMainThreadScheduler(CustomFontEditText instance,
      Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }
}
