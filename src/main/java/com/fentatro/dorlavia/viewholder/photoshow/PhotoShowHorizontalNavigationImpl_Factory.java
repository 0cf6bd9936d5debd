/*
 * Supplies PhotoShowHorizontalNavigationImpl objects to Dagger, each built with the
 * FragmentManager the stored provider returns when get() is called.
 */
package com.fentatro.dorlavia.viewholder.photoshow;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowHorizontalNavigationImpl_Factory
    implements Factory<PhotoShowHorizontalNavigationImpl> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  public PhotoShowHorizontalNavigationImpl_Factory(
      Provider<FragmentManager> fragmentManagerProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  /**
   * Builds a new navigation object on each call. The FragmentManager is fetched at that moment, so
   * it is whichever manager the provider yields then.
   */
  @Override
  public PhotoShowHorizontalNavigationImpl get() {
    return newInstance(fragmentManagerProvider.get());
  }

  /**
   * javax.inject overload, wrapped with Providers.asDaggerProvider to match the field type.
   */
  public static PhotoShowHorizontalNavigationImpl_Factory create(
      javax.inject.Provider<FragmentManager> fragmentManagerProvider) {
    return new PhotoShowHorizontalNavigationImpl_Factory(Providers.asDaggerProvider(fragmentManagerProvider));
  }

  public static PhotoShowHorizontalNavigationImpl_Factory create(
      Provider<FragmentManager> fragmentManagerProvider) {
    return new PhotoShowHorizontalNavigationImpl_Factory(fragmentManagerProvider);
  }

  public static PhotoShowHorizontalNavigationImpl newInstance(FragmentManager fragmentManager) {
    return new PhotoShowHorizontalNavigationImpl(fragmentManager);
  }
}
