/*
 * Builds PhotoShowCustomHorizontalItemSegment objects from a banner item controller together with
 * a controller factory and a screen factory. The constructor keeps the two providers, and each
 * create() call asks both providers for a value, so every segment gets whatever they yield at that
 * moment. All inputs and provider results go through checkNotNull, which throws
 * NullPointerException carrying the argument's position.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.banneritem;

import javax.inject.Provider;

import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBannerVerticalItemController;

/**
 * Use this factory when creating {@link PhotoShowCustomHorizontalItemSegment} instances.
 *
 * @see PhotoShowCustomHorizontalItemSegment
 */
public final class PhotoShowCustomHorizontalItemSegmentFactory {
  private final Provider<PhotoShowCustomHorizontalItemSegmentControllerFactory> controllerProvider;

  private final Provider<PhotoShowCustomHorizontalItemViewHolderFactory> screenFactoryProvider;

  public PhotoShowCustomHorizontalItemSegmentFactory(
      Provider<PhotoShowCustomHorizontalItemSegmentControllerFactory> controllerProvider, Provider<PhotoShowCustomHorizontalItemViewHolderFactory> screenFactoryProvider) {
    this.controllerProvider = checkNotNull(controllerProvider, 1);
    this.screenFactoryProvider = checkNotNull(screenFactoryProvider, 2);
  }

  /**
   * Creates PhotoShowCustomHorizontalItemSegment instances.
   */
  public PhotoShowCustomHorizontalItemSegment create(PhotoShowBannerVerticalItemController currentItem) {
    // A null from the screen factory provider, for example, fails with index 3; index 1 is
    // currentItem and index 2 the controller factory.
    return new PhotoShowCustomHorizontalItemSegment(checkNotNull(currentItem, 1), checkNotNull(controllerProvider.get(), 2), checkNotNull(screenFactoryProvider.get(), 3));
  }

  private static <T> T checkNotNull(T argument, int index) {
    if (argument == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return argument;
  }
}
