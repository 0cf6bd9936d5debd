/*
 * Builds PhotoShowShimmerItemSegment objects from a caller's PhotoShowBaseVerticalItemController
 * plus a controller factory and a shimmer view holder factory taken from two stored providers.
 * Both providers are null-checked once at construction and queried again on every create call.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.shimmeritem;

import javax.inject.Provider;

import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController;

public final class PhotoShowShimmerItemSegmentFactory {

  private final Provider<PhotoShowShimmerItemSegmentControllerFactory> controllerProvider;

  private final Provider<PhotoShowHorizontalShimmerItemViewHolderFactory> screenFactoryProvider;

  public PhotoShowShimmerItemSegmentFactory(
      Provider<PhotoShowShimmerItemSegmentControllerFactory> controllerProvider,
      Provider<PhotoShowHorizontalShimmerItemViewHolderFactory> screenFactoryProvider) {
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

  public PhotoShowShimmerItemSegment create(PhotoShowBaseVerticalItemController verticalItemController) {
    // Evaluation runs left to right, so a null controller throws with index 1 before either
    // provider's get is called. Null results from the providers are reported as 2 and 3.
    return new PhotoShowShimmerItemSegment(checkNotNull(verticalItemController, 1),
        checkNotNull(controllerProvider.get(), 2), checkNotNull(screenFactoryProvider.get(), 3));
  }
}
