/*
 * Sets the three injected fields of a CustomFontTextInputLayout for Dagger: a TextStyleViewModel
 * and two RxJava Schedulers. injectMembers reads one value from each Provider and hands it to the
 * matching static setter, which writes the field directly. The setters can also be called on their
 * own to set a single field without the Providers.
 */
package com.fentatro.dorlavia.npdesignlib.view.base;

import io.reactivex.Scheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.fentatro.dorlavia.npdesignentity.annotation.BackgroundThreadScheduler;
import com.fentatro.dorlavia.npdesignentity.annotation.MainThreadScheduler;
import com.fentatro.dorlavia.npdesignkitpresenter.viewmodel.TextStyleViewModel;

public final class CustomFontTextInputLayout_MembersInjector implements MembersInjector<CustomFontTextInputLayout> {
  private final Provider<TextStyleViewModel> mViewModelProvider;

  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  public CustomFontTextInputLayout_MembersInjector(Provider<TextStyleViewModel> mViewModelProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  public static MembersInjector<CustomFontTextInputLayout> create(
      Provider<TextStyleViewModel> mViewModelProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    return new CustomFontTextInputLayout_MembersInjector(mViewModelProvider, backgroundThreadSchedulerProvider, mainThreadSchedulerProvider);
  }

  @Override
  public void injectMembers(CustomFontTextInputLayout instance) {
    // Every call to injectMembers asks each Provider for a value again, in the order view model,
    // background scheduler, main scheduler.
    injectMViewModel(instance, mViewModelProvider.get());
    injectBackgroundThreadScheduler(instance, backgroundThreadSchedulerProvider.get());
    injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
  }

  public static void injectMViewModel(CustomFontTextInputLayout instance,
      TextStyleViewModel mViewModel) {
    // Writes the field directly with no setter on the view, which works because this class is in
    // the view's package.
    instance.mViewModel = mViewModel;
  }

  /**
   * Both scheduler fields have the same type, so the qualifier is the only thing that marks which
   * Scheduler binding this field takes.
   */
  @BackgroundThreadScheduler
  public static void injectBackgroundThreadScheduler(CustomFontTextInputLayout instance,
      Scheduler backgroundThreadScheduler) {
    instance.backgroundThreadScheduler = backgroundThreadScheduler;
  }

  @MainThreadScheduler
  public static void injectMainThreadScheduler(CustomFontTextInputLayout instance,
      Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }
}
