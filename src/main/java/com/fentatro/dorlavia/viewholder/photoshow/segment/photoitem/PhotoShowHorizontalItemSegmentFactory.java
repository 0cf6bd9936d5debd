/*
 * Builds PhotoShowHorizontalItemSegment objects from a caller's vertical item controller plus a
 * segment controller factory and a view holder factory taken from two stored providers. Both
 * providers are null-checked once at construction. create asks each provider for a value again on
 * every call.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.photoitem;

import javax.inject.Provider;

import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoVerticalItemController;

public final class PhotoShowHorizontalItemSegmentFactory {

  private final Provider<PhotoShowHorizontalItemSegmentControllerFactory> controllerProvider;

  private final Provider<PhotoShowHorizontalItemViewHolderFactory> screenFactoryProvider;

  public PhotoShowHorizontalItemSegmentFactory(Provider<PhotoShowHorizontalItemSegmentControllerFactory> controllerProvider,
      Provider<PhotoShowHorizontalItemViewHolderFactory> screenFactoryProvider) {
    this.controllerProvider = checkNotNull(controllerProvider, 1);
    this.screenFactoryProvider = checkNotNull(screenFactoryProvider, 2);
  }

  // Rejects null arguments, reporting their 1-based position
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
          + argumentIndex);
    }
    return reference;
  }

  public PhotoShowHorizontalItemSegment create(PhotoVerticalItemController verticalItemController) {
    // Checks run left to right, so a null controller throws with index 1 before either provider is
    // queried. Null results from the providers are reported as 2 and 3.
    return new PhotoShowHorizontalItemSegment(checkNotNull(verticalItemController, 1),
        checkNotNull(controllerProvider.get(), 2), checkNotNull(screenFactoryProvider.get(), 3));
  }
}
