/*
 * Supplies a CustomFontTextInputEditText that already exists with a background Scheduler, a
 * main-thread Scheduler and a TextStyleViewModel. The injector stores one provider per dependency.
 * injectMembers asks each provider for a value and stores it through a public static setter,
 * schedulers first and view model last. The setters write the view's fields directly and can also
 * be called on their own, for example to set one field without a provider.
 */
package com.fentatro.dorlavia.npdesignlib.view.base;

import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.fentatro.dorlavia.npdesignentity.annotation.BackgroundThreadScheduler;
import com.fentatro.dorlavia.npdesignentity.annotation.MainThreadScheduler;
import com.fentatro.dorlavia.npdesignkitpresenter.viewmodel.TextStyleViewModel;

public final class CustomFontTextInputEditText_MembersInjector implements MembersInjector<CustomFontTextInputEditText> {
  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<TextStyleViewModel> mViewModelProvider;

  /**
   * The constructor takes the background scheduler, then the main scheduler, then the view model,
   * an order that differs from CustomFontEditText_MembersInjector. Both Scheduler parameters have
   * the same type, so arguments passed in the wrong order would still compile and would swap the
   * threads.
   */
  public CustomFontTextInputEditText_MembersInjector(
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<TextStyleViewModel> mViewModelProvider) {
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<CustomFontTextInputEditText> create(
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<TextStyleViewModel> mViewModelProvider) {
    return new CustomFontTextInputEditText_MembersInjector(backgroundThreadSchedulerProvider, mainThreadSchedulerProvider, mViewModelProvider);
  }

  @Override
  public void injectMembers(CustomFontTextInputEditText instance) {
    // Every call overwrites all three fields with values freshly taken from the providers.
    injectBackgroundThreadScheduler(instance, backgroundThreadSchedulerProvider.get());
    injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
  }

  @BackgroundThreadScheduler
  public static void injectBackgroundThreadScheduler(CustomFontTextInputEditText instance,
      Scheduler backgroundThreadScheduler) {
    instance.backgroundThreadScheduler = backgroundThreadScheduler;
  }

  @MainThreadScheduler
  public static void injectMainThreadScheduler(CustomFontTextInputEditText instance,
      Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }

  public static void injectMViewModel(CustomFontTextInputEditText instance,
      TextStyleViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
