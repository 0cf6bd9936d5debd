/*
 * Fills the two injected fields of a PhotoShowHorizontalDialog: the segment factory used to build
 * its photo segment and the PhotoHorizontalShowDismiss object. injectMembers pulls one fresh value
 * from each provider and assigns it directly to the dialog's fields, so the dialog must already
 * exist and those fields must be reachable from this package. The static inject methods let the
 * same assignments be made without a provider.
 */
package com.fentatro.dorlavia.viewholder.photoshow;

import dagger.MembersInjector;

import com.fentatro.dorlavia.interactor.photoshow.PhotoHorizontalShowDismiss;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowHorizontalDialog_MembersInjector implements MembersInjector<PhotoShowHorizontalDialog> {
  private final Provider<PhotoShowHorizontalSegmentFactory> photoShowHorizontalSegmentFactoryProvider;

  private final Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider;

  public PhotoShowHorizontalDialog_MembersInjector(
      Provider<PhotoShowHorizontalSegmentFactory> photoShowHorizontalSegmentFactoryProvider,
      Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider) {
    this.photoShowHorizontalSegmentFactoryProvider = photoShowHorizontalSegmentFactoryProvider;
    this.photoHorizontalShowDismissProvider = photoHorizontalShowDismissProvider;
  }

  public static MembersInjector<PhotoShowHorizontalDialog> create(
      Provider<PhotoShowHorizontalSegmentFactory> photoShowHorizontalSegmentFactoryProvider,
      Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider) {
    return new PhotoShowHorizontalDialog_MembersInjector(photoShowHorizontalSegmentFactoryProvider, photoHorizontalShowDismissProvider);
  }

  /**
   * javax.inject variant; its providers are wrapped so both overloads share one constructor.
   */
  public static MembersInjector<PhotoShowHorizontalDialog> create(
      javax.inject.Provider<PhotoShowHorizontalSegmentFactory> photoShowHorizontalSegmentFactoryProvider,
      javax.inject.Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider) {
    return new PhotoShowHorizontalDialog_MembersInjector(
        Providers.asDaggerProvider(photoShowHorizontalSegmentFactoryProvider),
        Providers.asDaggerProvider(photoHorizontalShowDismissProvider));
  }

  /**
   * The segment factory is set before the dismiss handler. Neither value is null-checked, so a
   * null from a provider is stored as is.
   */
  @Override
  public void injectMembers(PhotoShowHorizontalDialog instance) {
    injectPhotoShowHorizontalSegmentFactory(instance, photoShowHorizontalSegmentFactoryProvider.get());
    injectPhotoHorizontalShowDismiss(instance, photoHorizontalShowDismissProvider.get());
  }

  /**
   * Writes the field directly and returns nothing; calling it again overwrites the earlier value.
   */
  public static void injectPhotoShowHorizontalSegmentFactory(PhotoShowHorizontalDialog instance,
      PhotoShowHorizontalSegmentFactory photoShowHorizontalSegmentFactory) {
    instance.photoShowHorizontalSegmentFactory = photoShowHorizontalSegmentFactory;
  }

  public static void injectPhotoHorizontalShowDismiss(PhotoShowHorizontalDialog instance,
      PhotoHorizontalShowDismiss photoHorizontalShowDismiss) {
    instance.photoHorizontalShowDismiss = photoHorizontalShowDismiss;
  }
}
