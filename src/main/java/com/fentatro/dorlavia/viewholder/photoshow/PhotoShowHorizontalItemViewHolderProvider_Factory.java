/*
 * Creates PhotoShowHorizontalItemViewHolderProvider objects for Dagger, passing each one a
 * PhotoShowItemComponent.Builder taken from the stored provider. Unlike the segment factories,
 * this one resolves the builder at get() time, so each holder provider receives a concrete builder
 * rather than a provider.
 */
package com.fentatro.dorlavia.viewholder.photoshow;

import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowItemComponent;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowHorizontalItemViewHolderProvider_Factory
    implements Factory<PhotoShowHorizontalItemViewHolderProvider> {
  private final Provider<PhotoShowItemComponent.Builder> componentProvider;

  public PhotoShowHorizontalItemViewHolderProvider_Factory(
      Provider<PhotoShowItemComponent.Builder> componentProvider) {
    this.componentProvider = componentProvider;
  }

  /**
   * Calls componentProvider.get() once per call, so each result holds the builder that call
   * returned.
   */
  @Override
  public PhotoShowHorizontalItemViewHolderProvider get() {
    return newInstance(componentProvider.get());
  }

  /**
   * Adapts a javax.inject provider before storing it.
   */
  public static PhotoShowHorizontalItemViewHolderProvider_Factory create(
      javax.inject.Provider<PhotoShowItemComponent.Builder> componentProvider) {
    return new PhotoShowHorizontalItemViewHolderProvider_Factory(Providers.asDaggerProvider(componentProvider));
  }

  public static PhotoShowHorizontalItemViewHolderProvider_Factory create(
      Provider<PhotoShowItemComponent.Builder> componentProvider) {
    return new PhotoShowHorizontalItemViewHolderProvider_Factory(componentProvider);
  }

  public static PhotoShowHorizontalItemViewHolderProvider newInstance(
      PhotoShowItemComponent.Builder component) {
    return new PhotoShowHorizontalItemViewHolderProvider(component);
  }
}
