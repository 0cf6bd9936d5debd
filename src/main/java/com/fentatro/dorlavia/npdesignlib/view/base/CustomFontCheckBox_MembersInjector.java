/*
 * Fills the mViewModel and mTextStyleProvider fields of an existing CustomFontCheckBox for Dagger.
 * injectMembers takes a TextStyleViewModel and a TextStyleProvider from the stored providers and
 * assigns them through the static setters, view model first. The setters can also be used alone to
 * assign one field.
 */
package com.fentatro.dorlavia.npdesignlib.view.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.fentatro.dorlavia.npdesignEngine.TextStyleProvider;
import com.fentatro.dorlavia.npdesignkitpresenter.viewmodel.TextStyleViewModel;

public final class CustomFontCheckBox_MembersInjector implements MembersInjector<CustomFontCheckBox> {
  private final Provider<TextStyleViewModel> mViewModelProvider;

  private final Provider<TextStyleProvider> mTextStyleProvider;

  public CustomFontCheckBox_MembersInjector(
      Provider<TextStyleViewModel> mViewModelProvider,
      Provider<TextStyleProvider> mTextStyleProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mTextStyleProvider = mTextStyleProvider;
  }

  public static MembersInjector<CustomFontCheckBox> create(
      Provider<TextStyleViewModel> mViewModelProvider,
      Provider<TextStyleProvider> mTextStyleProvider) {
    return new CustomFontCheckBox_MembersInjector(mViewModelProvider, mTextStyleProvider);
  }

  @Override
  public void injectMembers(CustomFontCheckBox instance) {
    // Providers are looked up on each injection, so two check boxes share a view model only if its
    // provider returns the same object.
    injectMViewModel(instance, mViewModelProvider.get());
    injectMTextStyleProvider(instance, mTextStyleProvider.get());
  }

  public static void injectMViewModel(CustomFontCheckBox instance, TextStyleViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  public static void injectMTextStyleProvider(CustomFontCheckBox instance,
      TextStyleProvider mTextStyleProvider) {
    instance.mTextStyleProvider = mTextStyleProvider;
  }
}
