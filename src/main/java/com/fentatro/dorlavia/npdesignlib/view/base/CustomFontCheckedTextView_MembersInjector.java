/*
 * Assigns a TextStyleViewModel and a TextStyleProvider to the matching fields of a
 * CustomFontCheckedTextView that already exists; the view itself is not constructed here. Each
 * injectMembers call pulls one value from each stored provider and writes it through a static
 * setter. The setters are public, so other code can set either field on its own.
 */
package com.fentatro.dorlavia.npdesignlib.view.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.fentatro.dorlavia.npdesignEngine.TextStyleProvider;
import com.fentatro.dorlavia.npdesignkitpresenter.viewmodel.TextStyleViewModel;

public final class CustomFontCheckedTextView_MembersInjector implements MembersInjector<CustomFontCheckedTextView> {
  private final Provider<TextStyleViewModel> mViewModelProvider;

  private final Provider<TextStyleProvider> mTextStyleProvider;

  public CustomFontCheckedTextView_MembersInjector(
      Provider<TextStyleViewModel> mViewModelProvider,
      Provider<TextStyleProvider> mTextStyleProvider) {
    this.mViewModelProvider = mViewModelProvider;
    this.mTextStyleProvider = mTextStyleProvider;
  }

  public static MembersInjector<CustomFontCheckedTextView> create(
      Provider<TextStyleViewModel> mViewModelProvider,
      Provider<TextStyleProvider> mTextStyleProvider) {
    return new CustomFontCheckedTextView_MembersInjector(mViewModelProvider, mTextStyleProvider);
  }

  @Override
  public void injectMembers(CustomFontCheckedTextView instance) {
    // Both fields are written on every call, so injecting the same view twice replaces the objects
    // set earlier.
    injectMViewModel(instance, mViewModelProvider.get());
    injectMTextStyleProvider(instance, mTextStyleProvider.get());
  }

  public static void injectMViewModel(CustomFontCheckedTextView instance,
      TextStyleViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  public static void injectMTextStyleProvider(CustomFontCheckedTextView instance,
      TextStyleProvider mTextStyleProvider) {
    instance.mTextStyleProvider = mTextStyleProvider;
  }
}
