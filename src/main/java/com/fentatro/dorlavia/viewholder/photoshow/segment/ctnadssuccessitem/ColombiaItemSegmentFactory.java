/*
 * Builds ColombiaItemSegment objects from any PhotoShowBaseVerticalItemController, a controller
 * factory and a screen factory, the latter two fetched from stored providers at every create()
 * call. The item and both provider values pass through checkNotNull, which throws
 * NullPointerException tagged with the argument's position.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnadssuccessitem;

import javax.inject.Provider;

import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController;

/**
 * Use this factory when creating {@link ColombiaItemSegment} instances.
 *
 * @see ColombiaItemSegment
 */
public final class ColombiaItemSegmentFactory {
  private final Provider<ColombiaItemSegmentControllerFactory> controllerProvider;

  private final Provider<ColombiaItemViewHolderFactory> screenFactoryProvider;

  public ColombiaItemSegmentFactory(Provider<ColombiaItemSegmentControllerFactory> controllerProvider,
      Provider<ColombiaItemViewHolderFactory> screenFactoryProvider) {
    this.controllerProvider = checkNotNull(controllerProvider, 1);
    this.screenFactoryProvider = checkNotNull(screenFactoryProvider, 2);
  }

  /**
   * Creates ColombiaItemSegment instances.
   */
  public ColombiaItemSegment create(PhotoShowBaseVerticalItemController currentItem) {
    // Failure indices map in order: 1 for currentItem, 2 for a null controller factory, 3 for a
    // null view holder factory from its provider.
    return new ColombiaItemSegment(checkNotNull(currentItem, 1), checkNotNull(controllerProvider.get(), 2), checkNotNull(screenFactoryProvider.get(), 3));
  }

  private static <T> T checkNotNull(T argument, int index) {
    if (argument == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return argument;
  }
}
