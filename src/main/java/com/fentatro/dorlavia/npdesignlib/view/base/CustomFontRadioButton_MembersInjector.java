/*
 * Injects a TextStyleViewModel and a TextStyleProvider into the mViewModel and mTextStyleProvider
 * fields of a CustomFontRadioButton created elsewhere. injectMembers reads one value from each
 * stored provider and passes it to one of the two public static setters. These setters assign the
 * fields directly and can also be called alone.
 */
package com.fentatro.dorlavia.npdesignlib.view.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.fentatro.dorlavia.npdesignEngine.TextStyleProvider;
import com.fentatro.dorlavia.npdesignkitpresenter.viewmodel.TextStyleViewModel;

public final class CustomFontRadioButton_MembersInjector implements MembersInjector<CustomFontRadioButton> {
  private final Provider<TextStyleViewModel> mViewModelProvider;

  private final Provider<TextStyleProvider> mTextStyleProvider;

  public CustomFontRadioButton_MembersInjector(
      Provider<TextStyleViewModel> mViewModelProvider,
      Provider<TextStyleProvider> mTextStyleProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mTextStyleProvider = mTextStyleProvider;
  }

  /**
   * Returns the result as the MembersInjector interface type; each call builds a new injector that
   * holds the two given providers.
   */
  public static MembersInjector<CustomFontRadioButton> create(
      Provider<TextStyleViewModel> mViewModelProvider,
      Provider<TextStyleProvider> mTextStyleProvider) {
    return new CustomFontRadioButton_MembersInjector(mViewModelProvider, mTextStyleProvider);
  }

  @Override
  public void injectMembers(CustomFontRadioButton instance) {
    // Neither value is checked for null; whatever the provider returns is stored.
    injectMViewModel(instance, mViewModelProvider.get());
    injectMTextStyleProvider(instance, mTextStyleProvider.get());
  }

  public static void injectMViewModel(CustomFontRadioButton instance,
      TextStyleViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  public static void injectMTextStyleProvider(CustomFontRadioButton instance,
      TextStyleProvider mTextStyleProvider) {
    instance.mTextStyleProvider = mTextStyleProvider;
  }
}
